/*
 * Two public static, non-final strings hold publisher identifiers for the app.
 */
package com.bratavia.control.app.new2.vo;

public class StaticVoSetting {

	public static String publisherId = "ca-app-pub-0000000000000000/0000000000";
	public static String publisherBigId = "ca-app-pub-0000000000000000/0000000000";

}
