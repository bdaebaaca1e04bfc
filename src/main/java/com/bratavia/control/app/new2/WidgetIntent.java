/*
 * Runs a settings screen for widget icons: a table of labelled rows, a spinner that picks one of
 * three widget layouts, and a grid that previews the orientation icons switched on for the picked
 * layout, plus an ad banner and an options menu for rating, settings, sharing and a KakaoLink
 * message. State lives in preferences: "selected_widget_icon_position" holds "0", "1" or "2", and
 * keys made of a widget prefix plus a rotation name, such as "ONEWIDGET_PORTRAIT", hold "True"
 * when that icon is on. onCreate builds the spinner adapters and reads the screen size, then
 * displayScreen builds the rows and calls displaySettingValue, which reads the stored position and
 * fills the grid. One row opens a popup of ten toggle buttons that flip the rotation keys for
 * "ONEWIDGET" and repaint their icons. Closing the popup restarts OrientLockerService, stores
 * position "0" and refreshes the grid, while two other rows only offer the pro version in a
 * dialog.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bratavia.control.app.new2.vo.SelectedWidgetListadapter;
import com.bratavia.control.app.new2.vo.StaticVoSetting;
import com.bratavia.control.app.new2.vo.StringUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * 
 * 위젯 아이콘 설정 화면
 * @see BasicIntent , OrientLockerService 
 */
public class WidgetIntent extends Activity implements OnClickListener , AdapterView.OnItemClickListener{

	/**
	 * Set in onCreate and used by displayScreen to inflate every table row, so it must be assigned
	 * before displayScreen runs.
	 */
	private LayoutInflater layoutInflater = null;
	
	/**
	 * Application context, set in onCreate; preference reads and writes, the grid adapter and the
	 * toggle listeners all use it, so it must be set before displayScreen.
	 */
	private Context mContext;
	
	//Alimbar
	private static final int OPTION_MENU_01 = Menu.FIRST + 1;
	/**
	 * Item ids start one above Menu.FIRST and go up by one; onOptionsItemSelected switches on
	 * exactly these four values, and any other id goes to the superclass.
	 */
	private static final int OPTION_MENU_02 = Menu.FIRST + 2;
	private static final int OPTION_MENU_03 = Menu.FIRST + 3;
	private static final int OPTION_MENU_04 = Menu.FIRST + 4;
    
	// Intent
	private Intent intentService; 
	
	// Min Main Layout
	private TableLayout tableLayout;
	/**
	 * Both tables are emptied and refilled by displayScreen; only the middle one receives rows in
	 * the code here.
	 */
	private TableLayout tableLayoutMiddle;

	// Popup Dialog
	private LinearLayout layoutAds;
	
	// TextView 
	private TextView textview10;
	private TextView textview20;	
	private TextView textview21;
	private TextView textview22;
	private TextView textview23;
	private TextView textview24;
	
	//Spinner
	private Spinner spinnerSelectedWidget;	
	/**
	 * Built from R.array.widgetspiner, the widget adapter drives spinnerSelectedWidget, so
	 * position 0, 1 or 2 in that array lines up with the "0", "1" or "2" stored under
	 * "selected_widget_icon_position".
	 */
	private ArrayAdapter<CharSequence> arrayAdapterSpinnerWidget;
	private ArrayAdapter<CharSequence> arrayAdapterSpinneralim;
	/**
	 * True while the spinner is being set up, so the first onItemSelected call, which Spinner
	 * makes for its initial selection, is ignored instead of overwriting the stored position; the
	 * listener clears it after that first call.
	 */
	private boolean isDefaultSelectionWidget;
	
	// Imageview 
	private ImageView imageView22;
	private ImageView imageView23;
	private ImageView imageView24;
	
	//Notification Icon Click Layer
	private PopupWindow popupWindowEnd;
	/**
	 * These ten buttons exist only after popupAlimbarIcon inflates the popup; rotationCheck and
	 * rotationCheckDisable write to them and would hit null fields if called before the popup was
	 * first shown.
	 */
	private Button one_btn_service_noti;
	private Button two_btn_service_noti;
	private Button three_btn_service_noti;
	private Button four_btn_service_noti;
	private Button seven_btn_service_noti;
	private Button eight_btn_service_noti;
	private Button nine_btn_service_noti;
	private Button ten_btn_service_noti;
	private Button elev_btn_service_noti;
	private Button fourty_btn_service_noti;
	/**
	 * Widget prefix the open popup edits, such as "ONEWIDGET"; each toggle listener and the close
	 * button build their preference keys from it, so it is set before any listener can run.
	 */
	private String iconOption = "";
	
	//Kakao Link Setting
	private final String _LINK_MARKET = "";
	private final String _LINK_URL = "";

	//admob
	private AdView adView;
	
	//display size
	private int SCREEN_WIDTH; 
	private int SCREEN_HEIGHT;
	/**
	 * HpInfo supplies the screen width and height stored just above; they are read once in
	 * onCreate and used only to size and place the icon popup.
	 */
	private HpInfo hpInfo;

