/*
 * Shows a screen of screen-rotation modes as rows with radio-style indicators, and lets a tap on a
 * row store or clear that mode. Each row's click listener reads the "ROTATION" preference through
 * StringUtil, writes either the row's own mode string or "CLEAR", starts OrientLockerService with
 * the shared intentService, and then calls imageBtnControl, which rereads the preference and
 * lights at most one indicator. onCreate must set the inflater, context, table layouts and service
 * intent before displayScreen runs, and displayScreen must assign the row views before
 * imageBtnControl touches them. An options menu offers rating, a settings screen, a plain-text
 * share and a KakaoLink share, and a banner AdView is added to its own layout.
 */
package com.bratavia.control.app.new2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class KindIntent extends Activity implements OnClickListener{
	/**
	 * Container for the banner, looked up in displayAdView; the ad listener checks it for null
	 * again when an ad arrives.
	 */
	private LinearLayout layoutAds;
	/**
	 * tableLayout holds the description row and a spacer, tableLayoutMiddle holds the mode rows
	 * and separators; displayScreen empties both before refilling them, so a rebuild does not
	 * stack a second copy of the rows.
	 */
	private TableLayout tableLayout, tableLayoutMiddle;
	private LayoutInflater layoutInflater;
	/**
	 * Radio indicators of the mode rows, assigned in displayScreen; imageDisabled dereferences
	 * them without checks, so it can only succeed after that assignment.
	 */
	private ImageView imageViewTop, imageView01, imageView02, imageView03, imageView04, imageView05, imageView06
	, imageView07, imageView08, imageView09, imageView10, imageView11, imageView13, imageView14;
	private TextView textviewTop;
	/**
	 * Row labels whose left drawable is switched between a normal icon for the selected mode and a
	 * disabled icon for all others.
	 */
	private Button textview01Btn, textview02Btn, textview03Btn, textview04Btn, textview05Btn,
	textview06Btn, textview07Btn, textview08Btn, textview09Btn, textview10Btn, textview11Btn
	, textview13Btn, textview14Btn;
	
	/**
	 * Application context, set in onCreate before init runs, because init and every preference
	 * read or write and intent built on this screen use it.
	 */
	private Context mContext;
	/**
	 * One intent reused by every row listener; it is built in onCreate before displayScreen, so it
	 * is in place before any row can be tapped.
	 */
	private Intent intentService;
	/**
	 * Stays null if displayAdView fails before creating it, which is why onDestroy checks it
	 * before destroying.
	 */
	private AdView adView;
	
	/**
	 * Menu.FIRST is 1, so the four item ids are 2, 3, 4 and 5; onOptionsItemSelected switches on
	 * them, so they must stay distinct.
	 */
	private final static int OPTION_MENU_01 = Menu.FIRST + 1;
	private final static int OPTION_MENU_02 = Menu.FIRST + 2;
	private final static int OPTION_MENU_03 = Menu.FIRST + 3;
	private final static int OPTION_MENU_04 = Menu.FIRST + 4;
	/**
	 * Market-scheme link opened with ACTION_VIEW by the rate item; the web form below it carries
	 * the same package id.
	 */
	private final String _LINK_MARKET = "market://details?id=com.bratavia.control.app.new2";
	private final String _LINK_URL = "https://play.google.com/store/apps/details?id=com.bratavia.control.app.new2";
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before the findViewById calls below, otherwise the table
        // lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_intent);
        // Any exception during setup is printed and swallowed, leaving the screen only partly
        // built rather than closing the activity.
        try{
        	layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	mContext = getApplicationContext();
        	
        	tableLayout = (TableLayout)findViewById(R.id.config_table);
    		tableLayoutMiddle = (TableLayout)findViewById(R.id.config_table_middle);
    		
    		intentService = new Intent(this, OrientLockerService.class);
    		
    		// Runs before displayScreen so the first-launch defaults are written before the screen
    		// is drawn.
    		init();
    		
    		displayScreen();
    		// Ads come last so the table is already built when the banner is attached.
    		displayAdView();
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
    
    /**
     * First-launch defaults: when the stored SERVICE value is the empty string, it writes "False"
     * to SERVICE and "True" to iffirstInstalled. Later launches find a non-empty value and skip
     * both writes; a null return also fails the equals test and writes nothing.
     */
    private void init(){
    	try{
    		String service = StringUtil.getPreferences(mContext, "SERVICE");
    		
    		if("".equals(service)){
    			StringUtil.savePreferences(mContext, "SERVICE", "False");
    			StringUtil.savePreferences(mContext, "iffirstInstalled", "True");
    		}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		MenuItem like = menu.add(Menu.NONE, OPTION_MENU_01, Menu.NONE, getResources().getString(R.string.app_optionmenu_like));
		like.setIcon(R.drawable.icon_star);
		like.setAlphabeticShortcut('a');		
		
		MenuItem setting = menu.add(Menu.NONE, OPTION_MENU_02, Menu.NONE, getResources().getString(R.string.app_optionmenu_setting));
		setting.setIcon(R.drawable.icon_setting);
		setting.setAlphabeticShortcut('b');
		
		MenuItem share = menu.add(Menu.NONE, OPTION_MENU_03, Menu.NONE, getResources().getString(R.string.app_optionmenu_share));
		share.setIcon(R.drawable.icon_share);
		share.setAlphabeticShortcut('c');
		
		MenuItem kakao = menu.add(Menu.NONE, OPTION_MENU_04, Menu.NONE, getResources().getString(R.string.app_optionmenu_kakaoshare));
		kakao.setIcon(R.drawable.btn_kakao);
		kakao.setAlphabeticShortcut('d');
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		try{
	    	switch(item.getItemId()){
	    		case OPTION_MENU_01: {
	    			// Rate item: opens the store page through the market scheme; with no app able
	    			// to handle it the catch below takes over.
	    			Uri uri = Uri.parse(_LINK_MARKET);
	    			final Intent gotoMarket = new Intent(Intent.ACTION_VIEW).setData(uri);
	    			startActivity(gotoMarket);
	              	
	    		} break;
	    		
	    		case OPTION_MENU_02:{
	    			// Settings item: opens BasicIntent. overridePendingTransition has to follow
	    			// startActivity directly for the zoom animations to apply to that transition.
	    			Intent intentSettings = new Intent(mContext, BasicIntent.class);
					startActivity(intentSettings);
					
					overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
	    		} break;
	    		
	    		case OPTION_MENU_03: {
	    			// Share item: sends plain text with an empty subject, a title string and the
	    			// contents string followed by a newline and a short link. The intent is
	    			// started directly, without a chooser.
	    			Intent share = new Intent(Intent.ACTION_SEND);
	    			share.setType("text/plain");
	    			share.addCategory(Intent.CATEGORY_DEFAULT);
	    			share.putExtra(Intent.EXTRA_SUBJECT, "");
	    			share.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_optionmenu_title));
	    			share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_optionmenu_contents) + "\n http://goo.gl/fj2RM");
	    			startActivity(share);
	    		} break;
	    		
	    		case OPTION_MENU_04: {
	    			// sendKakao catches its own exceptions, so failures there never reach the
	    			// catch below.
	    			sendKakao();
	    		} break;
	    		default : {
	    			result = super.onOptionsItemSelected(item);
	    		} break;
	    	}
    	}catch(Exception e){
    		e.printStackTrace();
    		result = super.onOptionsItemSelected(item);
    	}
    	
    	return result;
	}

	@Override
	protected void onStart() {
		super.onStart();
		
	}
	
	@Override
	public void onDestroy() {
		// Releases the banner before the activity itself is torn down.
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

	/**
	 * No view in this class is given this activity as its click listener, and the switch has only
	 * a default branch; row taps are handled by the anonymous listeners created in displayScreen.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		
		default:
			break;
		}
	}
	
	/**
	 * Builds both tables from inflated row layouts and then applies the stored mode. A row that
	 * already has a parent cannot be passed to addView, so each inflated row here must come back
	 * detached for the adds below to succeed.
	 */
	private void displayScreen(){
		try{
			tableLayout.removeAllViews();
			tableLayoutMiddle.removeAllViews();
			
			// Header row: description text, plus an image that opens RotationDescipIntent with the
			// same zoom transition as the settings item.
			TableRow tRowTop = (TableRow)layoutInflater.inflate(R.layout.table_row_optimizer, (ViewGroup)findViewById(R.id.table_row_whitelist));
			tRowTop.setBackgroundResource(R.drawable.row_all_round_75);
			textviewTop = (TextView)tRowTop.findViewById(R.id.table_row_text);
			textviewTop.setText(getApplicationContext().getString(R.string.app_kind_rotation_description));
			imageViewTop = (ImageView)tRowTop.findViewById(R.id.table_row_image_optimizer);
			imageViewTop.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent(mContext, RotationDescipIntent.class));
					overridePendingTransition(R.anim.zoom_appear, R.anim.zoom_disappear);
				}
			});
			
			// Spacer placed directly under the header; indexes 0 and 1 append because the table
			// was just emptied.
			TableRow hiddenEmpty00 = (TableRow)layoutInflater.inflate(R.layout.table_row_hidden_empty_top, (ViewGroup)findViewById(R.id.table_hidden_empty_top));
			
			tableLayout.addView(tRowTop, 0);
			tableLayout.addView(hiddenEmpty00, 1);
			
			// Each mode row follows the same pattern: a background for top, middle or bottom
			// position, a label with a leading space before its icon, an indicator image and a
			// toggle listener. Trace for row 1: stored "LANDSCAPE", tap sets "PORTRAIT" and lights
			// row 1; tap again sets "CLEAR" and no indicator is lit.
			TableRow tRow01 = (TableRow)layoutInflater.inflate(R.layout.table_row_radio, (ViewGroup)findViewById(R.id.table_row));
			tRow01.setBackgroundResource(R.drawable.rotation_background_top);
			textview01Btn = (Button)tRow01.findViewById(R.id.table_row_text);
			textview01Btn.setText(" " + getApplicationContext().getString(R.string.one_service_name));
			// Placeholder icon; imageBtnControl replaces it once displaySettingValue runs.
			textview01Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_po_60, 0, 0, 0);
			tRow01.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try{
						// The constant is compared first, so a null preference value simply takes
						// the else branch and stores this row's mode.
						if("PORTRAIT".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))){
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "CLEAR");
							// The service is started in both branches, so clearing a mode starts
							// it just as selecting one does.
							startService(intentService);
						}else{
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "PORTRAIT");
							startService(intentService);
						}
						
						// Redraws every indicator from the stored value rather than only this row,
						// so the previously selected row is switched off.
						imageBtnControl();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
			// Assigned after the listener is attached; that is fine because the listener reaches
			// this field only when tapped, after displayScreen has finished.
			imageView01 = (ImageView)tRow01.findViewById(R.id.table_row_image_on);
			
			// Rows 2 to 11 and 14 repeat row 1's pattern; only the background, label, icon and
			// stored mode string differ.
			TableRow tRow02 = (TableRow)layoutInflater.inflate(R.layout.table_row_radio, (ViewGroup)findViewById(R.id.table_row));
			tRow02.setBackgroundResource(R.drawable.rotation_background_middle);
			textview02Btn = (Button)tRow02.findViewById(R.id.table_row_text);
			textview02Btn.setText(" " + getApplicationContext().getString(R.string.two_service_name));
			textview02Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_la_60, 0, 0, 0);
			imageView02 = (ImageView)tRow02.findViewById(R.id.table_row_image_on);
			tRow02.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try{
						// Same toggle as row 1: "LANDSCAPE" becomes "CLEAR", any other value
						// becomes "LANDSCAPE".
						if("LANDSCAPE".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))){
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "CLEAR");
							startService(intentService);
						}else{
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "LANDSCAPE");
							startService(intentService);
						}
						
						imageBtnControl();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
			
			TableRow tRow03 = (TableRow)layoutInflater.inflate(R.layout.table_row_radio, (ViewGroup)findViewById(R.id.table_row));
			tRow03.setBackgroundResource(R.drawable.rotation_background_middle);
			textview03Btn = (Button)tRow03.findViewById(R.id.table_row_text);
			textview03Btn.setText(" " +getApplicationContext().getString(R.string.three_service_name));
			textview03Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_po_re_60, 0, 0, 0);
			imageView03 = (ImageView)tRow03.findViewById(R.id.table_row_image_on);
			tRow03.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try{
						if("REV_PORTRAIT".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))){
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "CLEAR");
							startService(intentService);
						}else{
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "REV_PORTRAIT");
							startService(intentService);
						}
						
						imageBtnControl();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
			
			TableRow tRow04 = (TableRow)layoutInflater.inflate(R.layout.table_row_radio, (ViewGroup)findViewById(R.id.table_row));
			tRow04.setBackgroundResource(R.drawable.rotation_background_middle);
			textview04Btn = (Button)tRow04.findViewById(R.id.table_row_text);
			textview04Btn.setText(" " + getApplicationContext().getString(R.string.four_service_name));
			textview04Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_la_re_60, 0, 0, 0);
			imageView04 = (ImageView)tRow04.findViewById(R.id.table_row_image_on);
			tRow04.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try{
						if("REV_LANDSCAPE".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))){
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "CLEAR");
							startService(intentService);
						}else{
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "REV_LANDSCAPE");
							startService(intentService);
						}
						
						imageBtnControl();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
			
			TableRow tRow05 = (TableRow)layoutInflater.inflate(R.layout.table_row_radio, (ViewGroup)findViewById(R.id.table_row));
			tRow05.setBackgroundResource(R.drawable.rotation_background_middle);
			textview05Btn = (Button)tRow05.findViewById(R.id.table_row_text);
			textview05Btn.setText(" " + getApplicationContext().getString(R.string.five_service_name));
			textview05Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_rot, 0, 0, 0);
			imageView05 = (ImageView)tRow05.findViewById(R.id.table_row_image_on);
			tRow05.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try{
						if("AUTO_ROTATION".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))){
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "CLEAR");
							startService(intentService);
						}else{
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "AUTO_ROTATION");
							startService(intentService);
						}
						
						imageBtnControl();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
			
			// Row 6 toggles "AUTO_ROTATION_CANCEL" with the same pattern; it is built and wired
			// here like the other rows.
			TableRow tRow06 = (TableRow)layoutInflater.inflate(R.layout.table_row_radio, (ViewGroup)findViewById(R.id.table_row));
			tRow06.setBackgroundResource(R.drawable.rotation_background_middle);
			textview06Btn = (Button)tRow06.findViewById(R.id.table_row_text);
			textview06Btn.setText(" "+ getApplicationContext().getString(R.string.six_service_name));
			textview06Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_rot_no_2, 0, 0, 0);
			imageView06 = (ImageView)tRow06.findViewById(R.id.table_row_image_on);
			tRow06.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try{
						if("AUTO_ROTATION_CANCEL".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))){
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "CLEAR");
							startService(intentService);
						}else{
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "AUTO_ROTATION_CANCEL");
							startService(intentService);
						}
						
						imageBtnControl();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
			
			TableRow tRow07 = (TableRow)layoutInflater.inflate(R.layout.table_row_radio, (ViewGroup)findViewById(R.id.table_row));
			tRow07.setBackgroundResource(R.drawable.rotation_background_middle);
			textview07Btn = (Button)tRow07.findViewById(R.id.table_row_text);
			textview07Btn.setText(" "+ getApplicationContext().getString(R.string.seven_service_name));
			textview07Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_po_force_60, 0, 0, 0);
			imageView07 = (ImageView)tRow07.findViewById(R.id.table_row_image_on);
			tRow07.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try{
						if("FORCE_PORTRAIT".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))){
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "CLEAR");
							startService(intentService);
						}else{
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "FORCE_PORTRAIT");
							startService(intentService);
						}
						
						imageBtnControl();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
			
			TableRow tRow08 = (TableRow)layoutInflater.inflate(R.layout.table_row_radio, (ViewGroup)findViewById(R.id.table_row));
			tRow08.setBackgroundResource(R.drawable.rotation_background_middle);
			textview08Btn = (Button)tRow08.findViewById(R.id.table_row_text);
			textview08Btn.setText(" "+ getApplicationContext().getString(R.string.eight_service_name));
			textview08Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_la_force_60, 0, 0, 0);
			imageView08 = (ImageView)tRow08.findViewById(R.id.table_row_image_on);
			tRow08.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try{
						if("FORCE_LANDSCAPE".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))){
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "CLEAR");
							startService(intentService);
						}else{
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "FORCE_LANDSCAPE");
							startService(intentService);
						}
						
						imageBtnControl();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
			
			TableRow tRow09 = (TableRow)layoutInflater.inflate(R.layout.table_row_radio, (ViewGroup)findViewById(R.id.table_row));
			tRow09.setBackgroundResource(R.drawable.rotation_background_middle);
			textview09Btn = (Button)tRow09.findViewById(R.id.table_row_text);
			textview09Btn.setText(" " + getApplicationContext().getString(R.string.nine_service_name));
			textview09Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_po_re_force_60, 0, 0, 0);
			imageView09 = (ImageView)tRow09.findViewById(R.id.table_row_image_on);
			tRow09.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try{
						if("FORCE_REV_PORTRAIT".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))){
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "CLEAR");
							startService(intentService);
						}else{
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "FORCE_REV_PORTRAIT");
							startService(intentService);
						}
						
						imageBtnControl();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
			
			TableRow tRow10 = (TableRow)layoutInflater.inflate(R.layout.table_row_radio, (ViewGroup)findViewById(R.id.table_row));
			tRow10.setBackgroundResource(R.drawable.rotation_background_middle);
			textview10Btn = (Button)tRow10.findViewById(R.id.table_row_text);
			textview10Btn.setText(" " + getApplicationContext().getString(R.string.ten_service_name));
			textview10Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_la_re_force_60, 0, 0, 0);
			imageView10 = (ImageView)tRow10.findViewById(R.id.table_row_image_on);
			tRow10.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try{
						if("FORCE_REV_LANDSCAPE".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))){
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "CLEAR");
							startService(intentService);
						}else{
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "FORCE_REV_LANDSCAPE");
							startService(intentService);
						}
						
						imageBtnControl();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
			
			TableRow tRow11 = (TableRow)layoutInflater.inflate(R.layout.table_row_radio, (ViewGroup)findViewById(R.id.table_row));
			tRow11.setBackgroundResource(R.drawable.rotation_background_middle);
			textview11Btn = (Button)tRow11.findViewById(R.id.table_row_text);
			textview11Btn.setText(" " + getApplicationContext().getString(R.string.elev_service_name));
			textview11Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_auto_rot_force_60, 0, 0, 0);
			imageView11 = (ImageView)tRow11.findViewById(R.id.table_row_image_on);
			tRow11.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try{
						if("FORCE_AUTO_ROTATION".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))){
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "CLEAR");
							startService(intentService);
						}else{
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "FORCE_AUTO_ROTATION");
							startService(intentService);
						}
						
						imageBtnControl();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
			
			// Last mode row, drawn with the bottom background so the group ends with that shape.
			TableRow tRow14 = (TableRow)layoutInflater.inflate(R.layout.table_row_radio, (ViewGroup)findViewById(R.id.table_row));
			tRow14.setBackgroundResource(R.drawable.rotation_background_bottom);
			textview14Btn = (Button)tRow14.findViewById(R.id.table_row_text);
			textview14Btn.setText(" " + getApplicationContext().getString(R.string.fourty_service_name));
			textview14Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_auto_la_rot_force_60, 0, 0, 0);
			imageView14 = (ImageView)tRow14.findViewById(R.id.table_row_image_on);
			tRow14.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try{
						if("FORCE_AUTO_LAND_ROTATION".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))){
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "CLEAR");
							startService(intentService);
						}else{
							StringUtil.savePreferences(getApplicationContext(), "ROTATION", "FORCE_AUTO_LAND_ROTATION");
							startService(intentService);
						}
						
						imageBtnControl();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
			
			
			// Separator rows: eleven inflated from the hidden-line layout and three from the
			// visible-line layout; a separate instance is needed for each position because a view
			// can have only one parent.
			TableRow line01 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			TableRow line02 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			TableRow line03 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			TableRow line04 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			TableRow line05 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			TableRow line06 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			TableRow line07 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			TableRow line08 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			TableRow line09 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			TableRow line10 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			TableRow line11 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			TableRow line01View = (TableRow)layoutInflater.inflate(R.layout.table_row_line, (ViewGroup)findViewById(R.id.table_line));
			TableRow line02View = (TableRow)layoutInflater.inflate(R.layout.table_row_line, (ViewGroup)findViewById(R.id.table_line));
			TableRow line03View = (TableRow)layoutInflater.inflate(R.layout.table_row_line, (ViewGroup)findViewById(R.id.table_line));

			// Spacer that closes the middle table after the last mode row.
			TableRow hiddenEmpty01 = (TableRow)layoutInflater.inflate(R.layout.table_row_hidden_empty, (ViewGroup)findViewById(R.id.table_hidden_empty));
			
			// Mode rows go at even indexes 0 to 20 in the order 01, 02, 03, 04, 05, 07, 08, 09,
			// 10, 11, 14, with separators at the odd indexes and the spacer at 21. Each index
			// equals the current child count, so every call appends; an index past the end would
			// throw.
			tableLayoutMiddle.addView(tRow01, 0);
			tableLayoutMiddle.addView(line01, 1);
			tableLayoutMiddle.addView(tRow02, 2);
			tableLayoutMiddle.addView(line02, 3);
			tableLayoutMiddle.addView(tRow03, 4);
			tableLayoutMiddle.addView(line03, 5);
			tableLayoutMiddle.addView(tRow04, 6);
			// Visible separators sit after rows 04, 05 and 10; the other gaps use the hidden line
			// layout.
			tableLayoutMiddle.addView(line01View, 7);
			tableLayoutMiddle.addView(tRow05, 8);
			tableLayoutMiddle.addView(line02View, 9);
			tableLayoutMiddle.addView(tRow07, 10);
			tableLayoutMiddle.addView(line06, 11);
			tableLayoutMiddle.addView(tRow08, 12);
			tableLayoutMiddle.addView(line07, 13);
			tableLayoutMiddle.addView(tRow09, 14);
			tableLayoutMiddle.addView(line08, 15);
			tableLayoutMiddle.addView(tRow10, 16);
			tableLayoutMiddle.addView(line03View, 17);
			tableLayoutMiddle.addView(tRow11, 18);
			tableLayoutMiddle.addView(line09, 19);
			tableLayoutMiddle.addView(tRow14, 20);
			tableLayoutMiddle.addView(hiddenEmpty01, 21);
			
			// Called only after every row view has been assigned, because imageBtnControl
			// dereferences all of them.
			displaySettingValue();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Attaches the entry animation first, so it is in place before the table is first laid out,
	 * then applies the stored mode to the indicators. Exceptions are caught by displayScreen.
	 */
	private void displaySettingValue() throws Exception {
		listViewAnimation(tableLayoutMiddle);
		imageBtnControl();
	}
	
	/**
	 * Resets every row to off, then turns on the one row whose mode string matches the stored
	 * "ROTATION" value. Example: "FORCE_LANDSCAPE" leaves imageView08 with radio_on and
	 * textview08Btn with its normal icon, while all other rows stay off. "CLEAR", null or an
	 * unknown string matches no branch, so every row stays off.
	 */
	private void imageBtnControl(){
		try{
			// The reset must come first; without it a row lit by an earlier selection would stay
			// lit next to the new one.
			imageDisabled();
			
		    String rotationVal = StringUtil.getPreferences(getApplicationContext(), "ROTATION");
		    
			// An else-if chain, so at most one row is lit even if the code is extended; each
			// comparison starts with the constant, which handles a null value.
			if("PORTRAIT".equals(rotationVal)){
				imageView01.setBackgroundResource(R.drawable.radio_on);
				textview01Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_po_60, 0, 0, 0);
			}else if("LANDSCAPE".equals(rotationVal)){
				imageView02.setBackgroundResource(R.drawable.radio_on);
				textview02Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_la_60, 0, 0, 0);
			}else if("REV_PORTRAIT".equals(rotationVal)){
				imageView03.setBackgroundResource(R.drawable.radio_on);
				textview03Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_po_re_60, 0, 0, 0);
			}else if("REV_LANDSCAPE".equals(rotationVal)){
				imageView04.setBackgroundResource(R.drawable.radio_on);
				textview04Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_la_re_60, 0, 0, 0);
			}else if("AUTO_ROTATION".equals(rotationVal)){
				imageView05.setBackgroundResource(R.drawable.radio_on);
				textview05Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_rot, 0, 0, 0);
			}else if("AUTO_ROTATION_CANCEL".equals(rotationVal)){
				imageView06.setBackgroundResource(R.drawable.radio_on);
				textview06Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_rot_no_2, 0, 0, 0);
			}else if("FORCE_PORTRAIT".equals(rotationVal)){
				imageView07.setBackgroundResource(R.drawable.radio_on);
				textview07Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_po_force_60, 0, 0, 0);
			}else if("FORCE_LANDSCAPE".equals(rotationVal)){
				imageView08.setBackgroundResource(R.drawable.radio_on);
				textview08Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_la_force_60, 0, 0, 0);
			}else if("FORCE_REV_PORTRAIT".equals(rotationVal)){
				imageView09.setBackgroundResource(R.drawable.radio_on);
				textview09Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_po_re_force_60, 0, 0, 0);
			}else if("FORCE_REV_LANDSCAPE".equals(rotationVal)){
				imageView10.setBackgroundResource(R.drawable.radio_on);
				textview10Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_gen_la_re_force_60, 0, 0, 0);
			}else if("FORCE_AUTO_ROTATION".equals(rotationVal)){
				imageView11.setBackgroundResource(R.drawable.radio_on);
				textview11Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_auto_rot_force_60, 0, 0, 0);
			}else if("FORCE_AUTO_PORT_ROTATION".equals(rotationVal)){
				// this mode has no row on this screen
			}else if("FORCE_AUTO_LAND_ROTATION".equals(rotationVal)){
				imageView14.setBackgroundResource(R.drawable.radio_on);
				textview14Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mo_auto_la_rot_force_60, 0, 0, 0);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Puts radio_off on every indicator and the disabled icon on every label. It has no null
	 * checks, so it fails if displayScreen has not yet assigned the views; its callers catch that.
	 */
	private void imageDisabled(){
    	imageView01.setBackgroundResource(R.drawable.radio_off);
    	imageView02.setBackgroundResource(R.drawable.radio_off);
    	imageView03.setBackgroundResource(R.drawable.radio_off);
    	imageView04.setBackgroundResource(R.drawable.radio_off);
    	imageView05.setBackgroundResource(R.drawable.radio_off);
    	imageView06.setBackgroundResource(R.drawable.radio_off);
    	imageView07.setBackgroundResource(R.drawable.radio_off);
    	imageView08.setBackgroundResource(R.drawable.radio_off);
    	imageView09.setBackgroundResource(R.drawable.radio_off);
    	imageView10.setBackgroundResource(R.drawable.radio_off);
    	imageView11.setBackgroundResource(R.drawable.radio_off);
    	imageView14.setBackgroundResource(R.drawable.radio_off);
    	
    	textview01Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_po_60_disable, 0, 0, 0);
    	textview02Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_la_60_disable, 0, 0, 0);
    	textview03Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_po_re_60_disable, 0, 0, 0);
    	textview04Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_la_re_60_disable, 0, 0, 0);
    	textview05Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_rot_no, 0, 0, 0);
    	textview06Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_po_60, 0, 0, 0);
    	textview07Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_po_force_60_disable, 0, 0, 0);
    	textview08Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_la_force_60_disable, 0, 0, 0);
    	textview09Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_po_re_force_60_disable, 0, 0, 0);
    	textview10Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_la_re_force_60_disable, 0, 0, 0);
    	textview11Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_auto_rot_force_60_disable, 0, 0, 0);
    	textview14Btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_auto_la_force_60_disable, 0, 0, 0);
    }
	
	/**
	 * Builds a per-child entry animation: fade from 0 to 1 over 50 ms and slide down from one own
	 * height above to its place over 150 ms. The set reports its longest child, 150 ms, and the
	 * 0.5 delay factor makes each child start 75 ms after the previous one, so child 21 starts at
	 * 1575 ms and ends around 1725 ms.
	 */
	private void listViewAnimation(TableLayout tableLayoutMiddle){
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0.0f,1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);
		// Y goes from -1.0 to 0.0 of the child's own height, while X stays fixed.
		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,Animation.RELATIVE_TO_SELF, 0.0f
				);
		animation.setDuration(150);
		set.addAnimation(animation);
		
		// The layout animation plays on the table's next layout pass, which here is its first one.
		LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
		tableLayoutMiddle.setLayoutAnimation(controller);
	}
	
	/**
	 * The superclass finishes the activity first; the reverse zoom pair then applies to the
	 * closing transition.
	 */
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		
		overridePendingTransition(R.anim.zoom_disappear, R.anim.zoom_rev_appear);
	}
	
	/**
	 * Builds one metadata map with os, device type, install link and execute link, wraps it in a
	 * list and passes it to KakaoLink with the store link, message, package name, version name,
	 * title and encoding. When isAvailableIntent returns false nothing is sent and nothing is
	 * shown. A NameNotFoundException from getPackageInfo is caught below with the rest.
	 */
	private void sendKakao(){
		try{
			ArrayList<Map<String, String>> metaInfoArray = new ArrayList<Map<String, String>>();
	        // Initial capacity 1 is only a hint; the Hashtable grows to hold all four entries.
	        Map<String, String> metaInfoAndroid = new Hashtable<String, String>(1);
	        metaInfoAndroid.put("os", "android");
	        metaInfoAndroid.put("devicetype", "phone");
	        metaInfoAndroid.put("installurl", "market://details?id=com.bratavia.control.app.new2");
	        metaInfoAndroid.put("executeurl", "lockerHeartExe://startLockerActivity");
	        
	        metaInfoArray.add(metaInfoAndroid);
	  
	        KakaoLink kakaoLink = KakaoLink.getLink(getApplicationContext());

	        if (kakaoLink.isAvailableIntent()) {
	        	String msg = getResources().getString(R.string.app_optionmenu_contents);
	            kakaoLink.openKakaoAppLink(this, "https://play.google.com/store/apps/details?id=com.bratavia.control.app.new2",
	                    msg, getPackageName(),
	                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName,
	                    getResources().getString(R.string.app_optionmenu_title), "UTF-8", metaInfoArray);
	        }
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates the banner in code with the smart banner size and the unit id from StaticVoSetting,
	 * attaches it to the ad container and requests an ad. The listener is set before loadAd so the
	 * first onAdLoaded callback is not missed. If the container is missing, addView throws and the
	 * catch leaves the screen without a banner.
	 */
	private void displayAdView(){
		try{
			layoutAds = (LinearLayout)findViewById(R.id.adLayout);
        	adView = new AdView(this);
        	adView.setAdSize(AdSize.SMART_BANNER);
        	adView.setAdUnitId(StaticVoSetting.publisherId);
            adView.setAdListener(new AdListener() {
            	@Override
        		public void onAdLoaded() {
        			super.onAdLoaded();
        			
        			// Values 1 to 4 pick the center, right, left or bottom zoom respectively; any
        			// other value falls through to the top zoom. The animation is set on the
        			// container, not on the AdView.
        			int random = StringUtil.randomNumber();
        			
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
            
            // The banner is attached before the request, so the loaded ad has a parent to draw
            // into.
            layoutAds.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
