/*
 * Builds a settings screen whose rows are inflated in code into one table, each on/off row reading
 * and writing a "True" or "False" string preference through StringUtil and swapping its icon
 * between start and stop images. onCreate prepares the inflater, the service intent and the sound
 * adapter before calling displayScreen. displayScreen wires the rows and ends in
 * displaySettingValue, which shows the stored values and sets the entry animation. Several changes
 * then call startService on OrientLockerService. An options menu offers store, reopen, plain-text
 * share and KakaoLink share, and a banner ad loads with a randomly chosen entry animation.
 */
package com.bratavia.control.app.new2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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
import android.widget.SeekBar;
import android.widget.Spinner;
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

/**
 * Both listener interfaces are implemented with empty bodies; every working listener is an
 * anonymous class set up in displayScreen, and nothing in this class registers the activity itself
 * as a listener.
 */
public class BasicIntent extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	/**
	 * Store-app link opened by the first menu item; the web form below is the one handed to
	 * KakaoLink.
	 */
	private final String _LINK_MARKET = "market://details?id=com.bratavia.control.app.new2";
	private final String _LINK_URL = "https://play.google.com/store/apps/details?id=com.bratavia.control.app.new2";
	/**  OptionMenu */
	private static final int OPTION_MENU_01 = Menu.FIRST + 1;
    /**
     * Menu.FIRST is 1, so the four ids run from 2 to 5; onOptionsItemSelected switches on these
     * same constants.
     */
    private static final int OPTION_MENU_02 = Menu.FIRST + 2;
    private static final int OPTION_MENU_03 = Menu.FIRST + 3;
    private static final int OPTION_MENU_04 = Menu.FIRST + 4;
    
    /**
     * Holds every generated row; displayScreen empties it first, so a rebuild never stacks a
     * second copy of the rows.
     */
    private TableLayout tableLayoutMiddle;
    private LayoutInflater layoutInflater;
    /**
     * Bar range 0 to 950 maps to stored strengths 50 to 1000 through the +50 offset in its
     * listener.
     */
    private SeekBar seekbarJindongShake;
    private TextView textview01, textview02, textview12, textview13, textview14, textview15,textview16, textview17, textview20, textview21, textview22;
    private ImageView imageView01, imageView12, imageView14, imageView16, imageView20, imageView22;
    /**
     * A Button used only as a label for the current vibration strength; no click listener is set
     * on it.
     */
    private Button imageViewJindongimageBtn;
    private ArrayAdapter<CharSequence> arrayAdapterSpinnerSound;
    /**
     * Visible only while sound_yn is "True"; the choice is saved as the item's text, not its
     * position.
     */
    private Spinner spinnerScreenSound;/** 사운드 선택 */
    /**
     * Both are set true in displayScreen, so each listener ignores its first callback, the one
     * caused by restoring stored values, and then clears its flag.
     */
    private boolean isDefaultSelectionJindong,isDefaultSelectionScreenSound;/** 실행하면 처음에...*/
    /**
     * Explicit intent for OrientLockerService, built once in onCreate and reused by every start
     * and stop call in the row listeners.
     */
    private Intent intentService;
    
    /** Ads BannerView */
	private LinearLayout layoutAds;
	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the lookups below, which find config_table_middle and
		// adLayout inside it.
		setContentView(R.layout.two_intent);
		
		try
		{
			// The inflater and the sound adapter are fields because displayScreen reads them, so
			// they must be ready before that call.
			this.layoutInflater = (LayoutInflater)getSystemService(BasicIntent.LAYOUT_INFLATER_SERVICE);
			intentService = new Intent(BasicIntent.this, OrientLockerService.class); 
			
			tableLayoutMiddle = (TableLayout)findViewById(R.id.config_table_middle);
			arrayAdapterSpinnerSound = ArrayAdapter.createFromResource(
					this, R.array.soundselectspiner, R.layout.spinner_item);
			arrayAdapterSpinnerSound.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			
			// displayScreen and displayAdView each catch their own exceptions, so a failure while
			// building the rows does not stop the ad from loading.
			displayScreen();
			displayAdView();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Four items are added on each call, each with a string-resource title, an icon and a
        // letter shortcut from a to d; returning true lets the menu show.
        super.onCreateOptionsMenu(menu);
         
        MenuItem menuItem = menu.add(Menu.NONE, OPTION_MENU_01, Menu.NONE, getResources().getString(R.string.app_optionmenu_like));
        menuItem.setIcon(R.drawable.icon_star);
        menuItem.setAlphabeticShortcut('a');
       
        menuItem = menu.add(Menu.NONE, OPTION_MENU_02, Menu.NONE, getResources().getString(R.string.app_optionmenu_setting));
        menuItem.setIcon(R.drawable.icon_setting);
        menuItem.setAlphabeticShortcut('b');
        
        menuItem = menu.add(Menu.NONE, OPTION_MENU_03, Menu.NONE, getResources().getString(R.string.app_optionmenu_share));
        menuItem.setIcon(R.drawable.icon_share);
        menuItem.setAlphabeticShortcut('c');
        
        menuItem = menu.add(Menu.NONE, OPTION_MENU_04, Menu.NONE, getResources().getString(R.string.app_optionmenu_kakaoshare));
        menuItem.setIcon(R.drawable.btn_kakao);
        menuItem.setAlphabeticShortcut('d');
        
        return true;
    }
	
	/** 메뉴버튼 선택 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // A handled item returns true from inside its case; an exception skips that return and,
        // like an unknown id, falls through to the superclass result.
        boolean result = true;
        Intent intent = null;
        try {
        	 switch(item.getItemId())
             {
             case OPTION_MENU_01:
           	  {
           		  // Opens this package's store entry through ACTION_VIEW; if no app handles the
           		  // market scheme, startActivity throws and the catch below takes it.
           		  intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(_LINK_MARKET));    
          		  startActivity(intent);
           	  }
                 return result;
             case OPTION_MENU_02:
            	 // Starts a new instance of this same activity on top of the current one, with the
            	 // zoom transition.
            	 intent = new Intent(this.getApplicationContext(), BasicIntent.class);
            	 startActivity(intent);
            	 overridePendingTransition( R.anim.zoom_appear, R.anim.zoom_disappear );
                 return result;
             case OPTION_MENU_03:
          	  {
          		  // Shares plain text with any app that accepts ACTION_SEND: the subject is empty,
          		  // the title comes from resources, and the body is the contents string with a
          		  // short link on a new line.
          		  intent = new Intent(Intent.ACTION_SEND);
    			  intent.setType("text/plain");
    			  intent.addCategory(Intent.CATEGORY_DEFAULT);
    			  intent.putExtra(Intent.EXTRA_SUBJECT, "");
    			  intent.putExtra(Intent.EXTRA_TITLE,this.getResources().getString(R.string.app_optionmenu_title));
    			  intent.putExtra(Intent.EXTRA_TEXT,this.getResources().getString(R.string.app_optionmenu_contents) + "\n http://goo.gl/fj2RM");
    			  startActivity(intent);
          	  }
                 return result;
             case OPTION_MENU_04:
             {
            	 // sendKakao catches its own errors, so this case returns true even when no share
            	 // screen opens.
            	 sendKakao();
             }
                 return result;
             default:
            	 break;
             }
		} catch (Exception e) {
			e.printStackTrace();
		}
        result = super.onOptionsItemSelected(item);
       return result;
       
    }
	
	/**********************************************************************************
	 **
	 ** Activity Override
	 **
	 *******************************************************************************/
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	public void onDestroy() {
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
	/**********************************************************************************
	 **
	 ** OnClickListener Override
	 **
	 *******************************************************************************/
	@Override
	public void onClick(View v) {
	}
	
	
	/**********************************************************************************
	 **
	 ** Method
	 **
	 *******************************************************************************/
	private void displayScreen()
	{
		// Rebuilds the whole table: resets the skip flags, clears the old rows, inflates and wires
		// each row, adds the rows at fixed indices, and then hands off to displaySettingValue.
		try
		{
			// Reset before any listener is attached, so the first callback caused by restoring
			// values is skipped again on every rebuild.
			isDefaultSelectionJindong = true;
			isDefaultSelectionScreenSound = true;
			
			tableLayoutMiddle.removeAllViews();
			
			// Rows come in pairs: a titled row with a toggle icon and a rounded top, followed by a
			// text row with the summary and a rounded bottom.
			TableRow tRow01 = (TableRow)layoutInflater.inflate(R.layout.table_row, (ViewGroup)findViewById(R.id.table_row));
			tRow01.setBackgroundResource(R.drawable.top_round_75);
			textview01 = (TextView)tRow01.findViewById(R.id.table_row_text);
			textview01.setText(this.getApplicationContext().getString(R.string.twotab_booting_auto_start));
			imageView01 = (ImageView)tRow01.findViewById(R.id.table_row_image_on);
			imageView01.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Only the exact string "True" counts as on, so a missing or different value
					// is treated as off and the first click stores "True" and shows the start
					// image.
					try {
						String system_on_off = StringUtil.getPreferences(getApplicationContext(), "system_onOff");
						if ("True".equals(system_on_off)) {
							StringUtil.savePreferences(getApplicationContext(), "system_onOff", "False");
							imageView01.setBackgroundResource(R.drawable.setting_stop);
						} else {
							StringUtil.savePreferences(getApplicationContext(), "system_onOff", "True");
							imageView01.setBackgroundResource(R.drawable.setting_start);
						}
							
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			// Summary rows use a layout without a toggle icon; only their text and background are
			// set.
			TableRow tRow02 = (TableRow)layoutInflater.inflate(R.layout.table_row_textview, (ViewGroup)findViewById(R.id.table_row_textview));
			tRow02.setBackgroundResource(R.drawable.bottom_round_75);
			textview02 = (TextView)tRow02.findViewById(R.id.table_row_text);
			textview02.setText(this.getApplicationContext().getString(R.string.twotab_booting_auto_start_summary));
			
			TableRow tRow12 = (TableRow)layoutInflater.inflate(R.layout.table_row, (ViewGroup)findViewById(R.id.table_row));
			tRow12.setBackgroundResource(R.drawable.top_round_75);
			textview12 = (TextView)tRow12.findViewById(R.id.table_row_text);
			textview12.setText(this.getApplicationContext().getString(R.string.twotab_lockscreen_yn));
			imageView12 = (ImageView)tRow12.findViewById(R.id.table_row_image_on);
			imageView12.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					try {
						String lockScreen = StringUtil.getPreferences(getApplicationContext(), "LOCKSCREEN");
						if ("True".equals(lockScreen)) {
							StringUtil.savePreferences(getApplicationContext(), "LOCKSCREEN", "False");
							imageView12.setBackgroundResource(R.drawable.setting_stop);
						} else {
							StringUtil.savePreferences(getApplicationContext(), "LOCKSCREEN", "True");
							imageView12.setBackgroundResource(R.drawable.setting_start);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			TableRow tRow13 = (TableRow)layoutInflater.inflate(R.layout.table_row_textview, (ViewGroup)findViewById(R.id.table_row_textview));
			tRow13.setBackgroundResource(R.drawable.bottom_round_75);
			textview13 = (TextView)tRow13.findViewById(R.id.table_row_text);
			textview13.setText(this.getApplicationContext().getString(R.string.twotab_lockscreen_yn_summary));
			
			TableRow tRow14 = (TableRow)layoutInflater.inflate(R.layout.table_row, (ViewGroup)findViewById(R.id.table_row));
			tRow14.setBackgroundResource(R.drawable.top_round_75);
			textview14 = (TextView)tRow14.findViewById(R.id.table_row_text);
			textview14.setText(this.getApplicationContext().getString(R.string.twotab_call_off_yn));
			imageView14 = (ImageView)tRow14.findViewById(R.id.table_row_image_on);
			imageView14.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					try {
						String callYn = StringUtil.getPreferences(getApplicationContext(), "call_yn");
						if ("True".equals(callYn)) {
							StringUtil.savePreferences(getApplicationContext(), "call_yn", "False");
							imageView14.setBackgroundResource(R.drawable.setting_stop);
						} else {
							StringUtil.savePreferences(getApplicationContext(), "call_yn", "True");
							imageView14.setBackgroundResource(R.drawable.setting_start);
						}
						
						// The call toggle stops the service and then starts it again, so it is
						// created anew; the other rows only call startService, which on a running
						// service just delivers another start command.
						stopService(intentService);
						startService(intentService);
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			TableRow tRow15 = (TableRow)layoutInflater.inflate(R.layout.table_row_textview, (ViewGroup)findViewById(R.id.table_row_textview));
			tRow15.setBackgroundResource(R.drawable.bottom_round_75);
			textview15 = (TextView)tRow15.findViewById(R.id.table_row_text);
			textview15.setText(this.getApplicationContext().getString(R.string.twotab_call_off_yn_summary));
			
			TableRow tRow16 = (TableRow)layoutInflater.inflate(R.layout.table_row, (ViewGroup)findViewById(R.id.table_row));
			tRow16.setBackgroundResource(R.drawable.top_round_75);
			textview16 = (TextView)tRow16.findViewById(R.id.table_row_text);
			textview16.setText(this.getApplicationContext().getString(R.string.basic_vibration_yn));
			imageView16 = (ImageView)tRow16.findViewById(R.id.table_row_image_on);
			imageView16.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					try {
						String jindongYn = StringUtil.getPreferences(getApplicationContext(), "jinDong_yn");
						if ("True".equals(jindongYn)) {
							StringUtil.savePreferences(getApplicationContext(), "jinDong_yn", "False");
							imageView16.setBackgroundResource(R.drawable.setting_stop);
							// Disabling the bar keeps its position while vibration is off; the
							// stored strength is not touched here.
							seekbarJindongShake.setEnabled(false);
						} else {
							StringUtil.savePreferences(getApplicationContext(), "jinDong_yn", "True");
							imageView16.setBackgroundResource(R.drawable.setting_start);
							seekbarJindongShake.setEnabled(true);
						}
						startService(intentService);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			// Vibration strength spans three rows: the toggle above, this summary row holding the
			// number button, and the seek bar row below.
			TableRow tRow17 = (TableRow)layoutInflater.inflate(R.layout.table_row_display_button, (ViewGroup)findViewById(R.id.table_row_display_btn));
			tRow17.setBackgroundResource(R.drawable.middle_round_empty_75);
			textview17 = (TextView)tRow17.findViewById(R.id.table_row_text_btn);
			textview17.setText(this.getApplicationContext().getString(R.string.basic_vibration_yn_summary));
			textview17.setTextColor(this.getResources().getColor(R.color.cus_title_color));
			imageViewJindongimageBtn = (Button)tRow17.findViewById(R.id.table_row_image_button);
			imageViewJindongimageBtn.setTextColor(Color.BLUE);
			
			TableRow tRow100JindongSeek = (TableRow)layoutInflater.inflate(R.layout.table_row_seek, (ViewGroup)findViewById(R.id.table_row_seekbar));
			tRow100JindongSeek.setBackgroundResource(R.drawable.bottom_round_75);
			seekbarJindongShake = (SeekBar)tRow100JindongSeek.findViewById(R.id.row_seekbar);
			// A maximum of 950 plus the +50 offset gives strengths from 50 to 1000, so the bar can
			// never store a value below 50.
			seekbarJindongShake.setMax(950);
			// The listener is attached only after this call, so this placeholder raises no
			// callback; the value restored in displaySettingValue replaces it.
			seekbarJindongShake.setProgress(50);
			seekbarJindongShake.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// While the flag is set, the change came from restoring, so nothing is saved;
					// otherwise a drag to progress 300 shows and saves "350".
					if (isDefaultSelectionJindong == false) {
						int num = progress+50;
						try {
							imageViewJindongimageBtn.setText(""+num);
							StringUtil.savePreferences(getApplicationContext(), "jindong_int_value", ""+num);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Cleared on every call, so only the first callback after a rebuild is
					// skipped; fromUser is not checked, so later programmatic changes are saved as
					// well.
					isDefaultSelectionJindong = false;
				}
				
				@Override public void onStartTrackingTouch(SeekBar seekBar) {}
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					// The strength is saved on every step, but the service is started only once,
					// when the finger lifts.
					startService(intentService);
				}
			});
			
			TableRow tRow20 = (TableRow)layoutInflater.inflate(R.layout.table_row, (ViewGroup)findViewById(R.id.table_row));
			tRow20.setBackgroundResource(R.drawable.top_round_75);
			textview20 = (TextView)tRow20.findViewById(R.id.table_row_text);
			textview20.setText(this.getApplicationContext().getString(R.string.basic_sound_yn));
			imageView20 = (ImageView)tRow20.findViewById(R.id.table_row_image_on);
			imageView20.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					try {
						String soundYn = StringUtil.getPreferences(getApplicationContext(), "sound_yn");
						if ("True".equals(soundYn)) {
							StringUtil.savePreferences(getApplicationContext(), "sound_yn", "False");
							imageView20.setBackgroundResource(R.drawable.setting_stop);
							// INVISIBLE keeps the spinner's space in the row, so the table does
							// not shift when sound is toggled.
							spinnerScreenSound.setVisibility(View.INVISIBLE);
						} else {
							StringUtil.savePreferences(getApplicationContext(), "sound_yn", "True");
							imageView20.setBackgroundResource(R.drawable.setting_start);
							spinnerScreenSound.setVisibility(View.VISIBLE);
						}
						startService(intentService);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			TableRow tRow21 = (TableRow)layoutInflater.inflate(R.layout.table_row_covertiming, (ViewGroup)findViewById(R.id.table_row_covertiming));
			tRow21.setBackgroundResource(R.drawable.middle_round_empty_75);
			textview21 = (TextView)tRow21.findViewById(R.id.table_row_covertiming_text);
			textview21.setText(this.getApplicationContext().getString(R.string.basic_sound_yn_summary));
			textview21.setTextColor(this.getResources().getColor(R.color.cus_title_color));
			
			// The spinner sits inside the summary row and must be assigned before
			// displaySettingValue sets its visibility and selection.
			spinnerScreenSound = (Spinner)tRow21.findViewById(R.id.table_row_covertiming_spinner);
			spinnerScreenSound.setAdapter(arrayAdapterSpinnerSound);
			spinnerScreenSound.setOnItemSelectedListener(new  AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
				{
					// The first selection callback after a rebuild is skipped; later ones save the
					// chosen item's text, for example "Star", which displaySettingValue maps back
					// to an index.
					if (isDefaultSelectionScreenSound == false) {
						try {
							CharSequence soundName = arrayAdapterSpinnerSound.getItem(position);
							StringUtil.savePreferences(getApplicationContext(), "spinnerScreenSound", soundName.toString());
							// The service is started only after the new name is saved, the same
							// order the other rows use.
							startService(intentService);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					isDefaultSelectionScreenSound = false;
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> parent) {															
				}
			});
			
			// This row stores nothing; its icon opens the system sound settings in a new task.
			TableRow tRow22 = (TableRow)layoutInflater.inflate(R.layout.table_row_optimizer, (ViewGroup)findViewById(R.id.table_row_whitelist));
			tRow22.setBackgroundResource(R.drawable.bottom_round_75);
			textview22 = (TextView)tRow22.findViewById(R.id.table_row_text);
			textview22.setText(this.getApplicationContext().getString(R.string.basic_sound_stress_summary));
			textview22.setTextColor(this.getResources().getColor(R.color.cus_title_color));
			imageView22 = (ImageView)tRow22.findViewById(R.id.table_row_image_optimizer);
			imageView22.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					overridePendingTransition( R.anim.zoom_appear, R.anim.zoom_disappear );
				}
			});
			/** 화면에 보이지 않게 함*/
			TableRow hiddenEmpty01 = (TableRow)layoutInflater.inflate(R.layout.table_row_hidden_empty, (ViewGroup)findViewById(R.id.table_hidden_empty));
			// Spacer and line rows carry no content; each one is inflated separately because a
			// view can have only one parent.
			TableRow hiddenEmpty02 = (TableRow)layoutInflater.inflate(R.layout.table_row_hidden_empty, (ViewGroup)findViewById(R.id.table_hidden_empty));
			TableRow hiddenEmpty03 = (TableRow)layoutInflater.inflate(R.layout.table_row_hidden_empty, (ViewGroup)findViewById(R.id.table_hidden_empty));
			TableRow hiddenEmpty04 = (TableRow)layoutInflater.inflate(R.layout.table_row_hidden_empty, (ViewGroup)findViewById(R.id.table_hidden_empty));
			TableRow hiddenEmpty05 = (TableRow)layoutInflater.inflate(R.layout.table_row_hidden_empty, (ViewGroup)findViewById(R.id.table_hidden_empty));
			
			TableRow line1 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			TableRow line2 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			TableRow line3 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			TableRow line4 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			TableRow line5 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			TableRow line6 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			TableRow line7 = (TableRow)layoutInflater.inflate(R.layout.table_row_line_hidden, (ViewGroup)findViewById(R.id.table_line));
			
			// Indices run from 0 to 23 with no gaps, and each index equals the current child
			// count, so these calls must stay in this order or addView throws.
			this.tableLayoutMiddle.addView(tRow01,0);		this.tableLayoutMiddle.addView(line1,1);
			this.tableLayoutMiddle.addView(tRow02,2);		this.tableLayoutMiddle.addView(hiddenEmpty01,3);
			this.tableLayoutMiddle.addView(tRow12,4);		this.tableLayoutMiddle.addView(line2,5);
			this.tableLayoutMiddle.addView(tRow13,6);		this.tableLayoutMiddle.addView(hiddenEmpty02,7);
			this.tableLayoutMiddle.addView(tRow14,8);		this.tableLayoutMiddle.addView(line3,9);
			this.tableLayoutMiddle.addView(tRow15,10);		this.tableLayoutMiddle.addView(hiddenEmpty03,11);
			this.tableLayoutMiddle.addView(tRow16,12);		this.tableLayoutMiddle.addView(line4,13);
			this.tableLayoutMiddle.addView(tRow17,14);		this.tableLayoutMiddle.addView(line5,15);
			this.tableLayoutMiddle.addView(tRow100JindongSeek,16);		this.tableLayoutMiddle.addView(hiddenEmpty04,17);
			this.tableLayoutMiddle.addView(tRow20,18);		this.tableLayoutMiddle.addView(line6,19);
			this.tableLayoutMiddle.addView(tRow21,20);		this.tableLayoutMiddle.addView(line7,21);
			this.tableLayoutMiddle.addView(tRow22,22);
			this.tableLayoutMiddle.addView(hiddenEmpty05,23);
			
			// Called last because it uses every view field assigned above.
			displaySettingValue();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	


	/** 저장되어 있는 값을 불러와서
	 * 화면에 표시한다.
	 */
	private void displaySettingValue()
	{
		// Each toggle shows the start image only for the exact string "True"; any other stored
		// value, including none, shows the stop image.
		try
		{
			/** 자동실행 */
			String System_onOff = StringUtil.getPreferences(getApplicationContext(), "system_onOff");
			if("True".equals(System_onOff)){
				imageView01.setBackgroundResource(R.drawable.setting_start);
			}else {
				imageView01.setBackgroundResource(R.drawable.setting_stop);
			}
			
			/** 잠금화면 */
			String LOCKSCREENVal = StringUtil.getPreferences(getApplicationContext(), "LOCKSCREEN");
			if("True".equals(LOCKSCREENVal)){
				imageView12.setBackgroundResource(R.drawable.setting_start);
			}else {
				imageView12.setBackgroundResource(R.drawable.setting_stop);
			}
			/** 전화 */
			String callYnVal = StringUtil.getPreferences(getApplicationContext(), "call_yn");
			if("True".equals(callYnVal)){
				imageView14.setBackgroundResource(R.drawable.setting_start);
			}else {
				imageView14.setBackgroundResource(R.drawable.setting_stop);
			}
			/** 진동 */
			String jinDongYnVal = StringUtil.getPreferences(getApplicationContext(), "jinDong_yn");
			if("True".equals(jinDongYnVal)){
				imageView16.setBackgroundResource(R.drawable.setting_start);
			}else {
				imageView16.setBackgroundResource(R.drawable.setting_stop);
			}
			/** 소리 */
			String soundYnVal = StringUtil.getPreferences(getApplicationContext(), "sound_yn");
			if("True".equals(soundYnVal)){
				imageView20.setBackgroundResource(R.drawable.setting_start);
				// Visibility is set here as well as in the click handler, so a rebuild and a click
				// leave the spinner in the same state.
				spinnerScreenSound.setVisibility(View.VISIBLE);
			}else {
				imageView20.setBackgroundResource(R.drawable.setting_stop);
				spinnerScreenSound.setVisibility(View.INVISIBLE);
			}
			/** 진동 강도 */
			String jindongProcgressVal = StringUtil.getPreferences(getApplicationContext(), "jindong_int_value");
			// With no stored strength, the label shows "500" even though nothing is saved until
			// the bar is moved.
			if(jindongProcgressVal == null || "".equals(jindongProcgressVal)){
				jindongProcgressVal = "500"; 
			} 
			// The bar holds the stored value minus 50, since its listener saves progress + 50, so a
			// saved "500" puts the bar at 450; the label shows the stored value unchanged.
			seekbarJindongShake.setProgress(Integer.parseInt(jindongProcgressVal) - 50);
			// A stored "100" gives the placeholder progress 50 and raises no callback, so the skip
			// flag is cleared here or the first drag would not be saved.
			isDefaultSelectionJindong = false;
			// The label text is the same in both branches; only whether the bar accepts drags
			// depends on jinDong_yn.
			if("True".equals(StringUtil.getPreferences(getApplicationContext(), "jinDong_yn"))){
				imageViewJindongimageBtn.setText(jindongProcgressVal );
				seekbarJindongShake.setEnabled(true);
			}else {
				imageViewJindongimageBtn.setText(jindongProcgressVal );
				seekbarJindongShake.setEnabled(false);
			}
			imageViewJindongimageBtn.setTextColor(Color.BLUE);
			/** 사운드 선택 */
	    	String spinnerScreenSoundCnt = StringUtil.getPreferences(BasicIntent.this,"spinnerScreenSound");
	    	// The stored item text is matched against five fixed names to get a spinner index, and
	    	// an unmatched name selects position 0; these indices point back to the saved item
	    	// only while the resource array lists the names in this order.
	    	int spinnerScreenSoundCntInt = 0;
	    	if(spinnerScreenSoundCnt.equals("Click")){spinnerScreenSoundCntInt = 0;	}
	    	else if(spinnerScreenSoundCnt.equals("Dororong")){ spinnerScreenSoundCntInt = 1;	}
	    	else if(spinnerScreenSoundCnt.equals("Star")){spinnerScreenSoundCntInt = 2;	}
	    	else if(spinnerScreenSoundCnt.equals("Ring_1")){spinnerScreenSoundCntInt = 3;	}
	    	else if(spinnerScreenSoundCnt.equals("Ring_2")){spinnerScreenSoundCntInt = 4;	}
	    	spinnerScreenSound.setSelection(spinnerScreenSoundCntInt);
			// Sets the staggered entry animation on the table; it plays when the rows are next
			// laid out.
			listViewAnimation(tableLayoutMiddle);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** listView Animation */
	private void listViewAnimation(TableLayout tableLayoutMiddle)
	{
		// Each row fades in over 50 ms while sliding down from one row height above over 120 ms.
		// The 0.5 delay starts each row half the set's length after the previous one, about 60 ms
		// apart, so the 24th row starts about 1.38 s in.
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);
		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
				);
		animation.setDuration(120);
		set.addAnimation(animation);
		LayoutAnimationController controller =
				new LayoutAnimationController(set, 0.5f);
		tableLayoutMiddle.setLayoutAnimation(controller);
	}
	
	/** Back button */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default exit transition with the zoom animations once the activity
		// finishes.
		overridePendingTransition( R.anim.zoom_disappear, R.anim.zoom_rev_appear );
	}
	
	
	/** KAKAO 공유 */
	private void sendKakao() {
		try {
			// One metadata map describes the Android target: OS, device type, and the install and
			// execute links passed along with the share.
			ArrayList<Map<String, String>> metaInfoArray = new ArrayList<Map<String, String>>();

			Map<String, String> metaInfoAndroid = new Hashtable<String, String>(1);
			metaInfoAndroid.put("os", "android");
			metaInfoAndroid.put("devicetype", "phone");
			metaInfoAndroid.put("installurl", "market://details?id=com.bratavia.control.app.new2");
			metaInfoAndroid.put("executeurl", "lockerHeartExe://startLockerActivity");
			metaInfoArray.add(metaInfoAndroid);

			final KakaoLink kakaoLink = KakaoLink.getLink(this.getApplicationContext());
			
			// The share happens only when KakaoLink reports that its intent can be handled;
			// otherwise the method returns without telling the user.
			if (kakaoLink.isAvailableIntent()) {
				String msg = getResources().getString(R.string.app_optionmenu_contents);
				
			    // The version name is read from the package manager at share time; a lookup
			    // failure lands in the catch like any other error.
			    kakaoLink.openKakaoAppLink(this, _LINK_URL, msg, getPackageName(), getPackageManager().getPackageInfo(getPackageName(), 0).versionName, 
			    		getResources().getString(R.string.app_optionmenu_title), 
			    		   "UTF-8", metaInfoArray);
				
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
	
	
	private void displayAdView(){
		try
		{
			/** Admob */
	    	layoutAds = (LinearLayout)findViewById(R.id.adLayout);
			
			// Built in code with SMART_BANNER size and the unit id from StaticVoSetting, then
			// added to adLayout before the request is sent.
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(StaticVoSetting.publisherId);
			
			adView.setAdListener(new AdListener(){
		        @Override
		        public void onAdLoaded() {
		            super.onAdLoaded();
		            // StringUtil.randomNumber picks the entry animation: 1 to 4 map to center,
		            // right, left and bottom, and any other value maps to top; the null check
		            // skips the animation when adLayout was not found.
		            int random = StringUtil.randomNumber();
		            if(layoutAds != null) {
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
			
			// The banner is placed in the layout before loadAd, and the listener set above
			// animates that container on onAdLoaded.
			layoutAds.addView(adView);
			AdRequest adRequest =  new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	
}