	/**
	 * Activity onCreate
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything after setContentView sits in one try block, so an exception in any step skips
        // the rest, including the ad banner, and is only printed. The adapters are built before
        // displayScreen because displayScreen attaches the widget adapter to the spinner, and
        // mContext must be set first because displaySettingValue passes it to the grid adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.three_intent);
        try{
        	// Resource 초기화 
        	layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	mContext = getApplicationContext();
        	
        	//Intent
	    	intentService = new Intent(WidgetIntent.this, OrientLockerService.class);
	    	
        	//Layout
	    	tableLayout = (TableLayout) findViewById(R.id.config_table);
    		tableLayoutMiddle = (TableLayout) findViewById(R.id.config_table_middle);
    		
    		// Spinner Adepter
    		arrayAdapterSpinneralim = ArrayAdapter.createFromResource(this, R.array.alimbarspiner, R.layout.spinner_item);
    		arrayAdapterSpinneralim.setDropDownViewResource(android.R.layout.simple_list_item_1);
			arrayAdapterSpinnerWidget = ArrayAdapter.createFromResource(this, R.array.widgetspiner, R.layout.spinner_item);
    		arrayAdapterSpinnerWidget.setDropDownViewResource(android.R.layout.simple_list_item_1);

    		// 디바이스 크기 구하기.
			hpInfo = new HpInfo(this);
			// The screen size is read before displayScreen, but the values are only needed later,
			// when the icon popup is sized.
			SCREEN_HEIGHT = hpInfo.getSysScreenMaxHeigth();
			SCREEN_WIDTH = hpInfo.getSysScreenMaxWidth();
    		displayScreen();
    		
    		//AdMob
    		displayAdView();
            
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
   

    /**
     * 
     * addmenu
     */
    @Override  
    public boolean onCreateOptionsMenu(Menu menu) {  
    	// Adds four items in a fixed order, each with a string resource title, an icon and a
    	// single-letter shortcut from 'a' to 'd'; returning true makes the menu show.
    	super.onCreateOptionsMenu(menu);
    	
    	MenuItem item;
    	item = menu.add(Menu.NONE,
	            OPTION_MENU_01, Menu.NONE, getResources().getString(R.string.app_optionmenu_like));
    	item.setIcon(R.drawable.icon_star);
    	item.setAlphabeticShortcut('a');
        
    	item = menu.add(Menu.NONE,
	            OPTION_MENU_02, Menu.NONE, getResources().getString(R.string.app_optionmenu_setting));
    	item.setIcon(R.drawable.icon_setting);
    	item.setAlphabeticShortcut('b');
    	
    	item = menu.add(Menu.NONE,
    			OPTION_MENU_03, Menu.NONE,getResources().getString(R.string.app_optionmenu_share));
    	item.setIcon(R.drawable.icon_share);
    	item.setAlphabeticShortcut('c');
    	
    	item = menu.add(Menu.NONE,
    			OPTION_MENU_04, Menu.NONE,getResources().getString(R.string.app_optionmenu_kakaoshare));
    	item.setIcon(R.drawable.btn_kakao);
        item.setAlphabeticShortcut('d');
        
        return true;  
    }  
   
