/*
 * Lists every launcher activity on the device and lets the user mark each one as "Special App" by
 * tapping its row. Each mark is stored in a preferences file named after its package, under a key
 * equal to the package name, with the value "Special App"; an unmarked package has no entry.
 * onCreate starts the ad and a background task that loads the list behind a blocking spinner. The
 * task hands its result to the UI through the shared sortArrayData field. A sort dialog reloads
 * the list and re-sorts it by special status or by name.
 */
package com.bratavia.control.app.new2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bratavia.control.app.new2.vo.StaticVoSetting;
import com.bratavia.control.app.new2.vo.StringUtil;
import com.bratavia.control.app.new2.vo.SysListVO;
import com.bratavia.control.app.new2.vo.WhiteListCustomAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WhiteList extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {


	/**
	 * Id passed to showDialog and matched in onCreateDialog.
	 */
	private static final int ALERT_DIALOG_WHITELIST = 2;

	private ListView  listView;

	private ProgressDialog mDialog;
	/**
	 * Written by doInBackground on the worker thread and read by onPostExecute on the main thread;
	 * the sort dialog also replaces it.
	 */
	private ArrayList<SysListVO> sortArrayData;

	private WhiteListCustomAdapter whiteListCustomAdapter;

	private Button btnSettingWhiteListSubTitle;
	
	/**
	 * Index 0 and index 1 match the two branches of the sort dialog's click handler; the trailing
	 * spaces carry into the toast text.
	 */
	private String[] taskItems = {"Sort By Special App ", "Sort By Name "};
	
	private AdView adView;
	private LinearLayout layoutAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try{

			setContentView(R.layout.white_list);

			listView = (ListView) this.findViewById(R.id.listViewWhiteList);

			// This button opens the sort dialog.
			btnSettingWhiteListSubTitle		= (Button)this.findViewById(R.id.btnSettingWhiteListSubTitle);
			btnSettingWhiteListSubTitle.setOnClickListener(this);

			// Starts empty, so if loading fails, onPostExecute sorts and shows an empty list.
			sortArrayData = new ArrayList<SysListVO>();

			displayAdView();
			// Runs after listView is found, because onPostExecute sets the adapter on it.
			new WhiteListExe().execute();


		}catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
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

	
	/**
	 * Not cancelable, so the user cannot interact until onPostExecute calls dialogEnd.
	 */
	private void dialogStart() {
		mDialog = new ProgressDialog(this);

		mDialog.setCancelable(false);
		mDialog.setMessage("Please wait a moment...");
		mDialog.setProgressStyle (ProgressDialog.STYLE_SPINNER);		
		mDialog.show();
	}

	
	private void dialogEnd() {
		mDialog.dismiss();
	}


	class WhiteListExe extends AsyncTask<Void, Void, ArrayList<SysListVO>>{

		/**
		 * Stays empty and is what doInBackground returns; onPostExecute ignores its argument and
		 * reads sortArrayData instead.
		 */
		private ArrayList<SysListVO> listVo;

		public WhiteListExe(){
			this.listVo = new ArrayList<SysListVO>();
		}


		@Override
		public void onPreExecute() {
			try{
				dialogStart();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected ArrayList<SysListVO> doInBackground(Void... params) {
			try{
				// Reads one preferences file per installed launcher app, off the main thread.
				sortArrayData = launcherAppList();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return listVo;
		}

		@Override
		public void onPostExecute(ArrayList<SysListVO> resultVoList) {
			try{

				dialogEnd();

				// Uses the same comparator as sort option 0, the choice preselected in the sort
				// dialog, so the first view matches that option.
				Collections.sort(sortArrayData, StringUtil.myComparatorWhiteListDesc);

				whiteListCustomAdapter = new WhiteListCustomAdapter(getApplicationContext(), R.layout.white_list_rows, sortArrayData);

				// The click listener is set each time a new adapter is built.
				listView.setOnItemClickListener(WhiteList.this);	      
				listView.setDividerHeight(1);
				listView.setAdapter(whiteListCustomAdapter);

				listViewAnimation();

			}catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

	}
	
	@Override
	public void onClick(View v) {
		int vId = v.getId();

		try{

			switch (vId) { 

			case R.id.btnSettingWhiteListSubTitle:

				showDialog(ALERT_DIALOG_WHITELIST);

				break;

			}               


		}catch(Exception e){
			e.printStackTrace();
		}		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		// Flips the stored mark and the row together. A tap on an unmarked app writes "Special
		// App" and checks the row; a second tap removes the key and unchecks it. Both stay in step
		// because launcherAppList filled each row's state from the same preference.
		if("Special App".equals(getPreferences(whiteListCustomAdapter.getItem(position).getValue()))){

			deletePreferences(whiteListCustomAdapter.getItem(position).getValue());
			whiteListCustomAdapter.toggleChecked(position);
			whiteListCustomAdapter.notifyDataSetChanged(); 		

		}else{

			savePreferences(whiteListCustomAdapter.getItem(position).getValue());
			whiteListCustomAdapter.toggleChecked(position);
			whiteListCustomAdapter.notifyDataSetChanged(); 	

		}
	}

	/**
	 * Each package has its own preferences file, named by the package name; returns an empty
	 * string when no mark exists.
	 */
	private String getPreferences(final String writePkgName) {

		final SharedPreferences preferences = getSharedPreferences(writePkgName, MODE_PRIVATE);
		return preferences.getString(writePkgName, "");

	}

	private void savePreferences(final String writePkgName) {

		final SharedPreferences preferences = getSharedPreferences(writePkgName, MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// commit writes synchronously, so a following launcherAppList sees the new value.
		editor.putString(writePkgName, "Special App");
		editor.commit();

	}

	/**
	 * Only the key is removed; the package's preferences file remains, now empty.
	 */
	private void deletePreferences(final String writePkgName) {

		final SharedPreferences preferences = getSharedPreferences(writePkgName, MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(writePkgName);
		editor.commit();
	}

	/**
	 * Same fade and slide as the description screen, but the slide takes 200 ms, so rows are
	 * staggered by 100 ms.
	 */
	private void listViewAnimation() {

		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(200);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		listView.setLayoutAnimation(controller);

	}


	/**
	 * One SysListVO per activity resolved for ACTION_MAIN with CATEGORY_LAUNCHER, so a package
	 * with two launcher activities appears twice. The last argument is "Special App" or an empty
	 * string, from the stored mark; the other arguments are constants. On an exception, the rows
	 * collected so far are returned.
	 */
	public ArrayList<SysListVO> launcherAppList() {
		ArrayList<SysListVO> listVo = new ArrayList<SysListVO>();
		try {
			
			PackageManager packageManager = getPackageManager();
			// No data URI, so the match depends only on the action and the category.
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(mainIntent, PackageManager.GET_ACTIVITIES);

			for (ResolveInfo info : pkgAppsList) {
				String whiteList = "";
				if("Special App".equals(getPreferences(info.activityInfo.packageName))){
					whiteList = "Special App";
				}

				listVo.add(new SysListVO("1",
						info.loadLabel(packageManager).toString(),
						info.activityInfo.packageName,
						info.activityInfo.loadIcon(packageManager), 0, 0, "", "", 0l, "", whiteList ));
			}	   			
		} catch (Exception e) {
			e.printStackTrace();
		}


		return listVo;
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		overridePendingTransition(R.anim.zoom_disappear, R.anim.zoom_rev_appear);
	}
	

	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);

		Dialog dlg = null;
		
		
		switch (id) {

		case ALERT_DIALOG_WHITELIST:
			
			// Dialog 생성
			dlg = new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon_sort)
				.setTitle("Sort")
				.setSingleChoiceItems(taskItems, 0, 
						new DialogInterface.OnClickListener(){ 
					public void onClick(DialogInterface dialog, int which){
						// which 변수에는 사용자가 선택한 항목의 인덱스 번호가 들어온다.

						String toastText = null;
						
						// Both branches reload from PackageManager on the main thread, so marks
						// made since the last load are included before sorting.
						if(which == 0){
							toastText = taskItems[which] + " ";
							
							sortArrayData = launcherAppList();
							Collections.sort(sortArrayData, StringUtil.myComparatorWhiteListDesc);
								
						}else{ 
							toastText = taskItems[which] + " ";
							
							sortArrayData = launcherAppList();
							Collections.sort(sortArrayData, StringUtil.myComparatorNameAsc);
						}
						
						// A fresh adapter is built over the re-sorted list instead of notifying
						// the old one.
						whiteListCustomAdapter = new WhiteListCustomAdapter(getApplicationContext(), R.layout.white_list_rows, sortArrayData);

						listView.setOnItemClickListener(WhiteList.this);	      
						listView.setDividerHeight(1);
						listView.setAdapter(whiteListCustomAdapter);

						listViewAnimation();
						
						Toast.makeText(WhiteList.this, 
								toastText,
								Toast.LENGTH_SHORT).show();
						
						dialog.dismiss();
					}
					}) // 목록 클릭 처리
				.create();
			
			break;
			
			
		case 99:

			this.onBackPressed(); // Back Key 누른것과 동일한 효과
			break;


		}
		// Null for any id other than the sort dialog.
		return dlg;



	}
	
	/**
	 * Builds the banner the same way as the description screen: a smart banner with the
	 * StaticVoSetting unit id, added to adLayout before the request.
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

					// 1 to 4 select a zoom direction; any other value uses the top-to-center zoom.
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

			layoutAds.addView(adView);

			AdRequest ar = new AdRequest.Builder().build();
			adView.loadAd(ar);
		}catch(Exception e){
			e.printStackTrace();
		}	

	}


}
