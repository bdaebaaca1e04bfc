package com.bratavia.control.app.new2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app's main screen in Robolectric, prints the texts of its visible rows and saves
 * a picture of the window to target/screens/InitIntent.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// setup() takes the screen through create, start, resume and visible, so its tables are
		// laid out before they are read.
		Activity activity = Robolectric.buildActivity(InitIntent.class).setup().get();
		for (int tableId : new int[] {R.id.config_table, R.id.config_table_middle}) {
			TableLayout table = (TableLayout) activity.findViewById(tableId);
			// Only the table's own visibility flag is checked; a hidden table adds no lines to the
			// output.
			if (table.getVisibility() != View.VISIBLE) {
				continue;
			}
			for (int i = 0; i < table.getChildCount(); i++) {
				// This cast assumes every child of both tables is a TableRow; any other child
				// would throw ClassCastException.
				printTexts((TableRow) table.getChildAt(i));
			}
		}
		save(activity, "InitIntent");
	}

	private static void printTexts(ViewGroup row) {
		for (int i = 0; i < row.getChildCount(); i++) {
			// Only text views print, and a Button counts as one; images and spinners are skipped.
			if (row.getChildAt(i) instanceof TextView) {
				System.out.println(((TextView) row.getChildAt(i)).getText());
			}
		}
	}

	private static void endAnimations(View view) {
		view.clearAnimation();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				endAnimations(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	static void save(Activity activity, String name) throws Exception {
		View window = activity.getWindow().getDecorView();
		// Robolectric has no real screen, so the window is measured and laid out to a fixed
		// 480x800 px before drawing; EXACTLY forces that size whatever the layout asks for.
		window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// The first draw starts the row animations; the window is drawn again with them ended,
		// as a user sees it a moment later.
		window.draw(new Canvas(bitmap));
		endAnimations(window);
		window.draw(new Canvas(bitmap));
		// The path is relative to the working directory; mkdirs returns false when the folder
		// already exists, which is ignored.
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