    /*
     * OptionsItem Select
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {  
        // A handled item returns true from inside its case. The default case and any exception,
        // for example when no app accepts a started intent, both fall through to the superclass
        // call at the end.
        boolean bReturn = true;
        try{
	        switch(item.getItemId()) 
	        {  
	            case OPTION_MENU_01:  
	            	// Opens the app's store page through the market scheme; if no app handles that
	            	// URI, startActivity throws and the catch below prints it.
	            	Uri marketUri = Uri.parse("market://details?id=com.skyarmy.orientation.locker");
	    			Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(marketUri);
	    			startActivity(marketIntent);
	                return bReturn;  
	            case OPTION_MENU_02:  
	                startActivity(new Intent(mContext , BasicIntent.class));
	    			// The transition must be set right after startActivity so it applies to this
	    			// launch.
	    			overridePendingTransition (R.anim.zoom_appear,R.anim.zoom_disappear); //애니메이션 효과 적용
	            	return bReturn;
	            case OPTION_MENU_03:  
        			// A plain-text ACTION_SEND without a chooser; the system shows its own app
        			// picker, and the body joins the contents string with a share link on a new
        			// line.
        			Intent intent = new Intent(Intent.ACTION_SEND);
        			intent.setType("text/plain");
        			
        			// 기본앱으로 공유하기
        			intent.addCategory(Intent.CATEGORY_DEFAULT);
        			// 제목
        			intent.putExtra(Intent.EXTRA_SUBJECT, "");
        			// 제목 
        			intent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_optionmenu_title));
        			// 본문
        			intent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.app_optionmenu_contents)+"\n http://share.example/app");
        			
        			// 공유하기 창 열기
        			startActivity(intent);
        			
	            	return bReturn;
	            case OPTION_MENU_04:  
	            	// KakaoLnk
	            	sendKakao();
	            	return bReturn;
	            default:
	            	break;
	        }  
        }catch(Exception e){
        	e.printStackTrace();
        }
        // Reached only for unknown ids or after an exception, so the superclass decides the result
        // in those cases.
        bReturn = super.onOptionsItemSelected(item);
        return bReturn;  
    }

    
    @Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		// The banner is destroyed before the superclass teardown; the null check covers the case
		// where onCreate failed before displayAdView created it.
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
		v.getId();
	}
	
	/*
	 * Screen View
	 */
	private void displayScreen(){
		
		// Rebuilds the middle table from scratch: the tables are emptied first, so calling this
		// again does not stack duplicate rows. The spinner guard flag is raised before the spinner
		// gets its listener, so the callback from its initial selection does not write to
		// preferences.
		try{
			isDefaultSelectionWidget = true;
			
    		tableLayout.removeAllViews();
    		tableLayoutMiddle.removeAllViews();
    		
    		// ------------------------------------------------------------
    		// One widget
    		// ------------------------------------------------------------
    		TableRow tRow20 = (TableRow) layoutInflater.inflate(R.layout.table_row_textview,
    				(ViewGroup) findViewById(R.id.table_row_textview));
    		// The top_, middle_ and bottom_ round backgrounds group consecutive rows into rounded
    		// cards; a new row inside a group needs the matching top, middle or bottom background
    		// to keep the card shape.
    		tRow20.setBackgroundResource(R.drawable.top_round_75);
    		textview20 = (TextView) tRow20.findViewById(R.id.table_row_text);
    		textview20.setText(getApplicationContext().getString(R.string.twotab_app_widget));
    		textview20.setTextColor(getResources().getColor(R.color.cus_root));
    		
    		TableRow tRow21 = (TableRow) layoutInflater.inflate(R.layout.table_row_textview,
    				(ViewGroup) findViewById(R.id.table_row_textview));
    		tRow21.setBackgroundResource(R.drawable.bottom_round_75);
    		textview21 = (TextView) tRow21.findViewById(R.id.table_row_text);
    		textview21.setText(getApplicationContext().getString(R.string.twotab_app_widget_content));
    		textview21.setTextColor(getResources().getColor(R.color.panel_color_red_nor));
    		
    		// Widget 1 size 
    		TableRow tRow22 = (TableRow) layoutInflater.inflate(R.layout.table_row_textview,
    				(ViewGroup) findViewById(R.id.table_row_textview));
    		tRow22.setBackgroundResource(R.drawable.top_round_75);
    		textview21 = (TextView) tRow22.findViewById(R.id.table_row_text);
    		textview21.setText(getApplicationContext().getString(R.string.twotab_app_widget_1size));
    		
    		// Widget 2 size 
    		TableRow tRow23 = (TableRow) layoutInflater.inflate(R.layout.table_row_optimizer,
    				(ViewGroup) findViewById(R.id.table_row_whitelist));
    		tRow23.setBackgroundResource(R.drawable.middle_round_empty_75);
    		textview22 = (TextView) tRow23.findViewById(R.id.table_row_text);
    		textview22.setText(getApplicationContext().getString(R.string.twotab_app_widget_2size));
    		textview22.setTextColor(getResources().getColor(R.color.cus_title_color));
    		imageView22 = (ImageView) tRow23.findViewById(R.id.table_row_image_optimizer);

    		// This is the only call to popupAlimbarIcon, so the popup always edits the "ONEWIDGET"
    		// keys.
    		imageView22.setOnClickListener(new OnClickListener(){
    			@Override
    			public void onClick(View v) {
    				popupAlimbarIcon("ONEWIDGET");
    			}
    		});
    		
    		// Widget 3 size 
    		TableRow tRow24 = (TableRow) layoutInflater.inflate(R.layout.table_row_optimizer,
    				(ViewGroup) findViewById(R.id.table_row_whitelist));
    		tRow24.setBackgroundResource(R.drawable.middle_round_empty_75);
    		textview23 = (TextView) tRow24.findViewById(R.id.table_row_text);
    		textview23.setText(getApplicationContext().getString(R.string.twotab_app_widget_3size));
    		textview23.setTextColor(getResources().getColor(R.color.cus_title_color));
    		imageView23 = (ImageView) tRow24.findViewById(R.id.table_row_image_optimizer);
    		// The third and fourth size rows do not open the icon popup; they only show the pro
    		// version dialog.
    		imageView23.setOnClickListener(new OnClickListener(){
    			@Override
    			public void onClick(View v) {
    				DialogSimple();
    			}
    		});
    		
    		// Widget 4 size 
    		TableRow tRow25 = (TableRow) layoutInflater.inflate(R.layout.table_row_optimizer,
    				(ViewGroup) findViewById(R.id.table_row_whitelist));
    		tRow25.setBackgroundResource(R.drawable.bottom_round_75);
    		textview24 = (TextView) tRow25.findViewById(R.id.table_row_text);
    		textview24.setText(getApplicationContext().getString(R.string.twotab_app_widget_4size));
    		textview24.setTextColor(getResources().getColor(R.color.cus_title_color));
    		imageView24 = (ImageView) tRow25.findViewById(R.id.table_row_image_optimizer);
    		imageView24.setOnClickListener(new OnClickListener(){
    			@Override
    			public void onClick(View v) {
    				DialogSimple();
    			}
    		});
    		
    		//Widget spiner
    		TableRow tRow10 = (TableRow) layoutInflater.inflate(R.layout.table_row_spinner,
					(ViewGroup) findViewById(R.id.table_row_spiner));
		    textview10 = (TextView) tRow10.findViewById(R.id.table_row_spiner_text);
			textview10.setText(getApplicationContext().getString(R.string.app_widget_preview));
			textview10.setTextColor(getResources().getColor(R.color.cus_root));
			spinnerSelectedWidget = (Spinner) tRow10.findViewById(R.id.table_row_spiner_spin);
			spinnerSelectedWidget.setAdapter(arrayAdapterSpinnerWidget);
			spinnerSelectedWidget.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
					// The first call after displayScreen only clears the flag; every later call
					// stores the chosen position as a string, for example position 2 becomes "2",
					// and then refreshes the grid and columns from it.
					try{
						if(isDefaultSelectionWidget == false)
						{
							// displaySettingValue reads this key straight back, so the stored
							// value must stay one of "0", "1" or "2" to pick a layout other than
							// the default.
							StringUtil.savePreferences(getApplicationContext(), "selected_widget_icon_position", selectedItemPosition+"");
							displaySettingValue();
						}
						isDefaultSelectionWidget = false;
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
			});
    		
			// ------------------------------------------------------------
			// line_center (line)
			// ------------------------------------------------------------
			TableRow line_20 = (TableRow) layoutInflater.inflate(R.layout.table_row_line_hidden,
					(ViewGroup) findViewById(R.id.table_line));
			TableRow line_21 = (TableRow) layoutInflater.inflate(R.layout.table_row_line_hidden,
					(ViewGroup) findViewById(R.id.table_line));
			TableRow line_22 = (TableRow) layoutInflater.inflate(R.layout.table_row_line_hidden,
					(ViewGroup) findViewById(R.id.table_line));
			TableRow line_23 = (TableRow) layoutInflater.inflate(R.layout.table_row_line_hidden,
					(ViewGroup) findViewById(R.id.table_line));
			TableRow hiddenEmpty01 = (TableRow) layoutInflater.inflate(R.layout.table_row_hidden_empty,
					(ViewGroup) findViewById(R.id.table_hidden_empty));
			TableRow hiddenEmpty02 = (TableRow) layoutInflater.inflate(R.layout.table_row_hidden_empty,
					(ViewGroup) findViewById(R.id.table_hidden_empty));
			
    		// ------------------------------------------------------------------
    		// ADD Middle Table Layout ViewGroup(TableLayout)
    		// ------------------------------------------------------------------
			tableLayoutMiddle.addView(tRow20, 0);
			tableLayoutMiddle.addView(line_20, 1);
			tableLayoutMiddle.addView(tRow21, 2);
			tableLayoutMiddle.addView(hiddenEmpty01, 3);
			tableLayoutMiddle.addView(tRow22, 4);
			tableLayoutMiddle.addView(line_21, 5);
			tableLayoutMiddle.addView(tRow23, 6);
			tableLayoutMiddle.addView(line_22, 7);
			tableLayoutMiddle.addView(tRow24, 8);
			tableLayoutMiddle.addView(line_23, 9);
			tableLayoutMiddle.addView(tRow25, 10);
			tableLayoutMiddle.addView(hiddenEmpty02, 11);
			tableLayoutMiddle.addView(tRow10, 12);
			
			//ListView Animation
			listViewAnimation(tableLayoutMiddle, null , "1");
			
			//최신화
			displaySettingValue();
			
		}catch(Exception e){
        	e.printStackTrace();
		}
	}
	
	/**
	 * Reads "selected_widget_icon_position" and maps it to a column count, a spinner position and
	 * a widget prefix: "0" gives 3 columns and "ONEWIDGET", "1" gives 5 and "TWOWIDGET", "2" gives
	 * 8 and "THREEWIDGET". Any other value, including a missing key, falls back to the "0" case.
	 * It then replaces the grid adapter with the icons that WidgetIcons returns and animates the
	 * grid.
	 */
	private void displaySettingValue(){
		
		try{
			// Called from displayScreen, the spinner listener and the popup close button; all
			// three expect the stored position to be already written before this read.
			String imsiWidgetIcon = StringUtil.getPreferences(getApplicationContext() , "selected_widget_icon_position");
			GridView gridViewColors = (GridView) findViewById(R.id.gridViewColors);
			
			ArrayList<Integer> listVo;
			if("0".equals(imsiWidgetIcon)){
				gridViewColors.setNumColumns(3);
				// setSelection(pos, false) reports onItemSelected only after layout and only when
				// the position changed, so the repeat saves the same position and stops there
				// (the one-argument form can report it at once, every time, and recurse).
				spinnerSelectedWidget.setSelection(0, false);
				listVo = WidgetIcons("ONEWIDGET");
			}else if("1".equals(imsiWidgetIcon)){
				gridViewColors.setNumColumns(5);
				spinnerSelectedWidget.setSelection(1, false);
				listVo = WidgetIcons("TWOWIDGET");
			}else if("2".equals(imsiWidgetIcon)){
				gridViewColors.setNumColumns(8);
				spinnerSelectedWidget.setSelection(2, false);
				listVo = WidgetIcons("THREEWIDGET");
			}else{
				// Covers a missing or unknown stored position, so a fresh install shows the first
				// layout with 3 columns.
				gridViewColors.setNumColumns(3);
				spinnerSelectedWidget.setSelection(0, false);
				listVo = WidgetIcons("ONEWIDGET");
			}
			// A new adapter is built on every call, so the grid always reflects the preference
			// values at the time of the call.
			SelectedWidgetListadapter selectedWidgetListadapter = new SelectedWidgetListadapter(mContext , R.layout.selected_widget_list , listVo);
			gridViewColors.setAdapter(selectedWidgetListadapter);
			
			//ListView Animation
			listViewAnimation(null, gridViewColors , "2");
		}catch(Exception e){
        	e.printStackTrace();
		}
	}
	
	/*
	 * Display Sample Widget Images Setting
	 */
	private ArrayList<Integer> WidgetIcons(String widgetName){
		// Checks ten rotation keys for the given prefix in a fixed order and adds one entry for
		// each key whose value is exactly "True". For example, with "ONEWIDGET_PORTRAIT" and
		// "ONEWIDGET_FORCE_LANDSCAPE" set to "True", the list holds two entries, PORTRAIT first,
		// whatever order they were switched on in. An empty string or a missing key adds nothing,
		// and an exception midway returns the entries gathered so far.
		ArrayList<Integer> listVo = new ArrayList<Integer>();
		int seletedCnt = 0;
		try{
			if("True".equals(StringUtil.getPreferences(mContext , widgetName+"_PORTRAIT"))){
				seletedCnt +=1;
				listVo.add(OrientLockerService.rotationImageDisable("PORTRAIT"));
			}
			if("True".equals(StringUtil.getPreferences(mContext , widgetName+"_REV_PORTRAIT"))){
				seletedCnt +=1;
				listVo.add(OrientLockerService.rotationImageDisable("REV_PORTRAIT"));
			}
			if("True".equals(StringUtil.getPreferences(mContext , widgetName+"_LANDSCAPE"))){
				seletedCnt +=1;
				listVo.add(OrientLockerService.rotationImageDisable("LANDSCAPE"));
			}
			if("True".equals(StringUtil.getPreferences(mContext , widgetName+"_REV_LANDSCAPE"))){
				seletedCnt +=1;
				listVo.add(OrientLockerService.rotationImageDisable("REV_LANDSCAPE"));
			}
			if("True".equals(StringUtil.getPreferences(mContext , widgetName+"_FORCE_PORTRAIT"))){
				seletedCnt +=1;
				listVo.add(OrientLockerService.rotationImageDisable("FORCE_PORTRAIT"));
			}				
			if("True".equals(StringUtil.getPreferences(mContext , widgetName+"_FORCE_REV_PORTRAIT"))){
				seletedCnt +=1;
				listVo.add(OrientLockerService.rotationImageDisable("FORCE_REV_PORTRAIT"));
			}
			if("True".equals(StringUtil.getPreferences(mContext , widgetName+"_FORCE_LANDSCAPE"))){
				seletedCnt +=1;
				listVo.add(OrientLockerService.rotationImageDisable("FORCE_LANDSCAPE"));
			}
			if("True".equals(StringUtil.getPreferences(mContext , widgetName+"_FORCE_REV_LANDSCAPE"))){
				seletedCnt +=1;
				listVo.add(OrientLockerService.rotationImageDisable("FORCE_REV_LANDSCAPE"));
			}
			if("True".equals(StringUtil.getPreferences(mContext , widgetName+"_FORCE_AUTO_ROTATION"))){
				seletedCnt +=1;
				listVo.add(OrientLockerService.rotationImageDisable("FORCE_AUTO_ROTATION"));
			}
			if("True".equals(StringUtil.getPreferences(mContext , widgetName+"_FORCE_AUTO_LAND_ROTATION"))){
				seletedCnt +=1;
				listVo.add(OrientLockerService.rotationImageDisable("FORCE_AUTO_LAND_ROTATION"));
			}
		}catch(Exception e){
        	e.printStackTrace();
		}
		// The returned list may be empty, in which case the grid shows no icons.
		return listVo;
	}
	
	
	/**
	 * Builds a focused popup of rotation toggles for one widget prefix. Each button flips its
	 * "prefix_ROTATION" preference between "True" and an empty string, then repaints itself
	 * checked or unchecked. The close button restarts the service, stores the spinner position
	 * that matches the prefix and refreshes the grid.
	 */
	private void popupAlimbarIcon(String reciveOption){
        try{
        	// Stored first, because every listener created below reads this field when it runs to
        	// build its key.
        	iconOption = reciveOption;
        	// Integer division sizes the popup: on a 1080 by 1920 screen the width is 1080 - 72 =
        	// 1008 and the height is 1920 - 640 = 1280, and the popup then sits 1280 / 5 = 256
        	// pixels above the bottom edge.
        	int _POP_WIDTH = SCREEN_WIDTH - ((SCREEN_WIDTH/15));
        	int _POP_HEIGHT = SCREEN_HEIGHT -((SCREEN_HEIGHT/3));
        	
        	
            // inflater 객체를 불러온다.
            LayoutInflater inflater = getLayoutInflater();
            // 보여줄 레이아웃 XML를 불러온다
            View layout = inflater.inflate(R.layout.popup_many_selected, (ViewGroup) findViewById(R.id.popSelectedDetail)); 

            // PopupWindow를 하나 만들고 사이즈를 설정한다.
            popupWindowEnd = new PopupWindow(layout, _POP_WIDTH, _POP_HEIGHT, true);

            // 버튼 id설정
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
            
            /*****************************************Button Event*******************************************/
            one_btn_service_noti.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try{
						// Reads the current value and writes the opposite: "True" becomes an empty
						// string and shows the disabled icon, while anything else, including a
						// missing key, becomes "True" and shows the checked icon. The write goes
						// through saveNotiPopPreferences and the read through getPreferences, both
						// with the same key. A failure shows a toast instead of changing the icon.
						if("True".equals(StringUtil.getPreferences(mContext , iconOption+"_PORTRAIT"))){
							StringUtil.saveNotiPopPreferences(mContext, iconOption+"_PORTRAIT" , "");
							rotationCheckDisable("PORTRAIT");
						}else{
							StringUtil.saveNotiPopPreferences(mContext, iconOption+"_PORTRAIT" , "True");
							rotationCheck("PORTRAIT");
						}
						
					}catch(Exception e){
						Toast.makeText(WidgetIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
					}
				}
			});
            // Each listener below follows the same toggle pattern with its own rotation name; the
            // buttons are not numbered in rotation order, for example the second button toggles
            // LANDSCAPE and the third REV_PORTRAIT.
            two_btn_service_noti.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					try{
						if("True".equals(StringUtil.getPreferences(mContext , iconOption+"_LANDSCAPE"))){
							StringUtil.saveNotiPopPreferences(mContext, iconOption+"_LANDSCAPE" , "");
							rotationCheckDisable("LANDSCAPE");
						}else{
							StringUtil.saveNotiPopPreferences(mContext, iconOption+"_LANDSCAPE" , "True");
							rotationCheck("LANDSCAPE");
						}
					}catch(Exception e){
						Toast.makeText(WidgetIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
					}
				}
			});
            three_btn_service_noti.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                	try{
                		if("True".equals(StringUtil.getPreferences(mContext , iconOption+"_REV_PORTRAIT"))){
                			StringUtil.saveNotiPopPreferences(mContext, iconOption+"_REV_PORTRAIT" , "");
                			rotationCheckDisable("REV_PORTRAIT");
						}else{
							StringUtil.saveNotiPopPreferences(mContext, iconOption+"_REV_PORTRAIT" , "True");
							rotationCheck("REV_PORTRAIT");
						}
                	}catch(Exception e){
                		Toast.makeText(WidgetIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
                	}
                }
            });
            four_btn_service_noti.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                	try{
                		if("True".equals(StringUtil.getPreferences(mContext , iconOption+"_REV_LANDSCAPE"))){
                			StringUtil.saveNotiPopPreferences(mContext, iconOption+"_REV_LANDSCAPE" , "");
                			rotationCheckDisable("REV_LANDSCAPE");
                		}else{
                			StringUtil.saveNotiPopPreferences(mContext, iconOption+"_REV_LANDSCAPE" , "True");
                			rotationCheck("REV_LANDSCAPE");
                		}
                	}catch(Exception e){
                		Toast.makeText(WidgetIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
                	}
                }
            });
            seven_btn_service_noti.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                	try{
                		if("True".equals(StringUtil.getPreferences(mContext , iconOption+"_FORCE_PORTRAIT"))){
                			StringUtil.saveNotiPopPreferences(mContext, iconOption+"_FORCE_PORTRAIT" , "");
                			rotationCheckDisable("FORCE_PORTRAIT");
                		}else{
                			StringUtil.saveNotiPopPreferences(mContext, iconOption+"_FORCE_PORTRAIT" , "True");
                			rotationCheck("FORCE_PORTRAIT");
                		}
                	}catch(Exception e){
                		Toast.makeText(WidgetIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
                	}
                }
            });
            eight_btn_service_noti.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                	try{
                		if("True".equals(StringUtil.getPreferences(mContext , iconOption+"_FORCE_LANDSCAPE"))){
                			StringUtil.saveNotiPopPreferences(mContext, iconOption+"_FORCE_LANDSCAPE" , "");
                			rotationCheckDisable("FORCE_LANDSCAPE");
                		}else{
                			StringUtil.saveNotiPopPreferences(mContext, iconOption+"_FORCE_LANDSCAPE" , "True");
                			rotationCheck("FORCE_LANDSCAPE");
                		}
                	}catch(Exception e){
                		Toast.makeText(WidgetIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
                	}
                }
            });
            nine_btn_service_noti.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                	try{
                		if("True".equals(StringUtil.getPreferences(mContext , iconOption+"_FORCE_REV_PORTRAIT"))){
                			StringUtil.saveNotiPopPreferences(mContext, iconOption+"_FORCE_REV_PORTRAIT" , "");
                			rotationCheckDisable("FORCE_REV_PORTRAIT");
                		}else{
                			StringUtil.saveNotiPopPreferences(mContext, iconOption+"_FORCE_REV_PORTRAIT" , "True");
                			rotationCheck("FORCE_REV_PORTRAIT");
                		}
                	}catch(Exception e){
                		Toast.makeText(WidgetIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
                	}
                }
            });
            ten_btn_service_noti.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                	try{
                		if("True".equals(StringUtil.getPreferences(mContext , iconOption+"_FORCE_REV_LANDSCAPE"))){
                			StringUtil.saveNotiPopPreferences(mContext, iconOption+"_FORCE_REV_LANDSCAPE" , "");
                			rotationCheckDisable("FORCE_REV_LANDSCAPE");
                		}else{
                			StringUtil.saveNotiPopPreferences(mContext, iconOption+"_FORCE_REV_LANDSCAPE" , "True");
                			rotationCheck("FORCE_REV_LANDSCAPE");
                		}
                	}catch(Exception e){
                		Toast.makeText(WidgetIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
                	}
                }
            });
            elev_btn_service_noti.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                	try{
                		if("True".equals(StringUtil.getPreferences(mContext , iconOption+"_FORCE_AUTO_ROTATION"))){
                			StringUtil.saveNotiPopPreferences(mContext, iconOption+"_FORCE_AUTO_ROTATION" , "");
                			rotationCheckDisable("FORCE_AUTO_ROTATION");
                		}else{
                			StringUtil.saveNotiPopPreferences(mContext, iconOption+"_FORCE_AUTO_ROTATION" , "True");
                			rotationCheck("FORCE_AUTO_ROTATION");
                		}
                	}catch(Exception e){
                		Toast.makeText(WidgetIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
                	}
                }
            });
            fourty_btn_service_noti.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                	try{
                		if("True".equals(StringUtil.getPreferences(mContext , iconOption+"_FORCE_AUTO_LAND_ROTATION"))){
                			StringUtil.saveNotiPopPreferences(mContext, iconOption+"_FORCE_AUTO_LAND_ROTATION" , "");
                			rotationCheckDisable("FORCE_AUTO_LAND_ROTATION");
                		}else{
                			StringUtil.saveNotiPopPreferences(mContext, iconOption+"_FORCE_AUTO_LAND_ROTATION" , "True");
                			rotationCheck("FORCE_AUTO_LAND_ROTATION");
                		}
                	}catch(Exception e){
                		Toast.makeText(WidgetIntent.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
                	}
                }
            });
            
            pop_btnClose.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                	try{
	                	// 선행 작업 서비스 오프
	                	stopService(intentService);
	                	
	                	// Service Restart
	                	startService(intentService);
	                	
	                	//Display notification spiner number
	                	if("ONEWIDGET".equals(iconOption)){
				    		// The position written matches the prefix, "ONEWIDGET" to "0",
				    		// "TWOWIDGET" to "1" and "THREEWIDGET" to "2", so the refresh that
				    		// follows shows the layout that was just edited; any other prefix
				    		// leaves the stored position as it was.
				    		StringUtil.savePreferences(mContext, "selected_widget_icon_position", "0");
				    	}else if("TWOWIDGET".equals(iconOption)){
				    		StringUtil.savePreferences(mContext, "selected_widget_icon_position", "1");
				    	}else if("THREEWIDGET".equals(iconOption)){
				    		StringUtil.savePreferences(mContext, "selected_widget_icon_position", "2");
				    	}
	                	
	                	//최신화
	                	displaySettingValue();
	                	
	                	// Dismissed only after the refresh; if any earlier step throws, the catch
	                	// prints it and the popup stays open.
	                	popupWindowEnd.dismiss();
                	}catch(Exception e){
                		e.printStackTrace();
                	}
                }
            });
            // 메뉴 바깥쪽 터치시 종료되게 하려면 이 옵션을 넣어줘야 한다.
            popupWindowEnd.setFocusable(true);
            // After update the popup is shown at the bottom, and initSettingSelectedRot then
            // paints every button from the stored values, which works only because the button
            // fields were assigned above.
            popupWindowEnd.update();
            // 화면 하단에 팝업을 표시한다.
            popupWindowEnd.showAtLocation(layout, Gravity.BOTTOM, 0, _POP_HEIGHT/5);
            
            // 자신에게 저장된 값을 읽어들여서 뷰에 반영한다.
 			initSettingSelectedRot(reciveOption);
        }catch(Exception e){
        	// Any failure while building the popup shows a generic error toast and prints the
        	// trace; the popup may not appear.
        	Toast.makeText(this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT).show();
        	e.printStackTrace();
        }
    }
	
	/**
	 * Paints each popup button from the saved preferences: a key holding exactly "True" gets the
	 * checked drawable, anything else the unchecked one. It relies on popupAlimbarIcon having
	 * already assigned the button fields.
	 */
	private void initSettingSelectedRot(String reciveOption){
		try{
			if("True".equals(StringUtil.getPreferences(mContext , reciveOption+"_PORTRAIT"))){
				rotationCheck("PORTRAIT");
			}else{
				rotationCheckDisable("PORTRAIT");
			}
			if("True".equals(StringUtil.getPreferences(mContext , reciveOption+"_LANDSCAPE"))){
				rotationCheck("LANDSCAPE");
			}else{
				rotationCheckDisable("LANDSCAPE");
			}
			if("True".equals(StringUtil.getPreferences(mContext , reciveOption+"_REV_PORTRAIT"))){
				rotationCheck("REV_PORTRAIT");
			}else{
				rotationCheckDisable("REV_PORTRAIT");
			}
			if("True".equals(StringUtil.getPreferences(mContext , reciveOption+"_REV_LANDSCAPE"))){
				rotationCheck("REV_LANDSCAPE");
			}else{
				rotationCheckDisable("REV_LANDSCAPE");
			}
			if("True".equals(StringUtil.getPreferences(mContext , reciveOption+"_AUTO_ROTATION"))){
				rotationCheck("AUTO_ROTATION");
			}else{
				rotationCheckDisable("AUTO_ROTATION");
			}
			if("True".equals(StringUtil.getPreferences(mContext , reciveOption+"_FORCE_PORTRAIT"))){
				rotationCheck("FORCE_PORTRAIT");
			}else{
				rotationCheckDisable("FORCE_PORTRAIT");
			}
			if("True".equals(StringUtil.getPreferences(mContext , reciveOption+"_FORCE_LANDSCAPE"))){
				rotationCheck("FORCE_LANDSCAPE");
			}else{
				rotationCheckDisable("FORCE_LANDSCAPE");
			}
			if("True".equals(StringUtil.getPreferences(mContext , reciveOption+"_FORCE_REV_PORTRAIT"))){
				rotationCheck("FORCE_REV_PORTRAIT");
			}else{
				rotationCheckDisable("FORCE_REV_PORTRAIT");
			}
			if("True".equals(StringUtil.getPreferences(mContext , reciveOption+"_FORCE_REV_LANDSCAPE"))){
				rotationCheck("FORCE_REV_LANDSCAPE");
			}else{
				rotationCheckDisable("FORCE_REV_LANDSCAPE");
			}
			if("True".equals(StringUtil.getPreferences(mContext , reciveOption+"_FORCE_AUTO_ROTATION"))){
				rotationCheck("FORCE_AUTO_ROTATION");
			}else{
				rotationCheckDisable("FORCE_AUTO_ROTATION");
			}
			if("True".equals(StringUtil.getPreferences(mContext , reciveOption+"_FORCE_AUTO_LAND_ROTATION"))){
				rotationCheck("FORCE_AUTO_LAND_ROTATION");
			}else{
				rotationCheckDisable("FORCE_AUTO_LAND_ROTATION");
			}
		}catch(Exception e){
        	e.printStackTrace();
		}
	}
	
	/**
	 * Sets the left drawable to the rotation's enabled icon and the right drawable to a check mark
	 * on the button that matches the name. A name with no branch changes nothing, and errors are
	 * caught and printed here.
	 */
	private void rotationCheck(String rotationVal){
		try{
			if("PORTRAIT".equals(rotationVal)){
				one_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_po_60, 0, R.drawable.checked, 0);
			}else if("LANDSCAPE".equals(rotationVal)){
				two_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_la_60, 0, R.drawable.checked, 0);
			}else if("REV_PORTRAIT".equals(rotationVal)){
				three_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_po_re_60, 0, R.drawable.checked, 0);
			}else if("REV_LANDSCAPE".equals(rotationVal)){
				four_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_la_re_60, 0, R.drawable.checked, 0);
			}else if("FORCE_PORTRAIT".equals(rotationVal)){
				seven_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_po_force_60, 0, R.drawable.checked, 0);
			}else if("FORCE_LANDSCAPE".equals(rotationVal)){
				eight_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_la_force_60, 0, R.drawable.checked, 0);
			}else if("FORCE_REV_PORTRAIT".equals(rotationVal)){
				nine_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_po_re_force_60, 0, R.drawable.checked, 0);
			}else if("FORCE_REV_LANDSCAPE".equals(rotationVal)){
				ten_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_la_re_force_60, 0, R.drawable.checked, 0);
			}else if("FORCE_AUTO_ROTATION".equals(rotationVal)){
				elev_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_auto_rot_force_60, 0, R.drawable.checked, 0);
			}else if("FORCE_AUTO_LAND_ROTATION".equals(rotationVal)){
				fourty_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_auto_la_force_60, 0, R.drawable.checked, 0);
			}
		}catch(Exception e){
        	e.printStackTrace();
		}
	}
	
	/**
	 * Mirror of rotationCheck, setting the disabled icon and the unchecked mark; it has no try
	 * block, so its callers' catch blocks handle any exception, such as an unassigned button
	 * field.
	 */
	private void rotationCheckDisable(String rotationVal){
		if("PORTRAIT".equals(rotationVal)){
			one_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_po_60_disable, 0, R.drawable.unchecked, 0);
		}else if("LANDSCAPE".equals(rotationVal)){
			two_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_la_60_disable, 0, R.drawable.unchecked, 0);
		}else if("REV_PORTRAIT".equals(rotationVal)){
			three_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_po_re_60_disable, 0, R.drawable.unchecked, 0);
		}else if("REV_LANDSCAPE".equals(rotationVal)){
			four_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_la_re_60_disable, 0, R.drawable.unchecked, 0);			
		}else if("FORCE_PORTRAIT".equals(rotationVal)){
			seven_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_po_force_60_disable, 0, R.drawable.unchecked, 0);			
		}else if("FORCE_LANDSCAPE".equals(rotationVal)){
			eight_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_la_force_60_disable, 0, R.drawable.unchecked, 0);			
		}else if("FORCE_REV_PORTRAIT".equals(rotationVal)){
			nine_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_po_re_force_60_disable, 0, R.drawable.unchecked, 0);			
		}else if("FORCE_REV_LANDSCAPE".equals(rotationVal)){
			ten_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_la_re_force_60_disable, 0, R.drawable.unchecked, 0);			
		}else if("FORCE_AUTO_ROTATION".equals(rotationVal)){
			elev_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_auto_rot_force_60_disable, 0, R.drawable.unchecked, 0);			
		}else if("FORCE_AUTO_LAND_ROTATION".equals(rotationVal)){
			fourty_btn_service_noti.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_auto_la_force_60_disable, 0, R.drawable.unchecked, 0);			
		}
	}
	

	
	/**
     * ListView Animation 
     * "1" 이면 tableLayoutMiddle, "2" 이면 gridViewColors 에 적용한다.
     */
    private void listViewAnimation(TableLayout tableLayoutMiddle, GridView gridViewColors , String num){
    	// Combines a fade from 0 to 1 over 10 ms with a slide from one own height above into place
    	// over 100 ms. The controller's delay of 0.5 staggers each child by half the set's
    	// duration, so children start about 50 ms apart; the thirteenth table row starts near 600
    	// ms. Only "1" and "2" pick a target; any other value sets nothing.
    	AnimationSet set = new AnimationSet(true);
    	Animation animation = new AlphaAnimation(0.0f, 1.0f);
    	animation.setDuration(10);
    	set.addAnimation(animation);
        animation = new TranslateAnimation(
      		 	Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
              	Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(100);
        set.addAnimation(animation);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        
        if("1".equals(num))
        	tableLayoutMiddle.setLayoutAnimation(controller);
        if("2".equals(num))
        	gridViewColors.setLayoutAnimation(controller);
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}   
	@Override
	 public void onBackPressed() {
	  // super.onBackPressed finishes the activity first, and the transition must come right after
	  // that call to apply to the exit.
	  super.onBackPressed();
	  overridePendingTransition (R.anim.zoom_disappear,R.anim.zoom_rev_appear); //애니메이션 효과 적용
	 }
	/**
	 *  Send message Kko talk
	 */
	private void sendKakao()
	{
		try{
			// Builds one metadata map for Android that carries the store URI and an app launch
			// URI, and passes it to KakaoLink only when KakaoLink reports that its intent can be
			// handled. Otherwise the method does nothing visible.
			ArrayList<Map<String, String>> metaInfoArray = new ArrayList<Map<String, String>>();

			//커스터 마이징을 위해 Hashtable에 내용을 담아 메시지를 전송할 수 있습니다.
			Map<String, String> metaInfoAndroid = new Hashtable<String, String>(1);
			metaInfoAndroid.put("os", "android");
			metaInfoAndroid.put("devicetype", "phone");
			metaInfoAndroid.put("installurl", "market://details?id=com.skyarmy.orientation.locker");
			metaInfoAndroid.put("executeurl", "lockerHeartExe://startLockerActivity");

			metaInfoArray.add(metaInfoAndroid);

			//KakaoLink를 이용하여 카카오톡으로 Link를 넘기기 위한 KakaoLink instance을 획득한다.
			KakaoLink kakaoLink = KakaoLink.getLink(getApplicationContext());
			//카카오톡 설치 여부 확인
			if (kakaoLink.isAvailableIntent()){

				// The message text reuses the share menu's contents string, and the version name
				// read from the package manager is sent with it; a failure reading package info
				// lands in the catch below.
				final String label = getResources().getString(R.string.app_optionmenu_contents);
				kakaoLink.openKakaoAppLink(this,
						"",
						label,
						getPackageName(),
						getPackageManager().getPackageInfo(getPackageName(), 0).versionName,
						getResources().getString(R.string.app_optionmenu_title),
						"UTF-8", metaInfoArray);
			}
		}catch(Exception e){
			e.printStackTrace();
		}

	}
	
	/**
	 * 광고 삽입 
	 */
	private void displayAdView(){
    	// Creates the banner in code, adds it to the ad layout before the request is made, and
    	// then loads it; an exception at any step is only printed, leaving the layout without a
    	// banner.
    	try{
    		layoutAds = (LinearLayout) findViewById(R.id.adLayout);
    		// Create the adView.
    		adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
    		// The ad unit id comes from StaticVoSetting.publisherId rather than from the layout
    		// XML.
    		adView.setAdUnitId(StaticVoSetting.publisherId);
    		
    		
    		adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // On each load one entrance animation is chosen from
                    // StringUtil.randomNumber(): 1 zooms from the center, 2 from the right, 3 from
                    // the left, 4 from the bottom, and any other value from the top.
                    int _RANDOM = StringUtil.randomNumber();
                    if(layoutAds != null){
                    	if(_RANDOM == 1){
                    		layoutAds.setAnimation(
                					StringUtil.animatZoomCenterToCenter(getApplicationContext()));
                    	}
                    	else if(_RANDOM == 2){
                    		layoutAds.setAnimation(	
                					StringUtil.animatZoomRightToCenter(getApplicationContext()));
                    	}
                    	else if(_RANDOM == 3){
                    		layoutAds.setAnimation(
                					StringUtil.animatZoomLeftToCenter(getApplicationContext()));
                    	}
        	            else if(_RANDOM == 4){
        	            	layoutAds.setAnimation(	
                					StringUtil.animatZoomBottomToCenter(getApplicationContext()));
        	            }
        	            else{
        	            	layoutAds.setAnimation(
                					StringUtil.animatZoomTopToCenter(getApplicationContext()));
        	            }
                    }
                }
            });
    		layoutAds.addView(adView);

    		// A default request with no targeting; the listener above reacts once a banner
    		// arrives.
    		AdRequest adRequest= new AdRequest.Builder().build();
            adView.loadAd(adRequest);

    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    
    private void DialogSimple(){
    	// Shows a dialog that cannot be dismissed by back or outside touches, only by its two
    	// buttons. "Yes" opens the store page of the pro version, and "No" cancels the dialog.
    	AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
    	alt_bld.setMessage(getApplicationContext().getString(R.string.app_pro_version_content_special)).setCancelable(
    			false).setPositiveButton("Yes", 
    					new DialogInterface.OnClickListener() {
    						public void onClick(DialogInterface dialog, int id) {
    							// Action for 'Yes' Button
    							try{
    								// If no app handles the market URI, startActivity throws and
    								// the catch shows a short toast instead.
    								Uri marketUri = Uri.parse("market://details?id=com.skyarmy.orientation.locker.pro");
    								Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(marketUri);
    								startActivity(marketIntent);
    							}catch(Exception e){
    								// 마켓 앱을 찾지 못한 경우
    								Toast.makeText(WidgetIntent.this, "No search app", Toast.LENGTH_SHORT).show();
    							}
    						}
    					}).setNegativeButton("No", 
    							new DialogInterface.OnClickListener() {
    								public void onClick(DialogInterface dialog, int id) {
    									//  Action for 'NO' Button
    									dialog.cancel();
    								}
    							});
    	//Creating dialog box
    	AlertDialog alert = alt_bld.create();
    	//Setting the title manually
    	alert.setTitle(getApplicationContext().getString(R.string.app_pro_version_title));
    	// Title and icon are set on the created dialog before show, so they appear when it opens.
    	alert.setIcon(R.drawable.icon_star);
    	alert.show();
    }
    
    
}
