/*
 * Shows a settings screen for per-app "special" screen-rotation rules, stored as string
 * preferences through StringUtil. onCreate sets up the shared inflater, context, service intent
 * and screen size, and adds a banner ad. Each onResume calls displayScreen, which rebuilds the
 * table rows and then calls displaySettingValue to apply the stored values. Tapping a listed app
 * opens a popup whose buttons write or delete that app's rotation preferences and then rebuild the
 * screen. The options menu opens the store page, the main settings screen, a plain-text share
 * sheet or a chat-app link.
 */
package com.bratavia.control.app.new2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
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
import android.widget.SeekBar;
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
import com.bratavia.control.app.new2.vo.SeletedSpecialListadapter;
import com.bratavia.control.app.new2.vo.StaticVoSetting;
import com.bratavia.control.app.new2.vo.StringUtil;
import com.bratavia.control.app.new2.vo.SysListVO;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class SpecialIntent extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	/**
	 * Banner created in displayAdView; it stays null if that method throws before creating it,
	 * which is why onDestroy checks it.
	 */
	private AdView adView;
	private LinearLayout layoutAds;
	
	/**
	 * Application context, used for most preference reads and writes so they do not depend on this
	 * activity.
	 */
	private Context mContext;
	/**
	 * Intent for OrientLockerService; started again when the special toggle changes while the
	 * "SERVICE" preference is "True".
	 */
	private Intent intentService;
	private LayoutInflater layoutInflater;			
	/**
	 * Store URI opened by the rate menu item and also passed as the install URL in the shared link
	 * metadata.
	 */
	private final String _LINK_MARKET = "market://details?id=com.bratavia.control.app.new2";
	/**
	 * Web form of the store page, passed as the link URL when sharing through sendKakao.
	 */
	private final String _LINK_URL = "https://play.google.com/store/apps/details?id=com.bratavia.control.app.new2";
	
	/* TABLE VIEW DECLARE*/
	private TableLayout tableLayoutMiddle;
	private TextView textview01, textview02, textview02Special;
	private TextView tRow03specialText;
	private ImageView imageView01, imageView03;
	private SeekBar seekbarSpecialShake;
		
	private ArrayAdapter<CharSequence> arrayAdapterSpinneralim;	
	/**
	 * Menu.FIRST is 1, so these item ids run from 2 to 5; onOptionsItemSelected matches against
	 * them.
	 */
	private static final int OPTION_MENU_01 = Menu.FIRST + 1;
	private static final int OPTION_MENU_02 = Menu.FIRST + 2;
	private static final int OPTION_MENU_03 = Menu.FIRST + 3;
	private static final int OPTION_MENU_04 = Menu.FIRST + 4;
	
	/**
	 * Screen size from HpInfo, read once in onCreate and used only to size the app detail popup.
	 */
	private int SCREEN_HEIGHT;
	private int SCREEN_WIDTH;
	private HpInfo hpInfo;
	
	/**
	 * Everything after setContentView sits in one try block, so a failure leaves the later fields
	 * null and the matching screens do nothing.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.four_intent);
		/* COMMON VARIABLE */		
		try{		
			layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
			mContext = getApplicationContext();
			// Kept as a field so the toggle listener can start the same service without rebuilding
			// the intent.
			intentService = new Intent(this, OrientLockerService.class);
			
			tableLayoutMiddle = (TableLayout)findViewById(R.id.config_table_middle);
			arrayAdapterSpinneralim = ArrayAdapter.createFromResource(this,
		              R.array.alimbarspiner, R.layout.spinner_item);
			arrayAdapterSpinneralim.setDropDownViewResource(android.R.layout.simple_list_item_1);
			hpInfo = new HpInfo(this);
			SCREEN_HEIGHT = hpInfo.getSysScreenMaxHeigth();
			SCREEN_WIDTH = hpInfo.getSysScreenMaxWidth();

			 // Run last so that a failure while adding the ad cannot leave the inflater, table
			 // layout or screen size unset.
			 displayAdView();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Each item gets an icon and a letter shortcut from a to d, in the same order as the ids.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
				
		menu.add(Menu.NONE, OPTION_MENU_01, Menu.NONE, getResources().getString(R.string.app_optionmenu_like)).setIcon(R.drawable.icon_star).setAlphabeticShortcut('a');	
		menu.add(Menu.NONE, OPTION_MENU_02, Menu.NONE, getResources().getString(R.string.app_optionmenu_setting)).setIcon(R.drawable.icon_setting).setAlphabeticShortcut('b');
		menu.add(Menu.NONE, OPTION_MENU_03, Menu.NONE, getResources().getString(R.string.app_optionmenu_share)).setIcon(R.drawable.icon_share).setAlphabeticShortcut('c');			
		menu.add(Menu.NONE, OPTION_MENU_04, Menu.NONE, getResources().getString(R.string.app_optionmenu_kakaoshare)).setIcon(R.drawable.btn_kakao).setAlphabeticShortcut('d');
		
		return true;
	}
	
	/**
	 * A case sets isReturnValue only after its action returns, so if startActivity throws (for
	 * example when no app handles the market URI) the exception is logged and the item falls
	 * through to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isReturnValue = false;
		
		try{
			switch(item.getItemId()){
			case OPTION_MENU_01:
				Uri marketApp = Uri.parse(_LINK_MARKET);
				Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(marketApp);				
				startActivity(marketIntent);
				isReturnValue = true;
				break;
			// Opens BasicIntent with the same zoom transition that onBackPressed plays in reverse.
			case OPTION_MENU_02:	
				startActivity(new Intent(mContext,BasicIntent.class));
				overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				isReturnValue = true;
				break;
			// Plain-text share sheet; the body is a string resource followed by a newline and a
			// short link.
			case OPTION_MENU_03:
				Intent message = new Intent(Intent.ACTION_SEND);
				message.setType("text/plain");
				message.addCategory(Intent.CATEGORY_DEFAULT);
				message.putExtra(Intent.EXTRA_SUBJECT, "");
				message.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_optionmenu_title));
				message.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_optionmenu_contents)+"\n http://goo.gl/fj2RM");
				startActivity(message);
				isReturnValue = true;
				break;
			case OPTION_MENU_04:
				sendKakao();
				isReturnValue = true;
				break;
			default:
				break;}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		// Handled items report true; unknown ids and failed actions defer to the default handling.
		return isReturnValue?isReturnValue:super.onOptionsItemSelected(item);
	}
	
	
	@Override
	protected void onStart(){
		super.onStart();
	}
	
	/**
	 * Releases the banner before the activity is torn down.
	 */
	@Override
	public void onDestroy(){
		if (adView != null) {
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
	/**
	 * Rebuilding here means changes made in other screens, such as WhiteList, show up whenever
	 * this activity returns to the front.
	 */
	@Override
    protected void onResume() 
    {
        super.onResume();
        displayScreen();
    }
	
	@Override
	protected void onStop(){
	     super.onStop();
	}
	

	
	/**
	 * Activity-level click handler; its switch has no cases yet, so every click falls to default.
	 */
	public void onClick(View vm)
	{
		int id = vm.getId();
		switch(id)
		{

			default:

				break;
		}
	}
	
	/**
	 * Clears the table and inflates four content rows, separated by three line rows and followed
	 * by an empty row, then applies stored values; it is called on every resume and after every
	 * popup action.
	 */
	private void displayScreen(){
		/* COMMON VARIABLE */
		try{

			/* COMMON TABLE LAYOUT VARIABLE */
			tableLayoutMiddle.removeAllViews();
			
			/* SPECIAL EVENT ON */
			TableRow tRowSpecial = (TableRow)layoutInflater.inflate(R.layout.table_row_top, (ViewGroup) findViewById(R.id.table_row_top));
			tRowSpecial.setBackgroundResource(R.drawable.top_round_75);
			textview01 = (TextView)tRowSpecial.findViewById(R.id.table_row_top_text);
			textview01.setText(getApplicationContext().getString(R.string.threetab_special_title));
										
			imageView01 = (ImageView)tRowSpecial.findViewById(R.id.table_row_top_image_on);
			imageView01.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {	
					try{
						// Any stored value other than "True", including a missing one, counts as
						// off, so the first tap writes "True".
						if("True".equals(StringUtil.getPreferences(getApplicationContext(), "SPECIAL"))){
							StringUtil.savePreferences(getApplicationContext(), "SPECIAL", "False");
						}else{
							StringUtil.savePreferences(getApplicationContext(), "SPECIAL", "True");
						}
						
						// A running service receives a new start command, so it gets a call after
						// the flag has changed.
						if("True".equals(StringUtil.getPreferences(getApplicationContext(), "SERVICE"))){
							startService(intentService);			
						}
						
						// Refreshes only the toggle icon, list and seekbar without rebuilding the
						// table rows.
						displaySettingValue();
					}catch(Exception e){
						e.printStackTrace();
					}					
				}
			});
			
			/* MAIN LINE TEXT */
			TableRow tRow02specialTxt = (TableRow)layoutInflater.inflate(R.layout.table_row_textview, (ViewGroup) findViewById(R.id.table_row_textview));
			tRow02specialTxt.setBackgroundResource(R.drawable.middle_round_empty_75);
			textview02Special = (TextView)tRow02specialTxt.findViewById(R.id.table_row_text);
			textview02Special.setText(getApplicationContext().getString(R.string.threetab_special_summary));
			textview02Special.setTextColor(getResources().getColor(R.color.panel_color_red_nor));
			
			/* SHAKE SEEKBAR */
			final TableRow tRow03specialSeek = (TableRow)layoutInflater.inflate(R.layout.table_row_seek, (ViewGroup) findViewById(R.id.table_row_seekbar));
			tRow03specialSeek.setBackgroundResource(R.drawable.middle_round_empty_75);
			tRow03specialText = (TextView)tRow03specialSeek.findViewById(R.id.table_row_text);			
			seekbarSpecialShake = (SeekBar)tRow03specialSeek.findViewById(R.id.row_seekbar);
			// Progress runs from 0 to 4 and is stored as progress plus one, so the saved shake
			// value is 1 to 5.
			seekbarSpecialShake.setMax(4);
			// The listener is not attached yet, so this placeholder is not saved;
			// displaySettingValue then moves the bar to the stored value.
			seekbarSpecialShake.setProgress(1);
			seekbarSpecialShake.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {			
				public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
					try{						
						// When the flag is true, one change is shown and stored neither here nor
						// in the text; the flag is cleared after every call, so it can skip at
						// most one change.
						if (!isDefaultSelectionSpecial) {
							// Example: progress 2 gives value 3, which is shown in the row and
							// saved as "3". Programmatic setProgress calls from
							// displaySettingValue also land here, and they rewrite the value that
							// was just read.
							final int value = progress+1;
							tRow03specialText.setText(value+"");
							StringUtil.savePreferences(getApplicationContext(), "shake_special_int_value", value+"");
						}
						isDefaultSelectionSpecial = false;
						
					}catch(Exception e){
						e.printStackTrace();
					}					
				}
				
				public void onStartTrackingTouch(SeekBar seekBar) {}
				public void onStopTrackingTouch(SeekBar seekBar) {}
			});
						
			/* WHITELIST ROW */
			final TableRow tRow02 = (TableRow)layoutInflater.inflate(R.layout.table_row_optimizer, (ViewGroup) findViewById(R.id.table_row_whitelist));
			tRow02.setBackgroundResource(R.drawable.bottom_round_75);
			textview02 = (TextView)tRow02.findViewById(R.id.table_row_text);			
			textview02.setText(getApplicationContext().getString(R.string.threetab_special_seek_summary));
			textview02.setTextColor(getResources().getColor(R.color.cus_title_color));
										
			imageView03 = (ImageView)tRow02.findViewById(R.id.table_row_image_optimizer);
			imageView03.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {	
					// Opens the whitelist screen; this button is hidden unless the special flag is
					// "True".
					startActivity(new Intent(getApplicationContext(),WhiteList.class));
					overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				}
			});
			
									
			// Three separate line rows are inflated because a view can have only one parent in the
			// table.
			TableRow lineOne = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup) findViewById(R.id.table_line));
			TableRow lineOne1 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup) findViewById(R.id.table_line));
			TableRow lineOne2 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup) findViewById(R.id.table_line));
			
			TableRow hiddenEmptytRow = (TableRow)layoutInflater.inflate(R.layout.table_row_hidden_empty_top, (ViewGroup) findViewById(R.id.table_hidden_empty_top));
			
			// The rows go in at indexes 0 to 7, each equal to the current child count, so they
			// appear in this order.
			tableLayoutMiddle.addView(tRowSpecial, 0);
			tableLayoutMiddle.addView(lineOne, 1);
			tableLayoutMiddle.addView(tRow02specialTxt, 2);
			tableLayoutMiddle.addView(lineOne1, 3);
			tableLayoutMiddle.addView(tRow03specialSeek, 4);
			tableLayoutMiddle.addView(lineOne2, 5);
			tableLayoutMiddle.addView(tRow02, 6);
			tableLayoutMiddle.addView(hiddenEmptytRow, 7);
			// Needs imageView01, imageView03, seekbarSpecialShake and tRow03specialText, which are
			// all assigned above, so it must run after the rows are built.
			displaySettingValue();
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/* Applies the stored special-app settings to the list, toggle and seekbar */
	private void displaySettingValue(){
		try{			
			// Built even when the feature is off, though then it is not shown.
			final ArrayList<SysListVO> arr = specialAppList();
			final ListView listView = (ListView)findViewById(R.id.listView1);
			
			// On: the start icon, the whitelist button and a fresh adapter with the entrance
			// animation. Off: the list and whitelist button become invisible but keep their space
			// in the layout.
			if("True".equals(StringUtil.getPreferences(this, "SPECIAL"))){
				imageView01.setBackgroundResource(R.drawable.setting_start);
				imageView03.setVisibility(View.VISIBLE);
								
				// A new adapter is made on every refresh; onItemClick reads items from this field,
				// and it is set before the list's click listener, so a click always finds it
				// assigned.
				adapter = new SeletedSpecialListadapter(getApplicationContext(),R.layout.table_row_special_list, arr);
				listView.setOnItemClickListener(this);
				listView.setDividerHeight(1);
				listView.setAdapter(adapter);
				// Sets a layout animation on the list before it becomes visible.
				listViewAnimation(listView);
				listView.setVisibility(View.VISIBLE);
			}else{
				imageView01.setBackgroundResource(R.drawable.setting_stop);
				imageView03.setVisibility(View.INVISIBLE);
				listView.setVisibility(View.INVISIBLE);
			}

			// The stored value is a string from 1 to 5; a missing or empty value becomes "1",
			// which is progress 0.
			String specialProcgressVal = StringUtil.getPreferences(getApplicationContext(), "shake_special_int_value");			
			if (specialProcgressVal == null || "".equals(specialProcgressVal)) {specialProcgressVal = "1";}
			// Example: stored "4" gives progress 3. A value that is not a number throws here, and
			// the catch then skips the text and enabled state below.
			seekbarSpecialShake.setProgress(Integer.parseInt(specialProcgressVal)-1);
			
			// The number is shown in both cases; only the enabled state follows the special flag.
			if("True".equals(StringUtil.getPreferences(getApplicationContext(), "SPECIAL"))){
				tRow03specialText.setText(specialProcgressVal);
				seekbarSpecialShake.setEnabled(true);
			}else{
				tRow03specialText.setText(specialProcgressVal);
				seekbarSpecialShake.setEnabled(false);
			}			
			tRow03specialText.setTextColor(Color.BLUE);

		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/* Collects the launcher apps that are marked as special apps */
	private ArrayList<SysListVO> specialAppList(){
		final ArrayList<SysListVO> listVoSpecial = new ArrayList<SysListVO>();
		
		try{			
			final PackageManager pm = getPackageManager();
	        // Matches every activity that appears in the launcher, so only launchable apps can be
	        // listed.
	        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
	        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	        final List<ResolveInfo> pkgAppsList = pm.queryIntentActivities( mainIntent, PackageManager.GET_ACTIVITIES);
	        
	        for(ResolveInfo resolveInfo : pkgAppsList)
	        {
	            // An app is included only when the preference keyed by its package name equals
	            // "Special App"; the popup's delete button removes that key, which drops the app
	            // from this list.
	            if("Special App".equals(StringUtil.getPreferences(mContext, resolveInfo.activityInfo.packageName))){
					// The last field is the app's rotation mode, read from the package name plus
					// "_ROT"; the other numeric and text fields are fixed defaults.
					listVoSpecial.add(new SysListVO("1", resolveInfo.loadLabel(pm).toString(), resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.loadIcon(pm),0,0,"","",0L,"", StringUtil.getPreferences(mContext, resolveInfo.activityInfo.packageName+"_ROT")));
	            }
	        }
		}catch (Exception e) {
			e.printStackTrace();
		}
		// On failure the apps gathered so far are returned, which may be an empty list.
		return listVoSpecial;
	}	
	
	private void listViewAnimation(ListView listview){
		/* ANIMATION SETTING */
		final AnimationSet animationSet = new AnimationSet(true);
		// Fade from transparent to opaque over 50 ms.
		Animation animation = new AlphaAnimation(0, 1);
		animation.setDuration(50);
		animationSet.addAnimation(animation);
		
		// Each row slides down from one of its own heights above its final place to that place,
		// over 200 ms.
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(200);
		animationSet.addAnimation(animation);
		
		// The set lasts as long as its longest child, 200 ms, so a delay of 0.5 starts each row
		// 100 ms after the one before it.
		final LayoutAnimationController controller = new LayoutAnimationController(animationSet, 0.5f);
		listview.setLayoutAnimation(controller);		
	}
	
	/**
	 * Guard read by the seekbar listener; it starts false and the listener sets it back to false
	 * after each change.
	 */
	private boolean isDefaultSelectionSpecial;

		/**
		 * Plays the reverse zoom transition, matching the zoom used when screens are opened from
		 * here.
		 */
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			overridePendingTransition(R.anim.zoom_disappear, R.anim.zoom_rev_appear);
		}

	/**
	 * Builds one metadata map for Android phones carrying the install and execute URLs, then opens
	 * the chat-app link only if the helper reports that its intent is available; otherwise nothing
	 * happens.
	 */
	private void sendKakao() {
		try {
			ArrayList<Map<String, String>> metaInfoArray = new ArrayList<Map<String, String>>();

			// Hashtable rejects null keys and values; every entry here is a non-null constant.
			Map<String, String> metaInfoAndroid = new Hashtable<String, String>(1);
			metaInfoAndroid.put("os", "android");
			metaInfoAndroid.put("devicetype", "phone");
			metaInfoAndroid.put("installurl", _LINK_MARKET);
			metaInfoAndroid.put("executeurl", "lockerHeartExe://startLockerActivity");

			metaInfoArray.add(metaInfoAndroid);

			KakaoLink kakaoLink = KakaoLink.getLink(getApplicationContext());

			if (kakaoLink.isAvailableIntent()) {
				String msg = getResources().getString(R.string.app_optionmenu_contents);
				// The version name comes from this package's own PackageInfo; a lookup failure is
				// caught below and nothing is sent.
				kakaoLink.openKakaoAppLink(this, _LINK_URL, msg, getPackageName(), getPackageManager().getPackageInfo(getPackageName(), 0).versionName, getResources().getString(R.string.app_optionmenu_title), "UTF-8", metaInfoArray);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes into the adapter built by the latest displaySettingValue call.
		popupSpecialApp((SysListVO)adapter.getItem(position));
	}		
	private SeletedSpecialListadapter adapter;

	/**
	 * Package name of the app shown in the popup; the button listeners read this field when they
	 * are clicked, not when they are created.
	 */
	private String popupPkgName;
	private PopupWindow popupWindowEnd;
	/**
	 * Opens a focusable popup for one listed app whose buttons each store a rotation mode or
	 * remove settings, rebuild the screen and close the popup.
	 */
	private void popupSpecialApp(SysListVO vo){
			try{
				
				this.popupPkgName = vo.getValue();
				String appName = vo.getName();	
				// Width is 90 percent of the screen with integer division, for example 1080 - 108
				// = 972.
				final int _POP_WIDTH = SCREEN_WIDTH-(SCREEN_WIDTH/10);
				// Height is two thirds of the screen, for example 1920 - 640 = 1280.
				final int _POP_HEIGHT = SCREEN_HEIGHT-(SCREEN_HEIGHT/3);
				
				LayoutInflater inflater = getLayoutInflater();			
				View layout = inflater.inflate(R.layout.popup_app_many_detail, (ViewGroup) findViewById(R.id.popDetail));	
				// The true argument makes the popup focusable, so it takes touch and key input
				// while it is open.
				popupWindowEnd = new PopupWindow(layout, _POP_WIDTH, _POP_HEIGHT, true);			
				
				//컴포넌트 생성
				final Button pop_pkg_icon = (Button)layout.findViewById(R.id.pop_pkg_icon);
				final Button one_btn_service = (Button)layout.findViewById(R.id.one_btn_service);
				final Button two_btn_service = (Button)layout.findViewById(R.id.two_btn_service);					
				final Button three_btn_service = (Button)layout.findViewById(R.id.three_btn_service);	
				final Button four_btn_service = (Button)layout.findViewById(R.id.four_btn_service);	
				final Button five_btn_service = (Button)layout.findViewById(R.id.five_btn_service);	
				final Button seven_btn_service = (Button)layout.findViewById(R.id.seven_btn_service);	
				final Button eight_btn_service = (Button)layout.findViewById(R.id.eight_btn_service);	
				final Button nine_btn_service = (Button)layout.findViewById(R.id.nine_btn_service);
				final Button ten_btn_service = (Button)layout.findViewById(R.id.ten_btn_service);	
				final Button elev_btn_service = (Button)layout.findViewById(R.id.elev_btn_service);
				final Button fourty_btn_service = (Button)layout.findViewById(R.id.fourty_btn_service);
				final Button twelv_btn_service = (Button)layout.findViewById(R.id.twelv_btn_service);
				final Button delte_btn_service = (Button)layout.findViewById(R.id.delete_btn_service);
							
				Button pop_btnClose = (Button)layout.findViewById(R.id.btnClose);
				pop_pkg_icon.setCompoundDrawablesWithIntrinsicBounds(vo.getDrawable(), null, null,null);
				pop_pkg_icon.setText(appName);
								
				// Reads the marker key, which holds "Special App" for every app that reaches this
				// popup through the list.
				final String ROT_STATUS = StringUtil.getPreferences(mContext, popupPkgName);
				boolean isSpecialPkg = false;
				if("Special App".equals(ROT_STATUS)){
					isSpecialPkg = true;
				}else{
					isSpecialPkg = false;
				}
				
				// Each mode button below follows the same steps: save the mode through
				// saveRotPreferences, rebuild the screen so the list shows the new mode, and show
				// a toast if that fails.
				one_btn_service.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {		
						try{
							StringUtil.saveRotPreferences(mContext, popupPkgName, "PORTRAIT");																			
							displayScreen();
						}catch(Exception e){
							Toast.makeText(SpecialIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
						}
						// The popup is dismissed whether or not the save worked.
						popupWindowEnd.dismiss();	
					}
				});	
				
				two_btn_service.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						try{
							StringUtil.saveRotPreferences(mContext, popupPkgName, "LANDSCAPE");							
							displayScreen();
						}catch(Exception e){
							Toast.makeText(SpecialIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
						}
						popupWindowEnd.dismiss();
					}
				});
				three_btn_service.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						try{
							StringUtil.saveRotPreferences(mContext, popupPkgName, "REV_PORTRAIT");								
							displayScreen();
						}catch(Exception e){
							Toast.makeText(SpecialIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
						}
						popupWindowEnd.dismiss();
					}
				});	
				four_btn_service.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {	
						try{
							StringUtil.saveRotPreferences(mContext, popupPkgName, "REV_LANDSCAPE");								
							displayScreen();
						}catch(Exception e){
							Toast.makeText(SpecialIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
						}
						popupWindowEnd.dismiss();	
					}
				});	
				five_btn_service.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {// 일반 회전
						try{
							StringUtil.saveRotPreferences(mContext, popupPkgName, "AUTO_ROTATION");								
							displayScreen();
						}catch(Exception e){
							Toast.makeText(SpecialIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
						}
						popupWindowEnd.dismiss();	
					}
				});	
				seven_btn_service.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {	
						try{
							StringUtil.saveRotPreferences(mContext, popupPkgName, "FORCE_PORTRAIT");								
							displayScreen();
						}catch(Exception e){
							Toast.makeText(SpecialIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
						}
						popupWindowEnd.dismiss();	
					}
				});
				
				eight_btn_service.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {	
						try{
							StringUtil.saveRotPreferences(mContext, popupPkgName, "FORCE_LANDSCAPE");								
							displayScreen();
						}catch(Exception e){
							Toast.makeText(SpecialIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
						}
						popupWindowEnd.dismiss();	
					}
				});
				
				nine_btn_service.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {	
						try{
							StringUtil.saveRotPreferences(mContext, popupPkgName, "FORCE_REV_PORTRAIT");								
							displayScreen();
						}catch(Exception e){
							Toast.makeText(SpecialIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
						}
						popupWindowEnd.dismiss();	
					}
				});
				ten_btn_service.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {	
						try{
							StringUtil.saveRotPreferences(mContext, popupPkgName, "FORCE_REV_LANDSCAPE");								
							displayScreen();
						}catch(Exception e){
							Toast.makeText(SpecialIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
						}
						popupWindowEnd.dismiss();	
					}
				});	
				
				elev_btn_service.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						try{
							StringUtil.saveRotPreferences(mContext, popupPkgName, "FORCE_AUTO_ROTATION");								
							displayScreen();
						}catch(Exception e){
							Toast.makeText(SpecialIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
						}
						popupWindowEnd.dismiss();	
					}
				});	
				
				fourty_btn_service.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						try{
							StringUtil.saveRotPreferences(mContext, popupPkgName, "FORCE_AUTO_LAND_ROTATION");								
							displayScreen();
						}catch(Exception e){
							Toast.makeText(SpecialIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
						}
						popupWindowEnd.dismiss();	
					}
				});	
				
				twelv_btn_service.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						try{
							// Removes only the rotation key, so the app stays in the list with no
							// mode.
							StringUtil.deletePreferences(mContext, popupPkgName+"_ROT");								
							displayScreen();
						}catch(Exception e){
							Toast.makeText(SpecialIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
						}
						popupWindowEnd.dismiss();	
					}
				});		
				
				// Removes the rotation key and then the marker key, so specialAppList no longer
				// includes this app after the rebuild.
				delte_btn_service.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						try{									
							StringUtil.deletePreferences(mContext, popupPkgName+"_ROT");		
							StringUtil.deletePreferences(mContext, popupPkgName);								
							displayScreen();
						}catch(Exception e){
							Toast.makeText(SpecialIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
						}
						popupWindowEnd.dismiss();	

					}
				});						
							
				// Closes the popup without changing any preference.
				pop_btnClose.setOnClickListener(new Button.OnClickListener() {@Override
					public void onClick(View v) {
					popupWindowEnd.dismiss();}});
				
			    popupWindowEnd.setFocusable(true);
			    popupWindowEnd.update();		        
			    // Anchored to the bottom and raised by a fifth of the popup height, for example
			    // 1280 / 5 = 256 pixels.
			    popupWindowEnd.showAtLocation(layout, Gravity.BOTTOM, 0, _POP_HEIGHT/5);
			}catch(Exception e){
				Toast.makeText(SpecialIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
	}

	 /**
	  * Creates a smart banner, puts it in the ad container and requests an ad; any failure, such
	  * as a missing container, is logged and the screen works without ads.
	  */
	 private void     displayAdView(){	    	
	    	try{
	    		layoutAds = (LinearLayout)findViewById(R.id.adLayout);
	    		adView = new AdView(this);
	    		adView.setAdSize(AdSize.SMART_BANNER);
	    		// The ad unit id comes from StaticVoSetting.
	    		adView.setAdUnitId(StaticVoSetting.publisherId);
	    		
	    		adView.setAdListener(new AdListener() {	    			
				    @Override
				    public void onAdLoaded() {
				      super.onAdLoaded();
				      
				      // Picks the entrance animation: 1 to 4 choose center, right, left or bottom,
				      // and any other value uses the top animation.
				      final int random = StringUtil.randomNumber();
				      
				      if(layoutAds != null){			
				    	  if(random == 1){
				    		  layoutAds.setAnimation(StringUtil.animatZoomCenterToCenter(getApplicationContext()));	
				    	  }else if(random == 2){
				    		  layoutAds.setAnimation(StringUtil.animatZoomRightToCenter(getApplicationContext()));
				    	  }else if(random == 3){
				    		  layoutAds.setAnimation(StringUtil.animatZoomLeftToCenter(getApplicationContext()));
				    	  }else if(random == 4){
				    		  layoutAds.setAnimation(StringUtil.animatZoomBottomToCenter(getApplicationContext()));
				    	  }else{
				    		  layoutAds.setAnimation(StringUtil.animatZoomTopToCenter(getApplicationContext()));
				    	  }
				    	  
				      }				      
				    }
			    });	    		
	    		
	    		// The banner is added to the container before the request, so a loaded ad can be
	    		// shown in place.
	    		layoutAds.addView(adView);
	    		AdRequest adRequest = new AdRequest.Builder().build();
			    adView.loadAd(adRequest);
			}catch(Exception e){
				e.printStackTrace();
			}
	    }	
	 
	 
	
}
