/*
 * Activity for a "more" screen with three parts: a header row in a table, a list of other apps
 * from MyAppListadapter, and a banner ad at the bottom. onCreate sets the layout, then
 * displayScreen fills the table and list, then displayAdView adds and loads the ad. Each of these
 * catches and prints its own errors, so one failing part leaves the others working. The options
 * menu opens this app's store page, the BasicIntent settings screen, a plain-text share, or a
 * share through the KakaoLink helper. The ad view is released in onDestroy.
 */
package com.bratavia.control.app.new2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bratavia.control.app.new2.vo.KakaoLink;
import com.bratavia.control.app.new2.vo.MyAppListadapter;
import com.bratavia.control.app.new2.vo.StaticVoSetting;
import com.bratavia.control.app.new2.vo.StringUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class MoreIntent extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Set in onCreate before displayScreen runs; displayScreen inflates both table rows with it.
	 */
	private LayoutInflater layoutInflater;
	/**
	 * The table displayScreen clears and refills; it must be looked up after setContentView.
	 */
	private TableLayout tableLayout;  
	/**
	 * Holds the header row's text view; it is assigned only in displayScreen.
	 */
	private TextView textview111;
	
	/**
	 * Ids start at Menu.FIRST + 1 and stay distinct; onOptionsItemSelected switches on these
	 * values to pick the action.
	 */
	private static final int OPTION_MENU_01 = Menu.FIRST + 1;
	private static final int OPTION_MENU_02 = Menu.FIRST + 2;
	private static final int OPTION_MENU_03 = Menu.FIRST + 3;
	private static final int OPTION_MENU_04 = Menu.FIRST + 4;
	
	/**
	 * Store-app URI for this package, used by the rate menu item and again as the install URL in
	 * sendKakao's metadata.
	 */
	private final String _LINK_MARKET = "market://details?id=com.bratavia.control.app.new2";			
	/**
	 * Web form of the store page, passed as the link in sendKakao.
	 */
	private final String _LINK_URL    = "https://play.google.com/store/apps/details?id=com.bratavia.control.app.new2";			
	
	/**
	 * Container for the ad; the ad listener also reads it to animate the banner when an ad loads.
	 */
	private LinearLayout layoutAds;
	/**
	 * Stays null until displayAdView creates it, which is why onDestroy checks it first.
	 */
	private AdView adView;
	
	// Called when the activity is first created.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			// The layout must be set first, because every findViewById call below and in the
			// display methods searches this layout.
			setContentView(R.layout.more_intent);
			
			layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			tableLayout = (TableLayout) findViewById(R.id.config_table);
			
			// Screen content is built before the ad is requested, and an exception in either
			// method stays inside that method.
			displayScreen();
			
			displayAdView();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Each title comes from a string resource, and the shortcuts 'a' to 'd' follow the menu
        // order.
        MenuItem item01 = menu.add(Menu.NONE, OPTION_MENU_01, Menu.NONE, getResources().getString(R.string.app_optionmenu_like));
        item01.setIcon(R.drawable.icon_star);
        item01.setAlphabeticShortcut('a');
        MenuItem item02 = menu.add(Menu.NONE, OPTION_MENU_02, Menu.NONE, getResources().getString(R.string.app_optionmenu_setting));
        item02.setIcon(R.drawable.icon_setting);
        item02.setAlphabeticShortcut('b');
        MenuItem item03 = menu.add(Menu.NONE, OPTION_MENU_03, Menu.NONE, getResources().getString(R.string.app_optionmenu_share));
        item03.setIcon(R.drawable.icon_share);
        item03.setAlphabeticShortcut('c');
        MenuItem item04 = menu.add(Menu.NONE, OPTION_MENU_04, Menu.NONE, getResources().getString(R.string.app_optionmenu_kakaoshare));
        item04.setIcon(R.drawable.btn_kakao);
        item04.setAlphabeticShortcut('d');
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Stays true for the four handled items; only unknown ids, or a thrown exception, fall
    	// back to the superclass result.
    	boolean result = true;
        try{
	    	switch (item.getItemId()) {
	    		case OPTION_MENU_01:
	
	    			// With no app to handle the store URI, startActivity throws and the catch
	    			// below returns the superclass result instead.
	    			Uri uri = Uri.parse(_LINK_MARKET);
	    			Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(uri);
	    			startActivity(marketIntent);    			
	    			break;			
	    			
	    		case OPTION_MENU_02:
	    			startActivity(new Intent(getApplicationContext(), BasicIntent.class));
	    			// The zoom pair applies to the transition into BasicIntent only because it is
	    			// set right after startActivity.
	    			overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
	    			break;			
	    			
	    		case OPTION_MENU_03:
	    			
	    			// Any app that accepts text/plain sends can receive this; the subject is left
	    			// empty.
	    			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
	    			intent.setType("text/plain");
	    			intent.addCategory(Intent.CATEGORY_DEFAULT);
	    			intent.putExtra(Intent.EXTRA_SUBJECT, "");						// 제목  
	    			intent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_optionmenu_title));					// 타이틀
	    			// The body is the content string followed, on a new line, by a short URL.
	    			intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_optionmenu_contents) + "\n http://goo.gl/fj2RM");	// 보낼 내용
	    			startActivity(intent);
	    			break;
	    		case OPTION_MENU_04:
	    			sendKakao();
	    			break;
	    		default:
	    			result = super.onOptionsItemSelected(item);
	    			break;
	    	}
        }catch(Exception e){
        	// Covers failed activity starts, such as a missing store or share target, so the menu
        	// tap does not crash the screen.
        	e.printStackTrace();
        	result = super.onOptionsItemSelected(item);
        }
    	return result;
    }
	
	
    /*===============================
	 *  onStart(), onPause(), onStop()
	 *===============================*/	
    @Override
    protected void onStart() {
        super.onStart();
    }

    // Called when this activity is paused.
    @Override
    protected void onPause() {
        super.onPause();
    }    

    // Called when this activity is stopped.
    @Override
    protected void onStop() {
        super.onStop();
    }

	@Override
	public void onDestroy() {
		// Null if onCreate threw before displayAdView created the view; otherwise the ad's
		// resources are released before the activity goes away.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		v.getId();
	}
	/**
	 * Clears the table, then inserts an empty spacer row at index 0 and the developer header at
	 * index 1. Because it clears first, calling it again does not duplicate rows. It then attaches
	 * the app list adapter and its entrance animation.
	 */
	private void displayScreen(){
		
		try {
			// remove all views from table layout
			tableLayout.removeAllViews();

			// inflate table layout row
			TableRow hiddenEmpty01 = (TableRow) layoutInflater.inflate(R.layout.table_row_hidden_empty, (ViewGroup) findViewById(R.id.table_hidden_empty));
			
			TableRow tRow01 = (TableRow) layoutInflater.inflate(R.layout.table_row_textview_two, (ViewGroup) findViewById(R.id.table_row_textview));
			tRow01.setBackgroundResource(R.drawable.row_all_round_75);
			textview111 = (TextView) tRow01.findViewById(R.id.table_row_text_one);
			// Header text comes from the twotab_developer string and its color from cus_root.
			textview111.setText(getApplicationContext().getString(R.string.twotab_developer));
			textview111.setTextColor(getResources().getColor(R.color.cus_root));

			
			tableLayout.addView(hiddenEmpty01, 0);
			tableLayout.addView(tRow01, 1);
			
			// listview
			MyAppListadapter adpater = new MyAppListadapter(getApplicationContext(), R.layout.table_row_myapp_list);
	        // This activity is the list's click listener, so a tap arrives in onItemClick with the
	        // row position.
	        ListView listView = (ListView) findViewById(R.id.listView1);
	        listView.setOnItemClickListener(this);
	        // A 2-pixel divider drawn with the ob_line drawable.
	        listView.setDividerHeight(2);
	        listView.setDivider(getResources().getDrawable(R.drawable.ob_line));
	        listView.setAdapter(adpater);
	        // The layout animation is set before the list's first layout, so the rows animate in
	        // when they first appear.
	        listViewAnimation("listview", listView);
	        
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	/**
	 * Positions 0 to 5 each map to one package name. Any other position falls through with no
	 * action, and the mapping relies on the adapter listing its rows in the same order.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent launchIntent;
		
		// Each position launches the installed app; when it is missing, getLaunchIntentForPackage
		// returns null, startActivity throws, and the catch opens its store page instead. With no
		// store app that throws too, and the outer catch keeps the screen open.
		try{
			if(position==0){  // ScreenFilter
				 try {
					 launchIntent = getPackageManager().getLaunchIntentForPackage("com.skyarmy.screenfilter");
					 startActivity(launchIntent);
					 // The zoom transition is applied only after a launch or store start succeeds.
					 overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				 } catch (Exception e) {
					 startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.skyarmy.screenfilter")));
					 overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				 }
			
			}else if(position==1){  //quickToucher
				 try {
					 launchIntent = getPackageManager().getLaunchIntentForPackage("com.skyarmy.quick.toucher");
					 startActivity(launchIntent);
					 overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				 } catch (Exception e) {
					 startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.skyarmy.quick.toucher")));
					 overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				 }
			}else if(position==2){  //ManagerAct
				 try {
					 launchIntent = getPackageManager().getLaunchIntentForPackage("com.manager.act");
					 startActivity(launchIntent);
					 overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				 } catch (Exception e) {
					 startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.manager.act")));
					 overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				 }
			}else if(position==3){  //Sensor cover
				 try {
					 launchIntent = getPackageManager().getLaunchIntentForPackage("com.skyarmy.sensornearcover");
					 startActivity(launchIntent);
					 overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				 } catch (Exception e) {
					 startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.skyarmy.sensornearcover")));
					 overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				 }
			}else if(position==4){  //Power Manager
				 try {
					 launchIntent = getPackageManager().getLaunchIntentForPackage("com.skyarmy.powermanager");
					 startActivity(launchIntent);
					 overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				 } catch (Exception e) {
					 startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.skyarmy.powermanager")));
					 overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				 }
			}else if(position==5){  //Smart cover
				 try {
					 launchIntent = getPackageManager().getLaunchIntentForPackage("com.skyarmy.refresh.smartcover");
					 startActivity(launchIntent);
					 overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				 } catch (Exception e) {
					 startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.skyarmy.refresh.smartcover")));
					 overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				 }
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Each row fades in over 50 ms while sliding from one full width left and one full height up
	 * to its place over 400 ms. The 0.5 delay is a fraction of the set's 400 ms duration, so each
	 * row starts 200 ms after the one before; for example, the third row (index 2) starts at 400
	 * ms.
	 */
	private void listViewAnimation(String flag, ListView listView){
        //Animation
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(50);
        set.addAnimation(animation); 
        Animation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 
        												  0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation2.setDuration(400);
        set.addAnimation(animation2);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        // Only the "listview" flag applies the controller; any other flag builds the animation and
        // changes nothing.
        if("listview".equals(flag))
        	listView.setLayoutAnimation(controller);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onBackPressed() {
		// super finishes the activity, and the reverse zoom pair set afterwards replaces the
		// default closing transition.
		super.onBackPressed();
		overridePendingTransition(R.anim.zoom_disappear, R.anim.zoom_rev_appear);
	}
	/**
	 * Builds one metadata map marking an Android phone, with install and execute URLs, and wraps
	 * it in a list. It passes that list, the web link, the content and title strings, the package
	 * name and its versionName to the helper, with UTF-8 as the encoding. Any exception, including
	 * a failed getPackageInfo lookup, is dropped with no message.
	 */
	private void sendKakao() {
		 try{
	      ArrayList<Map<String, String>> metaInfoArray = new ArrayList<Map<String, String>>();
	      
	      Map<String, String> metaInfoAndroid = new Hashtable<String, String>(1);
	      metaInfoAndroid.put("os", "android");
	      metaInfoAndroid.put("devicetype", "phone");
	      metaInfoAndroid.put("installurl", _LINK_MARKET);
	      metaInfoAndroid.put("executeurl", "lockerHeartExe://startLockerActivity");
	      metaInfoArray.add(metaInfoAndroid);

	      KakaoLink kakaoLink = KakaoLink.getLink(getApplicationContext());
	      // When the helper reports no available intent, the menu tap does nothing and shows no
	      // feedback.
	      if (kakaoLink.isAvailableIntent()) {
	          // kakaolink 실행
	    	  kakaoLink.openKakaoAppLink(this, 
									     _LINK_URL, 
									     getResources().getString(R.string.app_optionmenu_contents),
									     getPackageName(), 
									     getPackageManager().getPackageInfo(getPackageName(), 0).versionName,
									     getResources().getString(R.string.app_optionmenu_title),
									     "UTF-8",
									     metaInfoArray);
	      }
	    } catch (Exception e) {	}
	}
	/**
	 * Creates a smart-banner AdView with the publisher id from StaticVoSetting, adds it to
	 * adLayout and requests an ad. The listener animates the container once an ad arrives. Any
	 * exception is printed and leaves the screen without an ad.
	 */
	private void displayAdView(){
    	 
 		try {
 			 layoutAds = (LinearLayout)findViewById(R.id.adLayout);
 	         adView = new AdView(this);
 			 adView.setAdSize(AdSize.SMART_BANNER);
 			 adView.setAdUnitId(StaticVoSetting.publisherId);
 			 adView.setAdListener(new AdListener() {

 				 @Override
 				 public void onAdLoaded() {
 					 super.onAdLoaded();
 		     		// The random value picks the entrance animation: 1 is center, 2 is right, 3 is
 		     		// left, 4 is bottom, and any other value is top. For example, 4 zooms the
 		     		// banner in from the bottom.
 		     		int random = StringUtil.randomNumber();
 		     		
 		     		// The callback runs after onCreate, so the container is checked again before
 		     		// it is used.
 		     		if(layoutAds!=null){
         	     		if(random==1){
         	     			layoutAds.setAnimation(StringUtil.animatZoomCenterToCenter(getApplicationContext()));
         	     	 	}else if(random==2){
         	     	 		layoutAds.setAnimation(StringUtil.animatZoomRightToCenter(getApplicationContext()));
         	     	 	}else if(random==3){
         	     	 		layoutAds.setAnimation(StringUtil.animatZoomLeftToCenter(getApplicationContext()));
         	     	 	}else if(random==4){
         	     	 		layoutAds.setAnimation(StringUtil.animatZoomBottomToCenter(getApplicationContext()));
         	     	 	}else{
         	     	 		layoutAds.setAnimation(StringUtil.animatZoomTopToCenter(getApplicationContext()));
         	     	 	}
		     		}

 				 }
 			});
 			// The view is placed in the container before the request is made, so a loaded ad has
 			// somewhere to show.
 			layoutAds.addView(adView);
 			AdRequest adRequest = new AdRequest.Builder().build();
 		    adView.loadAd(adRequest);
 		} catch (Exception e) {
 			e.printStackTrace();
 		}

     }
}
