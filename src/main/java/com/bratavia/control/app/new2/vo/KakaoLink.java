package com.bratavia.control.app.new2.vo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

/**
 * Shares a link through KakaoTalk: the values are carried in a kakaolink:// link that is opened
 * with an ACTION_VIEW intent.
 */
public class KakaoLink {

	private static final String KAKAO_LINK = "kakaolink://sendurl";

	private Context context;

	private KakaoLink(Context context) {
		this.context = context;
	}

	public static KakaoLink getLink(Context context) {
		return new KakaoLink(context);
	}

	/**
	 * True when an installed activity handles kakaolink:// links.
	 */
	public boolean isAvailableIntent() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(KAKAO_LINK));
		// MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT, which
		// are the ones an implicit startActivity can reach.
		return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	public void openKakaoAppLink(Activity activity, String url, String message, String appId, String appVer,
			String appName, String encoding, ArrayList<Map<String, String>> metaInfo) throws Exception {
		JSONArray metaInfoArray = new JSONArray();
		// Each map becomes one JSON object, so two maps give a metainfo value of the form
		// [{...},{...}] before it is encoded.
		for (Map<String, String> map : metaInfo) {
			metaInfoArray.put(new JSONObject(map));
		}
		String link = KAKAO_LINK
				+ "?url=" + URLEncoder.encode(url, encoding)
				+ "&msg=" + URLEncoder.encode(message, encoding)
				+ "&appid=" + URLEncoder.encode(appId, encoding)
				+ "&appver=" + URLEncoder.encode(appVer, encoding)
				+ "&appname=" + URLEncoder.encode(appName, encoding)
				+ "&metainfo=" + URLEncoder.encode(metaInfoArray.toString(), encoding);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}
