/*
 * Shows a fixed, animated list of eleven rotation-mode descriptions, each an icon with a name and
 * an explanation, above a banner ad, and offers an options menu to rate the app, open settings,
 * share as plain text, or share through KakaoLink. onCreate builds the list first and the ad
 * second. Each step catches its own exceptions, so a failure in one still leaves the screen and
 * the other step running. The ad view is created in displayAdView and released in onDestroy, the
 * only two places that touch it.
 */
package com.bratavia.control.app.new2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bratavia.control.app.new2.vo.KakaoLink;
import com.bratavia.control.app.new2.vo.RotationDescripListadapter;
import com.bratavia.control.app.new2.vo.StaticVoSetting;
import com.bratavia.control.app.new2.vo.StringUtil;
import com.bratavia.control.app.new2.vo.SysListVO;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class RotationDescipIntent extends Activity implements View.OnClickListener{
	
	/**
	 * Market URI opened by the rating menu item and also sent as the install URL in the Kakao meta
	 * info.
	 */
	private final String _LINK_MARKET = "market://details?id=com.bratavia.control.app.new2";

	/**
	 * Web address of the same store page, sent as the link of the Kakao message.
	 */
	private final String _LINK_URL = "https://play.google.com/store/apps/details?id=com.bratavia.control.app.new2";
	
	/**
	 * Application context assigned in onCreate; it is null until then, and displayScreen and the
	 * settings menu item read strings and build intents through it.
	 */
	private Context mContext;

	/**
	 * Menu.FIRST is 1, so these ids are 2 to 5; onOptionsItemSelected switches on exactly these
	 * four values.
	 */
	private static final int OPTION_MENU_01 = Menu.FIRST + 1;
	private static final int OPTION_MENU_02 = Menu.FIRST + 2;
	private static final int OPTION_MENU_03 = Menu.FIRST + 3;
	private static final int OPTION_MENU_04 = Menu.FIRST + 4;

	/**
	 * Stays null if displayAdView throws before creating it, which is why onDestroy checks it.
	 */
	private AdView adView;
	private LinearLayout layoutAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rotationdescrip_intent);

		try {

			// Must be assigned before displayScreen, which looks up every row's strings through
			// mContext.
			mContext = getApplicationContext();

			displayScreen();
			
			// displayScreen swallows its own errors, so the ad still loads when the list fails.
			displayAdView();	

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	


	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		
		super.onCreateOptionsMenu(menu);
		
		// Items use order Menu.NONE, so they appear in the order added, with shortcuts a to d.
		MenuItem mnu01	= menu.add(Menu.NONE, RotationDescipIntent.OPTION_MENU_01, Menu.NONE, getResources().getString(R.string.app_optionmenu_like));
		mnu01.setIcon(R.drawable.icon_star);
		mnu01.setAlphabeticShortcut('a');
					    
	    MenuItem mnu02 = menu.add(Menu.NONE, RotationDescipIntent.OPTION_MENU_02, Menu.NONE,  getResources().getString(R.string.app_optionmenu_setting));
	    mnu02.setIcon(R.drawable.icon_setting);
	    mnu02.setAlphabeticShortcut('b');
	    
	    MenuItem mnu03 = menu.add(Menu.NONE, RotationDescipIntent.OPTION_MENU_03, Menu.NONE,  getResources().getString(R.string.app_optionmenu_share));
	    mnu03.setIcon(R.drawable.icon_share);
	    mnu03.setAlphabeticShortcut('c');


	    MenuItem mnu04	= menu.add(Menu.NONE, RotationDescipIntent.OPTION_MENU_04, Menu.NONE,  getResources().getString(R.string.app_optionmenu_kakaoshare));
	    mnu04.setIcon(R.drawable.btn_kakao);
	    mnu04.setAlphabeticShortcut('d');
		
		// Returning true lets the menu be shown.
		return true;		
	}
	
	@Override
	public boolean onOptionsItemSelected (MenuItem item){
		
		// Stays true for the four own ids, marking the selection as handled; any other id takes
		// the base class answer.
		boolean result = true;
		
		try{

			switch (item.getItemId()){
			
		    case RotationDescipIntent.OPTION_MENU_01:
		    	
		    	// If no app handles the market scheme, startActivity throws, and the catch below
		    	// falls back to the base class result.
		    	Uri uri = Uri.parse(_LINK_MARKET);
		    	Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(uri);
		    	
		    	startActivity(marketIntent);  
		    	
		        break;					         
		        
		    case RotationDescipIntent.OPTION_MENU_02:
			  	
		    	startActivity(new Intent(mContext, BasicIntent.class));
		    	// Zoom-in transition; onBackPressed plays the reverse pair when leaving a screen.
		    	overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
		    	
		    	break;
		    	
		    case RotationDescipIntent.OPTION_MENU_03:

				// Without a chooser wrapper, the system resolves this send to any activity that
				// accepts plain-text sends in the default category.
				Intent toSendIntent = new Intent();
				toSendIntent.setAction(android.content.Intent.ACTION_SEND);
				toSendIntent.setType("text/plain");
				toSendIntent.addCategory(Intent.CATEGORY_DEFAULT);
				toSendIntent.putExtra(Intent.EXTRA_SUBJECT, "" );
				toSendIntent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_optionmenu_title) );
				// The body is the shared contents string, then a newline and a short link.
				toSendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_optionmenu_contents) + "\n http://goo.gl/fj2RM");
				
				startActivity(toSendIntent);
		    	
		    	break;
		    	
		    case RotationDescipIntent.OPTION_MENU_04:
		    	// sendKakao catches its own errors and silently does nothing when the Kakao intent
		    	// is unavailable.
		    	sendKakao();
		    	break;
		    	
		    	
			    default:
				     result = super.onOptionsItemSelected (item);
			}	
						
			
		}catch(Exception e){
			e.printStackTrace();
			// After a failure, the base class decides the return value instead of reporting the
			// item as handled.
			result = super.onOptionsItemSelected (item);
		}
		
		return result;
		
	}
	

	@Override
	protected void onStart() {
		super.onStart();
	}

	
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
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
		final int resId = v.getId();

		switch (resId) {
		}

	}

	/**
	 * Rows are SysListVO values built from an icon resource, a name and a comment string; list
	 * order here is display order.
	 */
	@SuppressWarnings("unused")
	private void displayScreen() {

		try {

			final ListView selectedListView = (ListView) this.findViewById(R.id.listViewDescrip);

			ArrayList<SysListVO> arr = new ArrayList<SysListVO>();

			arr.add(new SysListVO(R.drawable.noti_mo_gen_po_60_disable, mContext.getString(R.string.one_service_name),			mContext.getString(R.string.one_btn_service_name_comment)));
			arr.add(new SysListVO(R.drawable.noti_mo_gen_la_60_disable, mContext.getString(R.string.two_service_name),			mContext.getString(R.string.two_btn_service_name_comment)));
			arr.add(new SysListVO(R.drawable.noti_mo_gen_po_re_60_disable, mContext.getString(R.string.three_service_name),	mContext.getString(R.string.three_btn_service_name_comment)));
			arr.add(new SysListVO(R.drawable.noti_mo_gen_la_re_60_disable, mContext.getString(R.string.four_service_name),		mContext.getString(R.string.four_btn_service_name_comment)));
			arr.add(new SysListVO(R.drawable.noti_mo_gen_rot_no, mContext.getString(R.string.five_service_name),				mContext.getString(R.string.five_btn_service_name_comment)));

			arr.add(new SysListVO(R.drawable.noti_mo_gen_po_force_60_disable, mContext.getString(R.string.seven_service_name),		mContext.getString(R.string.seven_btn_service_name_comment)));
			arr.add(new SysListVO(R.drawable.noti_mo_gen_la_force_60_disable, mContext.getString(R.string.eight_service_name),		mContext.getString(R.string.eight_btn_service_name_comment)));
			arr.add(new SysListVO(R.drawable.noti_po_re_force_60_disable, mContext.getString(R.string.nine_service_name),		mContext.getString(R.string.nine_btn_service_name_comment)));
			arr.add(new SysListVO(R.drawable.noti_la_re_force_60_disable, mContext.getString(R.string.ten_service_name),		mContext.getString(R.string.ten_btn_service_name_comment)));
			arr.add(new SysListVO(R.drawable.noti_auto_rot_force_60_disable, mContext.getString(R.string.elev_service_name),			mContext.getString(R.string.elev_btn_service_name_comment)));

			arr.add(new SysListVO(R.drawable.noti_auto_la_force_60_disable, mContext.getString(R.string.fourty_service_name),			mContext.getString(R.string.fourty_btn_service_name_comment)));


			// The adapter inflates table_row_descript_list for each of the eleven entries.
			RotationDescripListadapter rotationDescripListadapter = new RotationDescripListadapter(getApplicationContext(), R.layout.table_row_descript_list, arr);

			selectedListView.setDividerHeight(1);

			selectedListView.setAdapter(rotationDescripListadapter);
			// The layout animation is attached after the adapter, so it plays on the list's next
			// layout pass and the rows animate as they first appear.
			this.listViewAnimation(selectedListView);


		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Each row fades in over 50 ms while sliding from one row height above its slot over 150 ms.
	 * The set lasts 150 ms, and the 0.5 delay staggers rows by half that, 75 ms, so the third row
	 * starts at 150 ms.
	 */
	private void listViewAnimation(ListView listView) {

		// true makes both child animations share one interpolator.
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(150);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		listView.setLayoutAnimation(controller);

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// Runs after super.onBackPressed has finished the activity, so this exit transition
		// replaces the default one.
		overridePendingTransition(R.anim.zoom_disappear, R.anim.zoom_rev_appear);
	}
	
	
	/**
	 * Builds one meta-info map for Android phones, with the market install URL and an execute URL
	 * scheme. When KakaoLink reports its intent as available, it opens a link carrying the web
	 * URL, message, package name, installed version name, title and UTF-8 encoding. A failed
	 * package lookup or link call is caught and printed.
	 */
	private void sendKakao(){
		
		try {
			
			
	        final ArrayList<Map<String, String>> metaInfoArray = new ArrayList<Map<String, String>>();

	        // Hashtable rejects null keys and values; every value put here is a literal or a
	        // constant.
	        Map<String, String> metaInfoAndroid = new Hashtable<String, String>(1);
	        metaInfoAndroid.put("os", "android");
	        metaInfoAndroid.put("devicetype", "phone");
	        metaInfoAndroid.put("installurl",  _LINK_MARKET);
	        metaInfoAndroid.put("executeurl",  "lockerHeartExe://startLockerActivity");

	        metaInfoArray.add(metaInfoAndroid);
			
			String message = getResources().getString(R.string.app_optionmenu_contents);

			final KakaoLink kakaoLink = KakaoLink.getLink(getApplicationContext());
			
			
			
			if(kakaoLink.isAvailableIntent()){
				kakaoLink.openKakaoAppLink(this,
						_LINK_URL,
						message,
						getPackageName(),
						getPackageManager().getPackageInfo(getPackageName(), 0).versionName,
						getResources().getString(R.string.app_optionmenu_title),
						"UTF-8",
						metaInfoArray);
	        }
			
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	
	}
	

	/**
	 * Creates a smart-banner AdView with the unit id from StaticVoSetting, adds it to adLayout,
	 * then requests an ad; the listener picks an entrance animation once an ad arrives.
	 */
	private void displayAdView(){  	
		
		try{
			layoutAds = (LinearLayout) findViewById(R.id.adLayout);
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId( StaticVoSetting.publisherId );
			adView.setAdListener(new AdListener() {
				public void onAdLoaded() {
					super.onAdLoaded();

					// Values 1 to 4 choose a specific zoom direction; any other value falls
					// through to the top-to-center zoom.
					int random  = StringUtil.randomNumber();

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

			// The view is attached to the layout before loadAd; if adLayout is missing, this
			// throws into the catch and no ad is requested.
			layoutAds.addView(adView);

			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}catch(Exception e){
			e.printStackTrace();
		}	

	}



}
