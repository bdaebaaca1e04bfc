/*
 * Builds the app's main settings screen: a top row with an on/off button for a background service,
 * and a middle table of links to other settings screens, an uninstall shortcut and a "more"
 * screen. The "SERVICE" preference is the shared state: the toggle writes it, starts or stops
 * OrientLockerService, and displaySettingValue reads it to pick the button image and show or hide
 * the middle table. onCreate must read the screen size before initQuitLayout, because the exit UI
 * depends on the width. Back opens either an exit dialog or a full-screen popup, each with a
 * rectangle ad, and the options menu offers rating, settings and two ways to share.
 */
package com.bratavia.control.app.new2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bratavia.control.app.new2.vo.KakaoLink;
import com.bratavia.control.app.new2.vo.StaticVoSetting;
import com.bratavia.control.app.new2.vo.StringUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class InitIntent extends Activity implements View.OnClickListener {
	/**
	 * Application context, used for preferences and for the Intents that open the other setting
	 * screens.
	 */
	private Context mContext;

	/**
	 * Built once in onCreate and reused by both startService and stopService, so both calls target
	 * the same service component.
	 */
	private Intent intentService;

	/**
	 * Menu ids run from Menu.FIRST + 1 to + 4; onOptionsItemSelected switches on these values, so
	 * they must stay distinct.
	 */
	private static final int OPTION_MENU_01 = Menu.FIRST + 1;
	private static final int OPTION_MENU_02 = Menu.FIRST + 2;
	private static final int OPTION_MENU_03 = Menu.FIRST + 3;
	private static final int OPTION_MENU_04 = Menu.FIRST + 4;


	/**
	 * Market-scheme link used by the rating menu item and as the install URL in the share
	 * metadata; _LINK_URL is the web form passed as the share link.
	 */
	private final String _LINK_MARKET = "market://details?id=com.bratavia.control.app.new2";
	private final String _LINK_URL = "https://play.google.com/store/apps/details?id=com.bratavia.control.app.new2";
	/**
	 * Holds only the service toggle row and a spacer; it stays visible whatever the service state
	 * is.
	 */
	private TableLayout tableLayout = null;
	/**
	 * Holds every row below the toggle; displaySettingValue makes it visible only while "SERVICE"
	 * is "True".
	 */
	private TableLayout tableLayoutMiddle = null;

	private TextView textview00 = null;
	private TextView textview01 = null;
	private TextView textview02 = null;
	private TextView textview03 = null;
	private TextView textview04 = null;
	private TextView textview05 = null;
	private TextView textview06 = null;
	private TextView textview000= null;

	private TextView textview10 = null;
	private TextView textview11 = null;
	private TextView textview12 = null;
	private TextView textview13 = null;
	private TextView textview14 = null;
	private TextView textview15 = null;
	private TextView textview15_01 = null;
	private TextView textview16 = null;
	private TextView textview17 = null;

	/**
	 * Service toggle button; its background is swapped between the start and stop drawables by
	 * displaySettingValue.
	 */
	private ImageView imageView00 = null;
	private ImageView imageView01 = null;
	private ImageView imageView06 = null;

	private ImageView imageView10 = null;
	private ImageView imageView12 = null;
	private ImageView imageView13 = null;
	private ImageView imageView14 = null;
	private ImageView imageView15 = null;
	private ImageView imageView16 = null;
	private ImageView imageView17 = null;

	private WindowManager wm = null;
	private DisplayMetrics displayMetrics = null;
	private LayoutInflater layoutInflater = null;

	/**
	 * Screen height in pixels, used only as the height of the exit popup window.
	 */
	private int SCREEN_HEIGHT = 0;
	/**
	 * Holds the screen width in pixels. The value 500 is compared against it to
	 * choose the exit UI, and it sizes the exit popup.
	 */
	private int SCREEN_WIDTH = 0;

	// 애드몹 --------------------------------------------
	private AdView adView = null;
	/**
	 * Container for the bottom banner; the ad listener animates it when an ad arrives, and the
	 * null check there guards the case where findViewById found nothing.
	 */
	private LinearLayout layoutAds = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come first, since every findViewById below looks up views in this
		// layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.init_intent); 
		// Any exception in these steps is logged and the remaining steps are skipped, so a failure
		// in displayScreen leaves the banner ad unloaded.
		try{
			layoutInflater = (LayoutInflater) this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			this.mContext = getApplicationContext();

			intentService = new Intent(this,OrientLockerService.class); 

			this.tableLayout = (TableLayout)this.findViewById(R.id.config_table);
			this.tableLayoutMiddle = (TableLayout)this.findViewById(R.id.config_table_middle); 
			this.wm = (WindowManager) this
					.getSystemService(WINDOW_SERVICE);
			this.displayMetrics = new DisplayMetrics();
			// getMetrics fills the DisplayMetrics in place; the width and height read next are in
			// physical pixels.
			this.wm.getDefaultDisplay().getMetrics(this.displayMetrics);

			this.SCREEN_HEIGHT = this.displayMetrics.heightPixels;
			this.SCREEN_WIDTH = this.displayMetrics.widthPixels;

			// 첫 설치 시 기본 값 저장
			init();
			// Builds the exit layout and starts its ad request here, so the ad has time to load
			// before the user presses back. It must run after SCREEN_WIDTH is set, because it
			// picks its layout from that width.
			initQuitLayout();
			// displayScreen builds the rows and then applies the saved service state, and it needs
			// layoutInflater and the two tables found above.
			displayScreen();
			displayAdView();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Writes the default preferences once: the service off, and the lock screen, system
	 * notification and quick-icon options on. Only when the first-install key reads back as "" are
	 * the defaults written.
	 */
	private void init(){
		try{
			if ( "".equals(StringUtil.getPreferences(mContext, "iffirstInstalled_0106") ) ){
				// Saving "False" here means the first run shows the stop image and a hidden middle
				// table, and no service is started.
				StringUtil.savePreferences(mContext, "SERVICE"					, "False");

				StringUtil.savePreferences(getApplicationContext(), "LOCKSCREEN"		, "True");
				StringUtil.savePreferences(getApplicationContext(), "system_alimMsg"	, "True");
				StringUtil.savePreferences(getApplicationContext(), "alimMsg_quick_icon", "True");

				// The marker is written last, so if an earlier save throws, the marker stays unset
				// and the defaults are tried again on the next launch.
				StringUtil.savePreferences(mContext, "iffirstInstalled_0106", "True");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Each item gets a label from resources, an icon and a letter shortcut from 'a' to 'd', in
		// the same order as the ids.
		MenuItem 	mnu01 = menu.add(Menu.NONE, OPTION_MENU_01, Menu.NONE, this.getResources().getString(R.string.app_optionmenu_like));
					mnu01.setIcon(R.drawable.icon_star);								
					mnu01.setAlphabeticShortcut('a');

		MenuItem 	mnu02 = menu.add(Menu.NONE, OPTION_MENU_02, Menu.NONE, this.getResources().getString(R.string.app_optionmenu_setting));
					mnu02.setIcon(R.drawable.icon_setting);						
					mnu02.setAlphabeticShortcut('b');

		MenuItem 	mnu03 = menu.add(Menu.NONE, OPTION_MENU_03, Menu.NONE, this.getResources().getString(R.string.app_optionmenu_share));
					mnu03.setIcon(R.drawable.icon_share);						
					mnu03.setAlphabeticShortcut('c');

		MenuItem 	mnu04 = menu.add(Menu.NONE, OPTION_MENU_04, Menu.NONE, this.getResources().getString(R.string.app_optionmenu_kakaoshare));
					mnu04.setIcon(R.drawable.btn_kakao);					
					mnu04.setAlphabeticShortcut('d');

		// Returning true makes the menu display.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays false unless a case finishes without an exception, so an error or an unknown id
		// passes the item on to the superclass.
		boolean bRet = false;
		try {
			switch (item.getItemId()) {
			case OPTION_MENU_01:  
				// If nothing on the device handles the market scheme, startActivity throws; the
				// catch below leaves bRet false.
				Uri 	marketUri = Uri.parse(this._LINK_MARKET);
				Intent 	marketIntent = new Intent(Intent.ACTION_VIEW).setData(marketUri);
						startActivity(marketIntent);
				bRet = true;
				break;
			case OPTION_MENU_02:  
			{ 
				// Opens the same basic-settings screen as the matching row in the middle table,
				// with the same zoom transition.
				startActivity(new Intent(this.mContext,BasicIntent.class)); 
				overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				bRet = true;
				break;
			}
			case OPTION_MENU_03:
				{
					// Plain-text ACTION_SEND lets the user pick any app that accepts shared text;
					// the title and text come from string resources and the text ends with a short
					// link.
					Intent sharedIntent = new Intent(Intent.ACTION_SEND);
					sharedIntent.setType("text/plain");
					sharedIntent.addCategory(Intent.CATEGORY_DEFAULT);
					sharedIntent.putExtra(Intent.EXTRA_SUBJECT, "");
					sharedIntent.putExtra(Intent.EXTRA_TITLE, 
							this.getResources().getString(R.string.app_optionmenu_title));
					sharedIntent.putExtra(Intent.EXTRA_TEXT, 
							this.getResources().getString(R.string.app_optionmenu_contents)+ "\n http://goo.gl/fj2RM");
					startActivity(sharedIntent);
					bRet = true;
				}
				break;
			case OPTION_MENU_04:
				// sendKakao catches its own exceptions, so this case always reports the item as
				// handled.
				sendKakao();
				bRet = true;
				break;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Reduces to "true if handled here, otherwise whatever the superclass returns".
		return  bRet ? bRet: super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		// Both ad views are released before super.onDestroy. Each is checked for null because
		// either one may not have been built if setup threw early.
		if (adView != null) {
			adView.destroy();
		}
		if (quitAdView != null) {
			quitAdView.destroy();
		}
		super.onDestroy();
	}
	 
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	// 초기 값 셋팅 메쏘드 시작
	private void displayScreen() {
		try {
			// Clearing both tables first means that a second call rebuilds the rows instead of
			// adding a second copy.
			tableLayout.removeAllViews();
			tableLayoutMiddle.removeAllViews(); 
			/*
			 * 화면 정의 시작
			 */
			/*
			 * 최상단
			 */
			TableRow tRow00 = (TableRow)layoutInflater.inflate(R.layout.table_row_top, (ViewGroup)findViewById(R.id.table_row_top));
			// Background drawables name the row's place in a group: all-round for a single row,
			// and top, middle or bottom for rows that form one rounded block.
			tRow00.setBackgroundResource(R.drawable.row_all_round_75);
			this.textview00 = (TextView)tRow00.findViewById(R.id.table_row_top_text);
			this.textview00.setText(getApplicationContext().getString(R.string.twelv_btn_service_name));
			this.imageView00 = (ImageView)tRow00.findViewById(R.id.table_row_top_image_on);
			// Flips the stored "SERVICE" value, starts or stops the service to match, then redraws
			// through displaySettingValue. Only the exact string "True" counts as on, so a missing
			// or other value makes the next click turn the service on.
			this.imageView00.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						if ("True".equals(StringUtil.getPreferences(mContext, "SERVICE" ) ) ){
							StringUtil.savePreferences(InitIntent.this.getApplicationContext(), "SERVICE", "False");
							InitIntent.this.stopService(intentService );  
						}else{
							StringUtil.savePreferences(InitIntent.this.getApplicationContext(), "SERVICE", "True");
							InitIntent.this.startService(intentService ); 
						}
						displaySettingValue();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			TableRow hiddenEmpty01 = (TableRow)layoutInflater.inflate(R.layout.table_row_hidden_empty_top, (ViewGroup)findViewById(R.id.table_hidden_empty_top));


			// Rows are inserted at explicit indexes; addView throws if the index is larger than
			// the current child count, so the indexes must run 0, 1, 2 and so on without gaps.
			tableLayout.addView(tRow00, 0);
			tableLayout.addView(hiddenEmpty01	, 1);


			/*
			 * 최상단 끝
			 * 두번째 그룹
			 */
			TableRow tRow10 = (TableRow)layoutInflater.inflate(R.layout.table_row_optimizer, (ViewGroup)findViewById(R.id.table_row_whitelist));
			tRow10.setBackgroundResource(R.drawable.top_round_75);
			this.textview10 = (TextView)tRow10.findViewById(R.id.table_row_text);
			this.textview10.setText(getApplicationContext().getString(R.string.app_kind_rotation));
			this.imageView10 = (ImageView)tRow10.findViewById(R.id.table_row_image_optimizer);
			this.imageView10.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { 
					// Like the other row buttons below, opens one settings screen and uses the
					// zoom pair for the enter and exit animation.
					startActivity(new Intent(mContext,KindIntent.class));
					overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				}
			});

			TableRow tRow11 = (TableRow)layoutInflater.inflate(R.layout.table_row_textview, (ViewGroup)findViewById(R.id.table_row_textview));
			tRow11.setBackgroundResource(R.drawable.bottom_round_75);
			this.textview11 = (TextView)tRow11.findViewById(R.id.table_row_text);
			this.textview11.setText(getApplicationContext().getString(R.string.app_kind_rotation_comment));

			TableRow tRow12 = (TableRow)layoutInflater.inflate(R.layout.table_row_optimizer, (ViewGroup)findViewById(R.id.table_row_whitelist));
			tRow12.setBackgroundResource(R.drawable.top_round_75);
			this.textview12 = (TextView)tRow12.findViewById(R.id.table_row_text);
			this.textview12.setText(getApplicationContext().getString(R.string.app_basic_setting));
			this.imageView12 = (ImageView)tRow12.findViewById(R.id.table_row_image_optimizer);
			this.imageView12.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { 
					startActivity(new Intent(mContext,BasicIntent.class));
					overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				}
			});

			TableRow tRow13 = (TableRow)layoutInflater.inflate(R.layout.table_row_optimizer, (ViewGroup)findViewById(R.id.table_row_whitelist));
			tRow13.setBackgroundResource(R.drawable.middle_round_empty_75);
			this.textview13 = (TextView)tRow13.findViewById(R.id.table_row_text);
			this.textview13.setText(getApplicationContext().getString(R.string.twotab_alimbar_yn));
			this.imageView13 = (ImageView)tRow13.findViewById(R.id.table_row_image_optimizer);
			this.imageView13.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { 
					startActivity(new Intent(mContext,NotificationIntent.class));
					overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				}
			});

			TableRow tRow14 = (TableRow)layoutInflater.inflate(R.layout.table_row_optimizer, (ViewGroup)findViewById(R.id.table_row_whitelist));
			tRow14.setBackgroundResource(R.drawable.bottom_round_75);
			this.textview14 = (TextView)tRow14.findViewById(R.id.table_row_text);
			this.textview14.setText(getApplicationContext().getString(R.string.twotab_app_widget));
			this.imageView14 = (ImageView)tRow14.findViewById(R.id.table_row_image_optimizer);
			this.imageView14.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { 
					startActivity(new Intent(mContext,WidgetIntent.class));
					overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				}
			});

			TableRow tRow15 = (TableRow)layoutInflater.inflate(R.layout.table_row_optimizer, (ViewGroup)findViewById(R.id.table_row_whitelist));
			tRow15.setBackgroundResource(R.drawable.top_round_75);
			this.textview15 = (TextView)tRow15.findViewById(R.id.table_row_text);
			this.textview15.setText(getApplicationContext().getString(R.string.threetab_special_title));
			this.imageView15 = (ImageView)tRow15.findViewById(R.id.table_row_image_optimizer);
			this.imageView15.setOnClickListener(new View.OnClickListener() {
				@Override 
				public void onClick(View v) { 
					startActivity(new Intent(mContext,SpecialIntent.class));
					overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear); 
				}
			});

			TableRow tRow15_01 = (TableRow)layoutInflater.inflate(R.layout.table_row_textview, (ViewGroup)findViewById(R.id.table_row_textview));
			tRow15_01.setBackgroundResource(R.drawable.bottom_round_75);
			this.textview15_01 = (TextView)tRow15_01.findViewById(R.id.table_row_text);
			// A text-only row centered in red; unlike the rows with an image, it has no click
			// handler.
			this.textview15_01.setText(getApplicationContext().getString(R.string.app_big_adverize));
			this.textview15_01.setTextColor(getResources().getColor(R.color.panel_color_red_nor));
			this.textview15_01.setGravity(Gravity.CENTER);

			// content
			TableRow tRow000 = (TableRow)layoutInflater.inflate(R.layout.table_row_textview, (ViewGroup)findViewById(R.id.table_row_textview));
			tRow000.setBackgroundResource(R.drawable.top_round_75);
			this.textview000 = (TextView)tRow000.findViewById(R.id.table_row_text);
			this.textview000.setText(getApplicationContext().getString(R.string.app_content_list));
			this.textview000.setTextColor(getResources().getColor(R.color.cus_root));

			TableRow tRow01 = (TableRow)layoutInflater.inflate(R.layout.table_row_textview, (ViewGroup)findViewById(R.id.table_row_textview));
			tRow01.setBackgroundResource(R.drawable.middle_round_empty_75);
			this.textview01 = (TextView)tRow01.findViewById(R.id.table_row_text);
			this.textview01.setText(getApplicationContext().getString(R.string.twotab_content_zero));
			this.textview01.setTextColor(getResources().getColor(R.color.panel_color_red_nor));

			TableRow tRow02 = (TableRow)layoutInflater.inflate(R.layout.table_row_textview, (ViewGroup)findViewById(R.id.table_row_textview));
			tRow02.setBackgroundResource(R.drawable.middle_round_empty_75);
			this.textview02 = (TextView)tRow02.findViewById(R.id.table_row_text);
			this.textview02.setText(getApplicationContext().getString(R.string.twotab_content_one));

			TableRow tRow03 = (TableRow)layoutInflater.inflate(R.layout.table_row_textview, (ViewGroup)findViewById(R.id.table_row_textview));
			tRow03.setBackgroundResource(R.drawable.middle_round_empty_75);
			this.textview03 = (TextView)tRow03.findViewById(R.id.table_row_text);
			this.textview03.setText(getApplicationContext().getString(R.string.twotab_content_two));

			TableRow tRow04 = (TableRow)layoutInflater.inflate(R.layout.table_row_textview, (ViewGroup)findViewById(R.id.table_row_textview));
			tRow04.setBackgroundResource(R.drawable.middle_round_empty_75);
			this.textview04 = (TextView)tRow04.findViewById(R.id.table_row_text);
			this.textview04.setText(getApplicationContext().getString(R.string.twotab_content_three));

			TableRow tRow05 = (TableRow)layoutInflater.inflate(R.layout.table_row_textview , (ViewGroup)findViewById(R.id.table_row_textview));
			tRow05.setBackgroundResource(R.drawable.bottom_round_75);
			this.textview05 = (TextView)tRow05.findViewById(R.id.table_row_text);
			this.textview05.setText(getApplicationContext().getString(R.string.twotab_content_four));

			TableRow tRow06 = (TableRow)layoutInflater.inflate(R.layout.table_row_optimizer, (ViewGroup)findViewById(R.id.table_row_whitelist));
			tRow06.setBackgroundResource(R.drawable.row_all_round_75);
			this.textview06 = (TextView)tRow06.findViewById(R.id.table_row_text);
			this.textview06.setText(getApplicationContext().getString(R.string.twotab_app_delete));
			this.imageView06 = (ImageView)tRow06.findViewById(R.id.table_row_image_optimizer);
			this.imageView06.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { 
					try {
						// A "package:" URI with ACTION_DELETE asks the system to uninstall this
						// app. The NEW_TASK and CLEAR_TOP flags start the uninstall screen as its
						// own task, and a failure is only logged.
						Uri packageURI = Uri.parse("package:"+ getPackageName());
						Intent uninstallIntent = new Intent(
								Intent.ACTION_DELETE, packageURI).setFlags(
										Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
										| Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(uninstallIntent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			});
			
			TableRow tRow17 = (TableRow)layoutInflater.inflate(R.layout.table_row_optimizer, (ViewGroup)findViewById(R.id.table_row_whitelist));
			tRow17.setBackgroundResource(R.drawable.row_all_round_75);
			this.textview17 = (TextView)tRow17.findViewById(R.id.table_row_text);
			this.textview17.setText(getApplicationContext().getString(R.string.app_more));
			this.imageView17 = (ImageView)tRow17.findViewById(R.id.table_row_image_optimizer);
			this.imageView17.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { 
					startActivity(new Intent(mContext,MoreIntent.class));
					overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				}
			});

			// Spacer rows separate the groups; each is inflated separately because one View
			// instance can have only one parent.
			TableRow hiddenEmpty02 = (TableRow)layoutInflater.inflate(R.layout.table_row_hidden_empty, (ViewGroup)findViewById(R.id.table_hidden_empty));
			TableRow hiddenEmpty03 = (TableRow)layoutInflater.inflate(R.layout.table_row_hidden_empty, (ViewGroup)findViewById(R.id.table_hidden_empty));
			TableRow hiddenEmpty04 = (TableRow)layoutInflater.inflate(R.layout.table_row_hidden_empty, (ViewGroup)findViewById(R.id.table_hidden_empty));
			TableRow hiddenEmpty05 = (TableRow)layoutInflater.inflate(R.layout.table_row_hidden_empty, (ViewGroup)findViewById(R.id.table_hidden_empty));
			TableRow hiddenEmpty06 = (TableRow)layoutInflater.inflate(R.layout.table_row_hidden_empty, (ViewGroup)findViewById(R.id.table_hidden_empty));
			TableRow hiddenEmpty07 = (TableRow)layoutInflater.inflate(R.layout.table_row_hidden_empty, (ViewGroup)findViewById(R.id.table_hidden_empty));

			// Separator lines go between rows of the same group, one fresh instance per position
			// for the same single-parent reason.
			TableRow line01 = (TableRow)layoutInflater.inflate(R.layout.table_row_line, (ViewGroup)findViewById(R.id.table_line));
			TableRow line02 = (TableRow)layoutInflater.inflate(R.layout.table_row_line, (ViewGroup)findViewById(R.id.table_line));
			TableRow line03 = (TableRow)layoutInflater.inflate(R.layout.table_row_line, (ViewGroup)findViewById(R.id.table_line));
			TableRow line04 = (TableRow)layoutInflater.inflate(R.layout.table_row_line, (ViewGroup)findViewById(R.id.table_line));
			TableRow line05 = (TableRow)layoutInflater.inflate(R.layout.table_row_line, (ViewGroup)findViewById(R.id.table_line));
			TableRow line06 = (TableRow)layoutInflater.inflate(R.layout.table_row_line, (ViewGroup)findViewById(R.id.table_line));
			TableRow line07 = (TableRow)layoutInflater.inflate(R.layout.table_row_line, (ViewGroup)findViewById(R.id.table_line));
			TableRow line08 = (TableRow)layoutInflater.inflate(R.layout.table_row_line, (ViewGroup)findViewById(R.id.table_line));
			TableRow line09 = (TableRow)layoutInflater.inflate(R.layout.table_row_line, (ViewGroup)findViewById(R.id.table_line));
			TableRow row = (TableRow)layoutInflater.inflate(R.layout.table_row_line, (ViewGroup)findViewById(R.id.table_line));

			// Children go in at consecutive indexes 0 to 29. Inserting a row means renumbering
			// every later index, or addView throws an IndexOutOfBoundsException on the first gap.
			tableLayoutMiddle.addView(tRow10, 	0);
			tableLayoutMiddle.addView(line01, 	1);
			tableLayoutMiddle.addView(tRow11, 	2);
			tableLayoutMiddle.addView(hiddenEmpty02	, 3);

			tableLayoutMiddle.addView(tRow12, 	4);
			tableLayoutMiddle.addView(line02, 	5);

			tableLayoutMiddle.addView(tRow13, 	6);
			tableLayoutMiddle.addView(line03, 	7);
			tableLayoutMiddle.addView(tRow14, 	8);
			tableLayoutMiddle.addView(hiddenEmpty03	, 9);


			tableLayoutMiddle.addView(tRow15, 10);
			tableLayoutMiddle.addView(line04, 11);

			tableLayoutMiddle.addView(tRow15_01, 12);
			tableLayoutMiddle.addView(hiddenEmpty04	, 13);


			tableLayoutMiddle.addView(tRow000, 	14);
			tableLayoutMiddle.addView(line05  ,	15);
			tableLayoutMiddle.addView(tRow01, 	16); 
			tableLayoutMiddle.addView(line06, 	17); 
			tableLayoutMiddle.addView(tRow02, 	18); 
			tableLayoutMiddle.addView(line07, 	19); 
			tableLayoutMiddle.addView(tRow03, 	20); 
			tableLayoutMiddle.addView(line08, 	21); 
			tableLayoutMiddle.addView(tRow04, 	22); 
			tableLayoutMiddle.addView(line09, 	23); 
			tableLayoutMiddle.addView(tRow05, 	24); 
			tableLayoutMiddle.addView(hiddenEmpty05	, 25);
			
			tableLayoutMiddle.addView(tRow06, 	26);
			tableLayoutMiddle.addView(hiddenEmpty06	, 27);
			
			tableLayoutMiddle.addView(tRow17, 	28);
			tableLayoutMiddle.addView(hiddenEmpty07	, 29);
			
			// 값 셋팅
			displaySettingValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Exceptions are left to the caller; both callers wrap the call in their own try.
	 */
	private void displaySettingValue() throws Exception{
		if ("True".equals(StringUtil.getPreferences(this.getApplicationContext(), "SERVICE" ) ) ){ 
			this.imageView00.setBackgroundResource(R.drawable.setting_start);
			this.tableLayoutMiddle.setVisibility(View.VISIBLE);
			// The layout animation is installed only when the table becomes visible, so turning
			// the service on makes the rows slide in one after another.
			listViewAnimation(this.tableLayoutMiddle);
		}else {
			this.imageView00.setBackgroundResource(R.drawable.setting_stop);
			// INVISIBLE rather than GONE keeps the table's space in the layout, so the screen
			// height does not change when the service is toggled.
			this.tableLayoutMiddle.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 테이블 행 애니메이션
	 * @param tableLayoutMiddle
	 */
	private void listViewAnimation(TableLayout tableLayoutMiddle) {
		// Animation 실행

		AnimationSet set = new AnimationSet(true);

		// A fade from fully transparent to opaque over 50 ms.
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);

		// Moves each row on Y from one of its own heights above its place (-1.0 relative to self)
		// down to its place, over 100 ms, with X unchanged.
		animation = new TranslateAnimation(

				Animation.RELATIVE_TO_SELF, 0.0f,

				Animation.RELATIVE_TO_SELF, 0.0f, 

				Animation.RELATIVE_TO_SELF, -1.0f,

				Animation.RELATIVE_TO_SELF, 0.0f);

		animation.setDuration(100);

		set.addAnimation(animation);

		// The set lasts as long as its longest child, 100 ms, and a delay of 0.5 starts each child
		// 50 ms after the previous one. With 30 children, the last starts about 1.45 s after the
		// first.
		LayoutAnimationController controller = new LayoutAnimationController(

				set, 0.5f);

		tableLayoutMiddle.setLayoutAnimation(controller);

	}

	@Override
	public void onBackPressed() {
		// Wider than 500 px gives the dialog; 500 px or less gives the full-screen popup. For
		// example, 480 px gets the popup and 720 px gets the dialog.
		if(SCREEN_WIDTH > 500){
			this.popupExitDialog();
		}else{
			this.popupExitWindow();
		}
	}


	/**
	 * 종료 팝업 레이아웃과 사각형 광고
	 */
	private View quitLayout;
	private LinearLayout quitAdLayoutAlpha = null;
	private AdView quitAdView = null;

	private void initQuitLayout(){
		// Uses the same 500 px test as onBackPressed, so the layout inflated here is the one the
		// chosen exit UI will show.
		if(SCREEN_WIDTH > 500){
			quitLayout = layoutInflater.inflate(R.layout.ads_rect_pop_quit_intent, (ViewGroup)findViewById(R.id.popup_root)); 

		}else{
			quitLayout = layoutInflater.inflate(R.layout.ads_rect_pop_quit_intent2, (ViewGroup)findViewById(R.id.popup_root));  
		}
		// Ad container inside the exit layout; the listener animates it and the ad view is added
		// to it.
		quitAdLayoutAlpha = (LinearLayout)quitLayout.findViewById(R.id.adLayoutAlpha);
		quitAdView =  new AdView(this);
		// A fixed-size medium rectangle ad, unlike the smart banner at the bottom of the main
		// screen.
		quitAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		quitAdView.setAdUnitId( StaticVoSetting.publisherBigId );
		quitAdView.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				super.onAdLoaded(); 
				// The random value chooses the entry animation: 1 to 4 each pick a set direction,
				// and any other value uses the top-to-center zoom.
				int index = StringUtil.randomNumber();
				if(quitAdLayoutAlpha != null){ 
					if(index == 1){
						quitAdLayoutAlpha.setAnimation(StringUtil.animatZoomCenterToCenter(getApplicationContext())); 
					}else if(index == 2){
						quitAdLayoutAlpha.setAnimation(StringUtil.animatZoomRightToCenter(getApplicationContext())); 
					}else if(index == 3){
						quitAdLayoutAlpha.setAnimation(StringUtil.animatZoomLeftToCenter(getApplicationContext()));
					}else if(index == 4){
						quitAdLayoutAlpha.setAnimation(StringUtil.animatZoomBottomToCenter(getApplicationContext()));  
					}else{
						quitAdLayoutAlpha.setAnimation(StringUtil.animatZoomTopToCenter(getApplicationContext())); 
					} 
				}
			}
		});
		quitAdLayoutAlpha.addView(quitAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		quitAdView.loadAd(adRequest);
	}


	/**
	 * Kept after the first creation so that later back presses reuse the same dialog.
	 */
	private AlertDialog dialogBox;

	/**
	 * Builds the exit question dialog: "Exit" finishes the activity, and "Cancel" does nothing
	 * beyond the dialog's own dismissal on a button press.
	 */
	private AlertDialog create_exitDialog(){
		this.dialogBox = new AlertDialog.Builder(this)
		.setMessage(getString(R.string.app_setting_quit_question))
		.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				InitIntent.this.finish();
			}
		})
		.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// nothing
			}
		}).create();
		return this.dialogBox;
	}

	private void popupExitDialog(){
		// The dialog is built only on the first back press; after that the stored instance is
		// shown again.
		if(this.dialogBox == null){
			this.dialogBox = this.create_exitDialog();
		}
		// The view set on the dialog is the exit layout that initQuitLayout built, with its
		// rectangle ad.
		this.dialogBox.setView(quitLayout);
		this.dialogBox.show();
	}

	private PopupWindow popupWindowEnd = null; 

	private void popupExitWindow(){
		try{
			// A toggle: when no popup exists, back builds and shows one; when one is showing, back
			// dismisses it and clears the field.
			if(this.popupWindowEnd == null){

				// Builds the narrow-screen exit layout and its ad only when initQuitLayout did not
				// finish. Otherwise the layout and ad from onCreate are reused.
				if(this.quitAdView == null){

					this.quitLayout = layoutInflater.inflate(R.layout.ads_rect_pop_quit_intent2, (ViewGroup)findViewById(R.id.popup_root));  
					this.quitAdLayoutAlpha = (LinearLayout)this.quitLayout.findViewById(R.id.adLayoutAlpha);
					this.quitAdView =  new AdView(this);
					this.quitAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
					this.quitAdView.setAdUnitId( StaticVoSetting.publisherBigId );
					this.quitAdView.setAdListener(new AdListener(){
						@Override
						public void onAdLoaded() {
							super.onAdLoaded(); 
							int index = StringUtil.randomNumber();
							if(quitAdLayoutAlpha != null){ 
								if(index == 1){
									quitAdLayoutAlpha.setAnimation(StringUtil.animatZoomCenterToCenter(getApplicationContext())); 
								}else if(index == 2){
									quitAdLayoutAlpha.setAnimation(StringUtil.animatZoomRightToCenter(getApplicationContext())); 
								}else if(index == 3){
									quitAdLayoutAlpha.setAnimation(StringUtil.animatZoomLeftToCenter(getApplicationContext()));
								}else if(index == 4){
									quitAdLayoutAlpha.setAnimation(StringUtil.animatZoomBottomToCenter(getApplicationContext()));  
								}else{
									quitAdLayoutAlpha.setAnimation(StringUtil.animatZoomTopToCenter(getApplicationContext())); 
								} 
							}
						}
					});
					this.quitAdLayoutAlpha.addView(this.quitAdView);
					AdRequest adRequest = new AdRequest.Builder().build();
					this.quitAdView.loadAd(adRequest);

				} 
				// The popup covers the whole screen, sized from the pixel values read in onCreate.
				this.popupWindowEnd = new PopupWindow(this.quitLayout, this.SCREEN_WIDTH, this.SCREEN_HEIGHT ); 


				// Cancel dismisses the popup and clears the field, so the next back press builds a
				// new PopupWindow on the same layout and sets these listeners again.
				this.quitLayout.findViewById(R.id.btnAdCancel).setOnClickListener(new View.OnClickListener() { 
					@Override
					public void onClick(View v) {
						InitIntent.this.popupWindowEnd.dismiss();
						InitIntent.this.popupWindowEnd = null;

					}
				});

				// Quit clears the popup first, then finishes the activity.
				this.quitLayout.findViewById(R.id.btnAdQuit).setOnClickListener(new View.OnClickListener() { 
					@Override
					public void onClick(View v) {
						InitIntent.this.popupWindowEnd.dismiss();
						InitIntent.this.popupWindowEnd = null;
						InitIntent.this.finish();
					}
				});


				this.popupWindowEnd.update();
				this.popupWindowEnd.showAtLocation(this.quitLayout, Gravity.CENTER, this.SCREEN_WIDTH, this.SCREEN_HEIGHT); 
			}else{
				this.popupWindowEnd.dismiss();
				this.popupWindowEnd = null;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 카카오톡 메시지 전달
	 */
	private void sendKakao(){
		try	{
			// Holds one map of install and launch data for the Android platform; the list is
			// passed whole to the link helper.
			final ArrayList<Map<String, String>> metaInfoArray = new ArrayList<Map<String, String>>();

			// Android
			Map<String, String> metaInfoAndroid = new Hashtable<String, String>(1);
			metaInfoAndroid.put("os", "android");
			metaInfoAndroid.put("devicetype", "phone");
			metaInfoAndroid.put("installurl", this._LINK_MARKET);
			// Custom-scheme launch URL placed in the metadata for the receiving app.
			metaInfoAndroid.put("executeurl", "lockerHeartExe://startLockerActivity");
			metaInfoArray.add(metaInfoAndroid);

			final KakaoLink kakaoLink = KakaoLink.getLink(getApplicationContext());

			// When the link helper reports that no handler is available, the method returns
			// without doing anything or telling the user.
			if (kakaoLink.isAvailableIntent()) {

				String msg = this.getResources().getString(R.string.app_optionmenu_contents);

				// The helper gets the web link, the share message, the package name, the installed
				// versionName, the title and the encoding name. A lookup failure in getPackageInfo
				// is caught below.
				kakaoLink.openKakaoAppLink(this, _LINK_URL, msg, 
						this.getPackageName(), 
						getPackageManager().getPackageInfo(this.getPackageName(), 0 ).versionName, 
						this.getResources().getString(R.string.app_optionmenu_title), "UTF-8", metaInfoArray);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void displayAdView(){
		try{ 
	        // The banner goes into the adLayout container of the main layout.
	        this.layoutAds	= (LinearLayout)this.findViewById(R.id.adLayout);   
	        this.adView 			= new AdView(this); 
	        // SMART_BANNER sizes the ad to the screen width, unlike the fixed rectangle used in
	        // the exit UI.
	        this.adView.setAdSize(AdSize.SMART_BANNER);
	        this.adView.setAdUnitId( StaticVoSetting.publisherId );
	        this.adView.setAdListener(new AdListener(){
	        	@Override
	        	public void onAdLoaded() {
	        		super.onAdLoaded();
	        		// Same random choice of entry animation as the exit ad: values 1 to 4 pick a
	        		// direction, and anything else uses the top-to-center zoom.
	        		int index = StringUtil.randomNumber();
	        		if(layoutAds != null){ 
	        			if(index == 1){
	        				layoutAds.setAnimation(StringUtil.animatZoomCenterToCenter(getApplicationContext()));
	        			}else if(index == 2){
	        				layoutAds.setAnimation(StringUtil.animatZoomRightToCenter(getApplicationContext()));
	        			}else if(index == 3){
	        				layoutAds.setAnimation(StringUtil.animatZoomLeftToCenter(getApplicationContext()));
	        			}else if(index == 4){
	        				layoutAds.setAnimation(StringUtil.animatZoomBottomToCenter(getApplicationContext()));
	        			}else{
	        				layoutAds.setAnimation(StringUtil.animatZoomTopToCenter(getApplicationContext()));
	        			}
	        		}
	        	}
	        });
	        this.layoutAds.addView(this.adView);
	        AdRequest adRequest = new AdRequest.Builder().build(); 
	        // The request is sent only after the view is added to its container, so the listener
	        // above can animate that container when the ad loads.
	        this.adView.loadAd(adRequest); 
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	}
}
