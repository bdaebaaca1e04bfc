/*
 * Screen for editing notification-bar settings: a master switch, a quick-icon switch, a spinner
 * choosing an icon set, and a popup of ten orientation toggles whose checked entries are listed
 * under the table. The switches, the spinner and the popup buttons write string preferences
 * through StringUtil, and the screen is then redrawn by displaySettingValue, which reads those
 * preferences back and is where icons and the visibility of dependent controls are set. When the
 * SERVICE preference is "True", a change also starts OrientLockerService again (the popup's close
 * button stops it and starts it), so a running service sees the new values. onCreate must set the
 * inflater, spinner adapter and screen size before displayScreen runs, and then adds the banner
 * ad. The options menu opens a store page, the BasicIntent screen, a plain-text share or a
 * KakaoLink share.
 */
package com.bratavia.control.app.new2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bratavia.control.app.new2.vo.HpInfo;
import com.bratavia.control.app.new2.vo.KakaoLink;
import com.bratavia.control.app.new2.vo.SeletedNotificationListadapter;
import com.bratavia.control.app.new2.vo.StaticVoSetting;
import com.bratavia.control.app.new2.vo.StringUtil;
import com.bratavia.control.app.new2.vo.SysListVO;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class NotificationIntent extends Activity  implements View.OnClickListener, AdapterView.OnItemClickListener
{
	/**
	 * Set in onCreate; displayScreen inflates every table row with it, so it must exist before
	 * displayScreen runs.
	 */
	private LayoutInflater layoutInflater;
	/**
	 * Application context used for the popup's preference reads and writes and as the source for
	 * the BasicIntent launch.
	 */
	private Context mContext;

	// controller
	private TableLayout tableLayout;
	/**
	 * Holds the ten rows built by displayScreen, at fixed indices 0 to 9.
	 */
	private TableLayout tableLayoutMiddle;
	/**
	 * Chooses the quick-icon set; the selected item's text is saved as alimMsg_quick_Pro_icon and
	 * mapped back to a position in displaySettingValue.
	 */
	private Spinner spinnerPatch;
	/**
	 * imageView03 toggles system_alimMsg, imageView06 toggles alimMsg_quick_icon and imageView11
	 * opens the orientation popup; displaySettingValue sets their backgrounds and visibility.
	 */
	private ImageView imageView11, imageView03, imageView06;
	/**
	 * Shows the orientations chosen in the popup; visible only while both switches are on and the
	 * spinner index is above 0.
	 */
	private ListView selectedListView;
	/**
	 * Replaced by a new list on every listSelectedRotation call and null until the first call.
	 */
	private ArrayList<SysListVO> selectedRotations = null;

	// textview
	private TextView textview03, textview04, textview05, textview10, textview11;
	// spinner
	private ArrayAdapter<CharSequence> arrayAdapterSpinneralim;

	// flag
	private boolean isDefaultSelectionAlim;

	// intent
	private Intent intentService;

	// class
	private HpInfo hpInfo;

	// share
	private final String _LINK_MARKET = "market://details?id=com.bratavia.control.app.new2";
	private final String _LINK_URL = "https://play.google.com/store/apps/details?id=com.bratavia.control.app.new2";

	// 맨이미지 화면 사이즈
	private int SCREEN_HEIGHT, SCREEN_WIDTH;
	// popup window
	private PopupWindow popupWindowEnd;
	// poup button
	private Button one_btn_service_noti;
	/**
	 * The ten popup button fields stay null until popupAlimbarIcon assigns them and are replaced
	 * each time the popup is built, so rotationCheck and rotationCheckDisable need a popup to
	 * exist first.
	 */
	private Button two_btn_service_noti;
	private Button three_btn_service_noti;
	private Button four_btn_service_noti;
	private Button seven_btn_service_noti;
	private Button eight_btn_service_noti;
	private Button nine_btn_service_noti;

	// advertisement
	private AdView adView;
	/**
	 * Receives the AdView and is the target of the entrance animation picked in onAdLoaded.
	 */
	private LinearLayout layoutAds;
	private Button ten_btn_service_noti;
	private Button elev_btn_service_noti;
	private Button fourty_btn_service_noti;
	/**
	 * Key prefix for the popup's preferences, copied from popupAlimbarIcon's argument; the button
	 * listeners read it at click time, so "PRO" gives keys such as PRO_PORTRAIT.
	 */
	private String iconOption = "";
	/**
	 * With Menu.FIRST equal to 1 these IDs are 2 to 5; the switch in onOptionsItemSelected matches
	 * on them.
	 */
	private static final int OPTION_MENU_01 = Menu.FIRST + 1;
	private static final int OPTION_MENU_02 = Menu.FIRST + 2;
	private static final int OPTION_MENU_03 = Menu.FIRST + 3;
	private static final int OPTION_MENU_04 = Menu.FIRST + 4;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before every findViewById below: the tables, list and ad container all come
		// from five_intent.
		setContentView(R.layout.five_intent);

		try
		{
			// Order matters: displayScreen uses layoutInflater and arrayAdapterSpinneralim, and
			// the popup sizes itself from SCREEN_WIDTH and SCREEN_HEIGHT, so all of these are set
			// before displayScreen.
			layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			mContext = getApplicationContext();
			// One Intent is reused for every startService and stopService call on this screen.
			intentService = new Intent(this, OrientLockerService.class);
			tableLayout = (TableLayout) findViewById(R.id.config_table);
			tableLayoutMiddle = (TableLayout) findViewById(R.id.config_table_middle);
			// spinner
			arrayAdapterSpinneralim = ArrayAdapter.createFromResource(this, R.array.alimbarspiner,
					R.layout.spinner_item);
			// The closed spinner draws with spinner_item; the open drop-down uses the platform's
			// one-line list row.
			arrayAdapterSpinneralim
					.setDropDownViewResource(android.R.layout.simple_list_item_1);

			hpInfo = new HpInfo(this);
			SCREEN_HEIGHT = hpInfo.getSysScreenMaxHeigth();
			SCREEN_WIDTH = hpInfo.getSysScreenMaxWidth();

			// displayScreen ends by calling displaySettingValue, so the controls already show
			// stored values before the ad is requested.
			displayScreen();
			
			// ad
			displayAdView();
			
		}
		catch (Exception e)
		{
			// A failure here leaves the screen partly built, but the Activity stays open because
			// the exception is caught.
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Adds four items, each with an icon and a letter shortcut a to d; returning true lets the
		// menu be shown.
		super.onCreateOptionsMenu(menu);
		
		MenuItem menu_opt01=menu.add(Menu.NONE, OPTION_MENU_01, Menu.NONE, getResources().getString(R.string.app_optionmenu_like));
		menu_opt01.setIcon(R.drawable.icon_star);
        menu_opt01.setAlphabeticShortcut('a');

        menu.add(Menu.NONE, OPTION_MENU_02, Menu.NONE, getResources().getString(R.string.app_optionmenu_setting))
        .setIcon(R.drawable.icon_setting).setAlphabeticShortcut('b');
        
        menu.add(Menu.NONE, OPTION_MENU_03, Menu.NONE, getResources().getString(R.string.app_optionmenu_share))
        .setIcon(R.drawable.icon_share).setAlphabeticShortcut('c');
        
        menu.add(Menu.NONE, OPTION_MENU_04, Menu.NONE, getResources().getString(R.string.app_optionmenu_kakaoshare))
        .setIcon(R.drawable.btn_kakao).setAlphabeticShortcut('d');
		
		return true;
	}
	
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item)
	    {
	        // Each handled item returns true; an exception, such as no app able to open the store
	        // link, is printed and the item falls through to the superclass like an unknown ID.
	        try
	        {
		        switch (item.getItemId())
		        {


		        case OPTION_MENU_01:
		            // market로 옴.
		            Uri marketUri = Uri.parse(_LINK_MARKET);
		            // ACTION_VIEW with a market URI goes to whatever installed app handles that
		            // scheme; with none, startActivity throws and the catch below prints it.
		            Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(marketUri);
		            startActivity(marketIntent);
		            return true;

		        case OPTION_MENU_02:
		            startActivity(new Intent(mContext, BasicIntent.class));
		            // Must follow startActivity to replace the default opening animation with the
		            // zoom pair.
		            overridePendingTransition(R.anim.zoom_appear,R.anim.zoom_disappear);
		            return true;

		        case OPTION_MENU_03:
		            //share
		            Intent intent = new Intent(Intent.ACTION_SEND);
		            // Goes to any app accepting ACTION_SEND of text/plain; the subject is empty
		            // and the body is the contents string followed by a short link on a new line.
		            intent.setType("text/plain");
		            intent.addCategory(Intent.CATEGORY_DEFAULT);
		            intent.putExtra(Intent.EXTRA_SUBJECT, "");
		            intent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_optionmenu_title));
		            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_optionmenu_contents)+"\n http://goo.gl/fj2RM");
		            startActivity(intent);
		            return true;
		        case OPTION_MENU_04:
		        	// kakao
		        	sendKakao();
		        	return true;
		        default:
		            break;
		        }
			}
	        catch (Exception e)
	        {
				e.printStackTrace();
			}
	        
	        // Reached for unhandled IDs and after any exception in the switch.
	        return super.onOptionsItemSelected(item);
	    }

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	public void onDestroy()
	{
		// adView is null if displayAdView failed before creating it; the ad is destroyed before
		// the Activity's own teardown.
		if (adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	public void onClick(View v)
	{
		v.getId();
	}

	private void displayScreen()
	{
		try
		{
			// Set first so the spinner's first selection callback, which Android delivers after
			// the adapter is attached and laid out, is not taken as a user choice.
			isDefaultSelectionAlim = true;

			// table remove
			tableLayout.removeAllViews();
			// Both tables are emptied so the explicit indices used by addView below start from an
			// empty table.
			tableLayoutMiddle.removeAllViews();

			// Master switch row; tapping its image flips system_alimMsg between "True" and
			// "False".
			TableRow tRow03 = (TableRow) layoutInflater.inflate(R.layout.table_row,
					(ViewGroup) findViewById(R.id.table_row));
			tRow03.setBackgroundResource(R.drawable.top_round_75);
			textview03 = (TextView) tRow03.findViewById(R.id.table_row_text);
			textview03.setText(getApplicationContext().getString(R.string.twotab_alimbar_yn));
			imageView03 = ((ImageView) tRow03.findViewById(R.id.table_row_image_on));
			imageView03.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// A missing preference is not "True", so the first tap stores "True".
					try
					{
						// settings
						if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
								"system_alimMsg")))
						{
							StringUtil.savePreferences(getApplicationContext(),
									"system_alimMsg", "False");
						}
						else
						{
							StringUtil.savePreferences(getApplicationContext(),
									"system_alimMsg", "True");
						}

						// service
						if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
								"SERVICE")))
						{
							// A running service (SERVICE is "True") is started again; a stopped
							// one stays stopped.
							startService(intentService);
						}

						// Redraws icons and visibility from the value just saved.
						displaySettingValue();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});

			// Text-only summary row under the master switch, drawn in the red text colour.
			TableRow tRow04 = (TableRow) layoutInflater.inflate(R.layout.table_row_textview,
					(ViewGroup) findViewById(R.id.table_row_textview));
			tRow04.setBackgroundResource(R.drawable.middle_round_empty_75);
			textview04 = (TextView) tRow04.findViewById(R.id.table_row_text);
			textview04.setText(getApplicationContext().getString(
					R.string.twotab_alimbar_yn_summary));
			textview04.setTextColor(getResources().getColor(R.color.panel_color_red_nor));

			// Quick-icon switch row; same toggle pattern as the master switch, on
			// alimMsg_quick_icon.
			TableRow tRow05 = (TableRow) layoutInflater.inflate(R.layout.table_row,
					(ViewGroup) findViewById(R.id.table_row));
			tRow05.setBackgroundResource(R.drawable.middle_round_empty_75);
			textview05 = (TextView) tRow05.findViewById(R.id.table_row_text);
			textview05.setText(getApplicationContext().getString(
					R.string.twotab_alimbar_quick_icon_yn));
			textview05.setTextColor(getResources().getColor(R.color.cus_title_color));
			imageView06 = ((ImageView) tRow05.findViewById(R.id.table_row_image_on));
			imageView06.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					try
					{
						// settings
						if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
								"alimMsg_quick_icon")))
						{
							StringUtil.savePreferences(getApplicationContext(),
									"alimMsg_quick_icon", "False");
						}
						else
						{
							StringUtil.savePreferences(getApplicationContext(),
									"alimMsg_quick_icon", "True");
						}

						// service
						if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
								"SERVICE")))
						{
							startService(intentService);
						}

						displaySettingValue();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});

			// Spinner row; its listener saves the item's text, not its position.
			TableRow tRow10 = (TableRow) layoutInflater.inflate(R.layout.table_row_spinner,
					(ViewGroup) findViewById(R.id.table_row_spiner));
			tRow10.setBackgroundResource(R.drawable.middle_round_empty_75);
			textview10 = (TextView) tRow10.findViewById(R.id.table_row_spiner_text);
			textview10.setText(getApplicationContext().getString(
					R.string.twotab_alimbar_quick_selected_icon_yn));
			textview10.setTextColor(getResources().getColor(R.color.cus_title_color));

			spinnerPatch = ((Spinner) tRow10.findViewById(R.id.table_row_spiner_spin));
			spinnerPatch.setAdapter(arrayAdapterSpinneralim);
			spinnerPatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					try
					{
						// Skips exactly one callback after displayScreen sets the flag; every
						// later selection is saved.
						if (!isDefaultSelectionAlim)
						{
							// The spinner choice is saved whatever the service state, like the
							// two switches; the service reads it whenever it starts, so only a
							// running service is started again to redraw the notification.
							StringUtil.savePreferences(getApplicationContext(),
									"alimMsg_quick_Pro_icon", ""
											+ arrayAdapterSpinneralim.getItem(position));

							// service
							if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
									"SERVICE")))
							{
								startService(intentService);
							}

							displaySettingValue();
						}
						// Cleared on every call, including the skipped first one.
						isDefaultSelectionAlim = false;
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});

			// Row whose image opens the orientation popup with the "PRO" key prefix.
			TableRow tRow11 = (TableRow) layoutInflater.inflate(R.layout.table_row_optimizer,
					(ViewGroup) findViewById(R.id.table_row_whitelist));
			tRow11.setBackgroundResource(R.drawable.bottom_round_75);
			textview11 = (TextView) tRow11.findViewById(R.id.table_row_text);
			textview11.setText(getApplicationContext().getString(
					R.string.twotab_alimbar_quick_view_selected_icon));
			textview11.setTextColor(getResources().getColor(R.color.cus_title_color));

			imageView11 = ((ImageView) tRow11.findViewById(R.id.table_row_image_optimizer));
			imageView11.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					popupAlimbarIcon("PRO");
				}
			});

			// end
			TableRow hiddenEmpty01 = (TableRow) layoutInflater.inflate(
					R.layout.table_row_hidden_empty, (ViewGroup) findViewById(R.id.table_hidden_empty));
			
			// line
			TableRow lineTwo_1 = (TableRow) layoutInflater.inflate(R.layout.table_row_line_hidden,
					(ViewGroup) findViewById(R.id.table_line));
			// Three rows from table_row_line_hidden and one from table_row_line separate the
			// content rows.
			TableRow lineTwo_2 = (TableRow) layoutInflater.inflate(R.layout.table_row_line_hidden,
					(ViewGroup) findViewById(R.id.table_line));
			
			TableRow lineTwo_3 = (TableRow) layoutInflater.inflate(R.layout.table_row_line_hidden,
					(ViewGroup) findViewById(R.id.table_line));
			TableRow lineViewOne = (TableRow) layoutInflater.inflate(R.layout.table_row_line,
					(ViewGroup) findViewById(R.id.table_line));

			// table add
			tableLayoutMiddle.addView(tRow03, 0);
			// Final order: master switch 0, summary 2, quick-icon switch 4, spinner 6, picker 8,
			// empty row 9, with separator rows at 1, 3, 5 and 7.
			tableLayoutMiddle.addView(lineTwo_1, 1);
			tableLayoutMiddle.addView(tRow04, 2);
			tableLayoutMiddle.addView(lineViewOne, 3);
			tableLayoutMiddle.addView(tRow05, 4);
			tableLayoutMiddle.addView(lineTwo_2, 5);
			tableLayoutMiddle.addView(tRow10, 6);
			tableLayoutMiddle.addView(lineTwo_3, 7);
			tableLayoutMiddle.addView(tRow11, 8);
			tableLayoutMiddle.addView(hiddenEmpty01, 9);

			// Must be assigned before displaySettingValue, which shows or hides it.
			selectedListView = (ListView) findViewById(R.id.listViewSelectedNoti);

			displaySettingValue();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void displaySettingValue()
	{
		// Three cases: master off hides every dependent control; master on with quick icon off
		// shows the quick-icon switch in its stop state and hides the rest; both on shows the
		// spinner and, when the saved choice maps above index 0, the picker and the list. Any
		// exception, including one from listSelectedRotation, is printed and leaves the views as
		// set up to that point.
		try
		{
			if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
					"system_alimMsg")))
			{
				// Master on: the quick-icon switch and spinner are shown here, and the inner check
				// may hide the spinner again.
				imageView03.setBackgroundResource(R.drawable.setting_start);
				imageView06.setVisibility(View.VISIBLE);
				spinnerPatch.setVisibility(View.VISIBLE);

				if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
						"alimMsg_quick_icon")))
				{
					imageView06.setBackgroundResource(R.drawable.setting_start);
					spinnerPatch.setVisibility(View.VISIBLE);

					String spinnerPatchCnt = StringUtil.getPreferences(this,
							"alimMsg_quick_Pro_icon");
					// Maps the saved text to a spinner position: "Fixing 5" and any unrecognised
					// value give 0, "Choice N" gives N minus 1, so "Choice 3" gives 2.
					int spinnerPatchCntInt = 0;

					if (spinnerPatchCnt.equals("Fixing 5"))
					{
						spinnerPatchCntInt = 0;
					}
					else if (spinnerPatchCnt.equals("Choice 2"))
					{
						spinnerPatchCntInt = 1;
					}
					else if (spinnerPatchCnt.equals("Choice 3"))
					{
						spinnerPatchCntInt = 2;
					}
					else if (spinnerPatchCnt.equals("Choice 4"))
					{
						spinnerPatchCntInt = 3;
					}
					else if (spinnerPatchCnt.equals("Choice 5"))
					{
						spinnerPatchCntInt = 4;
					}
					else if (spinnerPatchCnt.equals("Choice 6"))
					{
						spinnerPatchCntInt = 5;
					}
					else if (spinnerPatchCnt.equals("Choice 7"))
					{
						spinnerPatchCntInt = 6;
					}
					else if (spinnerPatchCnt.equals("Choice 8"))
					{
						spinnerPatchCntInt = 7;
					}
					else if (spinnerPatchCnt.equals("Choice 9"))
					{
						spinnerPatchCntInt = 8;
					}
					else if (spinnerPatchCnt.equals("Choice 10"))
					{
						spinnerPatchCntInt = 9;
					}

					// The two-argument form reports a selection only when it changes; the host's
					// setSelection(int) calls the listener every time, which calls this method
					// again without end.
					spinnerPatch.setSelection(spinnerPatchCntInt, false);

					// Index 0 hides the picker button; any other index shows it, so "Choice 3"
					// (index 2) shows both the button and the list.
					if (spinnerPatchCntInt == 0)
					{
						imageView11.setVisibility(View.INVISIBLE);
					}
					else
					{
						imageView11.setVisibility(View.VISIBLE);
					}

					if (spinnerPatchCntInt != 0)
					{
						// 선택된 아이콘 리스트로 보여줌
						selectedListView.setVisibility(View.VISIBLE);

						// Builds the list from the PRO_ orientation preferences and sets its
						// entrance animation.
						listSelectedRotation(spinnerPatchCnt);
					}
					else
					{
						selectedListView.setVisibility(View.INVISIBLE);
					}
				}
				else
				{
					// Quick icon off: spinner, picker and list are hidden, but the switch stays
					// visible so it can be turned back on.
					imageView06.setBackgroundResource(R.drawable.setting_stop);
					spinnerPatch.setVisibility(View.INVISIBLE);
					imageView11.setVisibility(View.INVISIBLE);
					selectedListView.setVisibility(View.INVISIBLE);
				}
			}
			else
			{
				// Master off hides the quick-icon switch too, leaving imageView03 as the one
				// usable control in the table.
				imageView03.setBackgroundResource(R.drawable.setting_stop);
				imageView06.setVisibility(View.INVISIBLE);
				spinnerPatch.setVisibility(View.INVISIBLE);
				imageView11.setVisibility(View.INVISIBLE);
				selectedListView.setVisibility(View.INVISIBLE);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// list만들기
	private void listSelectedRotation(String spinnerPatchCnt) throws Exception
	{
		// Collects one SysListVO per PRO_ orientation key stored as "True", always in the fixed
		// order below, so the list order does not follow the order of tapping; with none set, the
		// list is empty and shows no rows.
		selectedRotations = new ArrayList<SysListVO>();

		if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
				"PRO_PORTRAIT")))
		{
			selectedRotations.add(new SysListVO("PORTRAIT", 0));
		}
		if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
				"PRO_REV_PORTRAIT")))
		{
			selectedRotations.add(new SysListVO("REV_PORTRAIT", 0));
		}
		if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
				"PRO_LANDSCAPE")))
		{
			selectedRotations.add(new SysListVO("LANDSCAPE", 0));
		}
		if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
				"PRO_REV_LANDSCAPE")))
		{
			selectedRotations.add(new SysListVO("REV_LANDSCAPE", 0));
		}
		if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
				"PRO_FORCE_PORTRAIT")))
		{
			selectedRotations.add(new SysListVO("FORCE_PORTRAIT", 0));
		}
		if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
				"PRO_FORCE_REV_PORTRAIT")))
		{
			selectedRotations.add(new SysListVO("FORCE_REV_PORTRAIT", 0));
		}
		if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
				"PRO_FORCE_LANDSCAPE")))
		{
			selectedRotations.add(new SysListVO("FORCE_LANDSCAPE", 0));
		}
		if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
				"PRO_FORCE_REV_LANDSCAPE")))
		{
			selectedRotations.add(new SysListVO("FORCE_REV_LANDSCAPE", 0));
		}
		if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
				"PRO_FORCE_AUTO_ROTATION")))
		{
			selectedRotations.add(new SysListVO("FORCE_AUTO_ROTATION", 0));
		}
		if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
				"PRO_FORCE_AUTO_LAND_ROTATION")))
		{
			selectedRotations.add(new SysListVO("FORCE_AUTO_LAND_ROTATION",
					0));
		}

		selectedListView = (ListView) findViewById(R.id.listViewSelectedNoti);
		// A new adapter over the fresh list replaces the previous one, so the rows match the
		// current preferences.
		SeletedNotificationListadapter adapter = new SeletedNotificationListadapter(
				getApplicationContext(), R.layout.table_row_notification_list, selectedRotations);
		selectedListView.setDividerHeight(1);
		selectedListView.setAdapter(adapter);
		// Plays the fade-and-slide entrance when the list next lays out its rows.
		listViewAnimation("listview", null, selectedListView);
	}

	// ///////////////////////////
	// 선택된 프로필 팝업 show
	// ///////////////////////////
	private void popupAlimbarIcon(String reciveOption)
	{
		// Builds a new PopupWindow on every call, assigns the ten button fields, wires each button
		// to toggle its own preference, shows the popup and then paints every button from stored
		// values.
		try
		{
			// Calc popup
			iconOption = reciveOption;
			// The popup takes 14/15 of the screen width and 2/3 of its height; for 1080 x 1920
			// that is 1080 - 72 = 1008 by 1920 - 640 = 1280.
			final int _POP_WIDTH = SCREEN_WIDTH - (SCREEN_WIDTH / 15);
			final int _POP_HEIGHT = SCREEN_HEIGHT - (SCREEN_HEIGHT / 3);

			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.popup_many_selected,
					(ViewGroup) findViewById(R.id.popSelectedDetail));
			
			
			
			// The last argument makes the popup focusable, so it receives key events, including
			// back, while shown.
			popupWindowEnd = new PopupWindow(layout, _POP_WIDTH, _POP_HEIGHT, true);

			// Button
			one_btn_service_noti = (Button) layout.findViewById(R.id.one_btn_service);
			two_btn_service_noti = (Button) layout.findViewById(R.id.two_btn_service);
			three_btn_service_noti = (Button) layout.findViewById(R.id.three_btn_service);
			four_btn_service_noti = (Button) layout.findViewById(R.id.four_btn_service);

			seven_btn_service_noti = (Button) layout.findViewById(R.id.seven_btn_service);
			eight_btn_service_noti = (Button) layout.findViewById(R.id.eight_btn_service);
			nine_btn_service_noti = (Button) layout.findViewById(R.id.nine_btn_service);

			ten_btn_service_noti = (Button) layout.findViewById(R.id.ten_btn_service);
			elev_btn_service_noti = (Button) layout.findViewById(R.id.elev_btn_service);
			fourty_btn_service_noti = (Button) layout.findViewById(R.id.fourty_btn_service);

			Button pop_btnClose = (Button) layout.findViewById(R.id.btnClose);

			// ////////////////////////////////////////
			// PORTRAIT
			// ////////////////////////////////////////
			one_btn_service_noti.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					// Toggle: a "True" key is cleared to an empty string and the button drawn
					// unchecked; any other value becomes "True" and the button drawn checked. The
					// other nine handlers repeat this with their own suffix and button.
					try
					{
						// 체크를 한다..
						if ("True".equals(StringUtil.getPreferences(mContext, iconOption
								+ "_PORTRAIT")))
						{

							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_PORTRAIT", "");
							rotationCheckDisable("PORTRAIT");
						}
						else
						{

							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_PORTRAIT", "True");
							rotationCheck("PORTRAIT");
						}
					}
					catch (Exception e)
					{
						// The preference is written before the redraw, so a failure in the redraw
						// can leave the saved value changed while only a toast is shown.
						Toast.makeText(
								NotificationIntent.this,
								getApplicationContext().getString(
										R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			// ////////////////////////////////////////
			// LANDSCAPE
			// ////////////////////////////////////////
			two_btn_service_noti.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					// Same toggle on the _LANDSCAPE suffix, drawn on button two.
					try
					{
						// 체크를 한다..
						if ("True".equals(StringUtil.getPreferences(mContext, iconOption
								+ "_LANDSCAPE")))
						{

							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_LANDSCAPE", "");
							rotationCheckDisable("LANDSCAPE");
						}
						else
						{

							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_LANDSCAPE", "True");
							rotationCheck("LANDSCAPE");
						}
					}
					catch (Exception e)
					{
						Toast.makeText(
								NotificationIntent.this,
								getApplicationContext().getString(
										R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			// ////////////////////////////////////////
			// REVERSE PORTRAIT
			// ////////////////////////////////////////
			three_btn_service_noti.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					// Same toggle on _REV_PORTRAIT, drawn on button three.
					try
					{
						// 체크를 한다..
						if ("True".equals(StringUtil.getPreferences(mContext, iconOption
								+ "_REV_PORTRAIT")))
						{
							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_REV_PORTRAIT", "");
							rotationCheckDisable("REV_PORTRAIT");
						}
						else
						{

							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_REV_PORTRAIT", "True");
							rotationCheck("REV_PORTRAIT");
						}
					}
					catch (Exception e)
					{
						Toast.makeText(
								NotificationIntent.this,
								getApplicationContext().getString(
										R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			// ////////////////////////////////////////
			// REVERSE LANDSCAPE
			// ////////////////////////////////////////
			four_btn_service_noti.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					try
					{
						// 체크를 한다..
						if ("True".equals(StringUtil.getPreferences(mContext, iconOption
								+ "_REV_LANDSCAPE")))
						{

							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_REV_LANDSCAPE", "");
							rotationCheckDisable("REV_LANDSCAPE");
						}
						else
						{

							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_REV_LANDSCAPE", "True");
							rotationCheck("REV_LANDSCAPE");
						}
					}
					catch (Exception e)
					{
						Toast.makeText(
								NotificationIntent.this,
								getApplicationContext().getString(
										R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			// ////////////////////////////////////////
			// FORCE PORTRAIT
			// ////////////////////////////////////////
			seven_btn_service_noti.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					// Same toggle on _FORCE_PORTRAIT, drawn on button seven.
					try
					{
						// 체크를 한다..
						if ("True".equals(StringUtil.getPreferences(mContext, iconOption
								+ "_FORCE_PORTRAIT")))
						{

							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_FORCE_PORTRAIT", "");
							rotationCheckDisable("FORCE_PORTRAIT");
						}
						else
						{

							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_FORCE_PORTRAIT", "True");
							rotationCheck("FORCE_PORTRAIT");
						}
					}
					catch (Exception e)
					{
						Toast.makeText(
								NotificationIntent.this,
								getApplicationContext().getString(
										R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			// ////////////////////////////////////////
			// FORCE LANDSCAPE
			// ////////////////////////////////////////
			eight_btn_service_noti.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					try
					{
						// 체크를 한다..
						if ("True".equals(StringUtil.getPreferences(mContext, iconOption
								+ "_FORCE_LANDSCAPE")))
						{

							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_FORCE_LANDSCAPE", "");
							rotationCheckDisable("FORCE_LANDSCAPE");
						}
						else
						{

							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_FORCE_LANDSCAPE", "True");
							rotationCheck("FORCE_LANDSCAPE");
						}
					}
					catch (Exception e)
					{
						Toast.makeText(
								NotificationIntent.this,
								getApplicationContext().getString(
										R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			// ////////////////////////////////////////
			// FORCE REVERSE PORTRAIT
			// ////////////////////////////////////////
			nine_btn_service_noti.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					try
					{
						// 체크를 한다..
						if ("True".equals(StringUtil.getPreferences(mContext, iconOption
								+ "_FORCE_REV_PORTRAIT")))
						{

							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_FORCE_REV_PORTRAIT", "");
							rotationCheckDisable("FORCE_REV_PORTRAIT");
						}
						else
						{

							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_FORCE_REV_PORTRAIT",
									"True");
							rotationCheck("FORCE_REV_PORTRAIT");
						}
					}
					catch (Exception e)
					{
						Toast.makeText(
								NotificationIntent.this,
								getApplicationContext().getString(
										R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			// ////////////////////////////////////////
			// FORCE REVERSE LANDSCAPE
			// ////////////////////////////////////////
			ten_btn_service_noti.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					// Same toggle on _FORCE_REV_LANDSCAPE, drawn on button ten.
					try
					{
						// 체크를 한다..
						if ("True".equals(StringUtil.getPreferences(mContext, iconOption
								+ "_FORCE_REV_LANDSCAPE")))
						{

							StringUtil
									.saveNotiPopPreferences(mContext, iconOption
											+ "_FORCE_REV_LANDSCAPE",
											"");
							rotationCheckDisable("FORCE_REV_LANDSCAPE");
						}
						else
						{

							StringUtil
									.saveNotiPopPreferences(mContext, iconOption
											+ "_FORCE_REV_LANDSCAPE",
											"True");
							rotationCheck("FORCE_REV_LANDSCAPE");
						}
					}
					catch (Exception e)
					{
						Toast.makeText(
								NotificationIntent.this,
								getApplicationContext().getString(
										R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			// ////////////////////////////////////////
			// FORCE AUTO ROTATION
			// ////////////////////////////////////////
			elev_btn_service_noti.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					try
					{
						// 체크를 한다..
						if ("True".equals(StringUtil.getPreferences(mContext, iconOption
								+ "_FORCE_AUTO_ROTATION")))
						{

							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_FORCE_AUTO_ROTATION", "");
							rotationCheckDisable("FORCE_AUTO_ROTATION");
						}
						else
						{

							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_FORCE_AUTO_ROTATION", "True");
							rotationCheck("FORCE_AUTO_ROTATION");
						}
					}
					catch (Exception e)
					{
						Toast.makeText(
								NotificationIntent.this,
								getApplicationContext().getString(
										R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			// ////////////////////////////////////////
			// FORCE AUTO LANDSCAPE ROTATION
			// ////////////////////////////////////////
			fourty_btn_service_noti.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					// Same toggle on _FORCE_AUTO_LAND_ROTATION, drawn on the last button.
					try
					{
						// 체크를 한다..
						if ("True".equals(StringUtil.getPreferences(mContext, iconOption
								+ "_FORCE_AUTO_LAND_ROTATION")))
						{

							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_FORCE_AUTO_LAND_ROTATION", "");
							rotationCheckDisable("FORCE_AUTO_LAND_ROTATION");
						}
						else
						{

							StringUtil.saveNotiPopPreferences(mContext, iconOption
									+ "_FORCE_AUTO_LAND_ROTATION", "True");
							rotationCheck("FORCE_AUTO_LAND_ROTATION");
						}
					}
					catch (Exception e)
					{
						Toast.makeText(
								NotificationIntent.this,
								getApplicationContext().getString(
										R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			pop_btnClose.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					// Close applies the choices: a running service is stopped and started, the
					// list is rebuilt from the saved PRO_ keys, and only then is the popup
					// dismissed.
					try
					{
						// service
						if ("True".equals(StringUtil.getPreferences(getApplicationContext(),
								"SERVICE")))
						{
							// Stopping before starting gives the service a new start rather than
							// only another start command.
							stopService(intentService);
							startService(intentService);
						}

						listSelectedRotation(StringUtil.getPreferences(mContext,
								"alimMsg_quick_Pro_icon"));
						// If listSelectedRotation throws, dismiss is skipped and the popup stays
						// open.
						popupWindowEnd.dismiss();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});

			popupWindowEnd.setFocusable(true);
			// Reapplies the focusable flag to the already constructed window.
			popupWindowEnd.update();

			// Anchored to the window's bottom edge and raised by a fifth of the popup height, 1280
			// / 5 = 256 pixels in the example above.
			popupWindowEnd.showAtLocation(layout, Gravity.BOTTOM, 0, _POP_HEIGHT / 5);

			// Runs after the buttons are assigned, so the check marks start from stored values.
			initSettingSelectedRot(reciveOption);

		}
		catch (Exception e)
		{
			// Covers failures while building or showing the popup; the button listeners handle
			// their own exceptions.
			Toast.makeText(this,
					getApplicationContext().getString(R.string.app_confirm_exception_message),
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

	}

	private void rotationCheck(String rotationVal)
	{
		// Draws one button as checked: its orientation icon on the left and the check mark on the
		// right. A name that matches no branch changes nothing; an exception, such as a button
		// still null because no popup was built, is printed.
		try
		{

			if ("PORTRAIT".equals(rotationVal))
			{
				one_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.noti_mo_gen_po_60, 0, R.drawable.checked, 0);
			}
			else if ("LANDSCAPE".equals(rotationVal))
			{
				two_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.noti_mo_gen_la_60, 0, R.drawable.checked, 0);
			}
			else if ("REV_PORTRAIT".equals(rotationVal))
			{
				three_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.noti_mo_gen_po_re_60, 0, R.drawable.checked, 0);
			}
			else if ("REV_LANDSCAPE".equals(rotationVal))
			{
				four_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.noti_mo_gen_la_re_60, 0, R.drawable.checked, 0);
			}
			else if ("FORCE_PORTRAIT".equals(rotationVal))
			{
				seven_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.noti_mo_gen_po_force_60, 0, R.drawable.checked, 0);
			}
			else if ("FORCE_LANDSCAPE".equals(rotationVal))
			{
				eight_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.noti_mo_gen_la_force_60, 0, R.drawable.checked, 0);
			}
			else if ("FORCE_REV_PORTRAIT".equals(rotationVal))
			{
				nine_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.noti_po_re_force_60, 0, R.drawable.checked, 0);
			}
			else if ("FORCE_REV_LANDSCAPE".equals(rotationVal))
			{
				ten_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.noti_la_re_force_60, 0, R.drawable.checked, 0);
			}
			else if ("FORCE_AUTO_ROTATION".equals(rotationVal))
			{
				elev_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.noti_auto_rot_force_60, 0, R.drawable.checked, 0);
			}
			else if ("FORCE_AUTO_LAND_ROTATION".equals(rotationVal))
			{
				fourty_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.noti_auto_la_force_60, 0, R.drawable.checked, 0);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initSettingSelectedRot(String reciveOption)
	{
		try
		{
			// Paints every popup button from the key reciveOption plus a suffix: checked when the
			// value is "True", unchecked otherwise, so reopening the popup shows what was saved.
			if ("True".equals(StringUtil.getPreferences(mContext, reciveOption
					+ "_PORTRAIT")))
			{
				rotationCheck("PORTRAIT");
			}
			else
			{
				rotationCheckDisable("PORTRAIT");
			}

			if ("True".equals(StringUtil.getPreferences(mContext, reciveOption
					+ "_LANDSCAPE")))
			{
				rotationCheck("LANDSCAPE");
			}
			else
			{
				rotationCheckDisable("LANDSCAPE");
			}

			if ("True".equals(StringUtil.getPreferences(mContext, reciveOption
					+ "_REV_PORTRAIT")))
			{
				rotationCheck("REV_PORTRAIT");
			}
			else
			{
				rotationCheckDisable("REV_PORTRAIT");
			}

			if ("True".equals(StringUtil.getPreferences(mContext, reciveOption
					+ "_REV_LANDSCAPE")))
			{
				rotationCheck("REV_LANDSCAPE");
			}
			else
			{
				rotationCheckDisable("REV_LANDSCAPE");
			}

			if ("True".equals(StringUtil.getPreferences(mContext, reciveOption
					+ "_AUTO_ROTATION")))
			{
				rotationCheck("AUTO_ROTATION");
			}
			else
			{
				rotationCheckDisable("AUTO_ROTATION");
			}

			if ("True".equals(StringUtil.getPreferences(mContext, reciveOption
					+ "_FORCE_PORTRAIT")))
			{
				rotationCheck("FORCE_PORTRAIT");
			}
			else
			{
				rotationCheckDisable("FORCE_PORTRAIT");
			}
			if ("True".equals(StringUtil.getPreferences(mContext, reciveOption
					+ "_FORCE_LANDSCAPE")))
			{
				rotationCheck("FORCE_LANDSCAPE");
			}
			else
			{
				rotationCheckDisable("FORCE_LANDSCAPE");
			}

			if ("True".equals(StringUtil.getPreferences(mContext, reciveOption
					+ "_FORCE_REV_PORTRAIT")))
			{
				rotationCheck("FORCE_REV_PORTRAIT");
			}
			else
			{
				rotationCheckDisable("FORCE_REV_PORTRAIT");
			}

			if ("True".equals(StringUtil.getPreferences(mContext, reciveOption
					+ "_FORCE_REV_LANDSCAPE")))
			{
				rotationCheck("FORCE_REV_LANDSCAPE");
			}
			else
			{
				rotationCheckDisable("FORCE_REV_LANDSCAPE");
			}

			if ("True".equals(StringUtil.getPreferences(mContext, reciveOption
					+ "_FORCE_AUTO_ROTATION")))
			{
				rotationCheck("FORCE_AUTO_ROTATION");
			}
			else
			{
				rotationCheckDisable("FORCE_AUTO_ROTATION");
			}

			if ("True".equals(StringUtil.getPreferences(mContext, reciveOption
					+ "_FORCE_AUTO_LAND_ROTATION")))
			{
				rotationCheck("FORCE_AUTO_LAND_ROTATION");
			}
			else
			{
				rotationCheckDisable("FORCE_AUTO_LAND_ROTATION");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// ////////////////////////////////////////
	// 체크를 했다가 푸는 것..
	private void rotationCheckDisable(String rotationVal)
	{
		// Counterpart of rotationCheck using the _disable icon and the unchecked mark; it has no
		// try, so a failure here reaches the caller's catch, which in a button handler is the
		// toast.
		if ("PORTRAIT".equals(rotationVal))
		{
			one_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.noti_mo_gen_po_60_disable, 0, R.drawable.unchecked, 0);
		}
		else if ("LANDSCAPE".equals(rotationVal))
		{
			two_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.noti_mo_gen_la_60_disable, 0, R.drawable.unchecked, 0);
		}
		else if ("REV_PORTRAIT".equals(rotationVal))
		{
			three_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.noti_mo_gen_po_re_60_disable, 0, R.drawable.unchecked, 0);
		}
		else if ("REV_LANDSCAPE".equals(rotationVal))
		{
			four_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.noti_mo_gen_la_re_60_disable, 0, R.drawable.unchecked, 0);
		}
		else if ("FORCE_PORTRAIT".equals(rotationVal))
		{
			seven_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.noti_mo_gen_po_force_60_disable, 0, R.drawable.unchecked, 0);
		}
		else if ("FORCE_LANDSCAPE".equals(rotationVal))
		{
			eight_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.noti_mo_gen_la_force_60_disable, 0, R.drawable.unchecked, 0);
		}
		else if ("FORCE_REV_PORTRAIT".equals(rotationVal))
		{
			nine_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.noti_po_re_force_60_disable, 0, R.drawable.unchecked, 0);
		}
		else if ("FORCE_REV_LANDSCAPE".equals(rotationVal))
		{
			ten_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.noti_la_re_force_60_disable, 0, R.drawable.unchecked, 0);
		}
		else if ("FORCE_AUTO_ROTATION".equals(rotationVal))
		{
			elev_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.noti_auto_rot_force_60_disable, 0, R.drawable.unchecked, 0);
		}
		else if ("FORCE_AUTO_LAND_ROTATION".equals(rotationVal))
		{
			fourty_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.noti_auto_la_force_60_disable, 0, R.drawable.unchecked, 0);
		}
	}

	// /////////////// listview animation
	private void listViewAnimation(String flag,
			TableLayout tableLayoutMiddle, ListView selectedlistview)
	{
		// Entrance for each list row: a fade from transparent to opaque over 100 ms runs together
		// with a slide down from one row height above over 300 ms; true makes both share the set's
		// interpolator.
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(100);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(300);
		set.addAnimation(animation);

		// The 0.5 delay staggers the rows, each starting half an animation duration after the one
		// before.
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		// The table parameter shadows the field and is used only when flag is not "listview".
		if ("listview".equals(flag))
		{
			selectedlistview.setLayoutAnimation(controller);
		}
		else
		{
			tableLayoutMiddle.setLayoutAnimation(controller);
		}
	}

	@Override
	public void onBackPressed()
	{
		// super finishes the Activity; the transition set right after it replaces the default
		// closing animation.
		super.onBackPressed();
		overridePendingTransition(R.anim.zoom_disappear, R.anim.zoom_rev_appear);
	}

	private void sendKakao()
	{
		try
		{
			 // One metadata map for the KakaoLink call, holding platform, device type, install
			 // link and the link that opens the app.
			 ArrayList<Map<String, String>> metaInfoArray = new ArrayList<Map<String,String>>();
				
				// A capacity of 1 only sizes the start; the Hashtable grows to hold the four
				// entries.
				Map<String, String> metaInfoAndroid = new Hashtable<String, String>(1);
				metaInfoAndroid.put("os", "android");
				metaInfoAndroid.put("devicetype", "phone");
				metaInfoAndroid.put("installurl", "market://details?id=com.bratavia.control.app.new2");
				metaInfoAndroid.put("executeurl", "lockerHeartExe://startLockerActivity");
				metaInfoArray.add(metaInfoAndroid);
				
				
				KakaoLink kakaoLink = KakaoLink.getLink(getApplicationContext());
				
				
				// When isAvailableIntent is false, nothing is sent and no message is shown.
				if (kakaoLink.isAvailableIntent())
				{
					String msg = getResources().getString(R.string.app_optionmenu_contents);

			        // The version name comes from the package manager; a failed lookup ends in the
			        // catch below and is printed.
			        kakaoLink.openKakaoAppLink(
			        		 this,
			        		 "https://play.google.com/store/apps/details?id=com.bratavia.control.app.new2",
			        		 msg,
							 getPackageName(),
							 getPackageManager().getPackageInfo(getPackageName(),0).versionName,
							 getResources().getString(R.string.app_optionmenu_title),
							 "UTF-8",
							 metaInfoArray
					);
				}
			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

	}

	private void displayAdView()
	{
		try
		{
			// Creates the AdView in code, adds it to adLayout and requests an ad; the entrance
			// animation is chosen only after an ad has loaded.
			layoutAds = (LinearLayout) findViewById(R.id.adLayout);

			adView = new AdView(this);
			// SMART_BANNER lets the banner's size follow the screen width.
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(StaticVoSetting.publisherId);

			adView.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
					super.onAdLoaded();

					// Values 1 to 4 choose a zoom from the centre, right, left or bottom; any
					// other value zooms in from the top.
					int random = StringUtil.randomNumber();

					if (layoutAds != null)
					{
						if (random == 1)
						{
							layoutAds.setAnimation(StringUtil
									.animatZoomCenterToCenter(getApplicationContext()));
						}
						else if (random == 2)
						{
							layoutAds.setAnimation(StringUtil
									.animatZoomRightToCenter(getApplicationContext()));
						}
						else if (random == 3)
						{
							layoutAds.setAnimation(StringUtil
									.animatZoomLeftToCenter(getApplicationContext()));
						}
						else if (random == 4)
						{
							layoutAds.setAnimation(StringUtil
									.animatZoomBottomToCenter(getApplicationContext()));
						}
						else
						{
							layoutAds.setAnimation(StringUtil
									.animatZoomTopToCenter(getApplicationContext()));
						}
					}
				}
			});

			layoutAds.addView(adView);

			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void DialogSimple()
	{
		// Yes/no dialog that cannot be cancelled by back or outside taps, so only its buttons
		// close it.
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this); 
		  alt_bld.setMessage(getApplicationContext().getString(R.string.app_pro_version_content_special)).setCancelable(
		    false).setPositiveButton("Yes",
		      new DialogInterface.OnClickListener() {
		      // Action for 'Yes' Button
		      @Override
		      public void onClick(DialogInterface dialog, int id)
		      {
		    	  
		    	  // Yes opens a different package's store page through ACTION_VIEW; if no app
		    	  // handles it, a toast is shown instead.
		    	  try
				  {
					// market로 옴.
		    		  Uri marketUri = Uri.parse("market://details?id=com.skyarmy.orientation.locker.pro");
			          Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(marketUri);
			          startActivity(marketIntent);
				  }
				  catch (Exception e)
				  {
					  Toast.makeText(NotificationIntent.this, "No search app", Toast.LENGTH_SHORT).show();
				  }
		    	  
		      }
		      })
		    .setNegativeButton("No",new DialogInterface.OnClickListener() {
		      // Action for 'NO' Button
		      @Override
		      public void onClick(DialogInterface dialog, int id) {
		       // No closes the dialog without any other action.
		       dialog.cancel();
		      }
		      });
		  //Creating dialog box
		  AlertDialog alert = alt_bld.create();
		  // Setting the title manually
		  alert.setTitle(getApplicationContext().getString(R.string.app_pro_version_title));
		  // Title and icon are set on the built dialog just before it is shown.
		  alert.setIcon(R.drawable.icon_star);
		  alert.show(); 
	}
}
