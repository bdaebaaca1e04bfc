/*
 * Shows a medium-rectangle banner from the Google Mobile Ads library inside the adLayoutAlpha
 * container of the ads_pop_intent layout, and closes the activity when btnAdCancel is tapped. The
 * banner is created in onCreate and released in onDestroy, and the adView field links those two
 * lifecycle steps.
 */
package com.bratavia.control.app.new2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bratavia.control.app.new2.vo.StaticVoSetting;

/**
 * Shows a rectangle ad; btnAdCancel closes it.
 */
public class AdsPopIntent extends Activity {

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ads_pop_intent);

		adView = new AdView(this);
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId( StaticVoSetting.publisherBigId );
		((LinearLayout) findViewById(R.id.adLayoutAlpha)).addView(adView);
		adView.loadAd(new AdRequest.Builder().build());

		findViewById(R.id.btnAdCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Frees the banner built in onCreate, which is the only place this field is assigned.
		adView.destroy();
		super.onDestroy();
	}
}
