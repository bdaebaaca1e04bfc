/*
 * Gathers device and connection details for callers through one object. The constructor looks up
 * the window, telephony, connectivity and Wi‑Fi services once. The Wi‑Fi getters then read the
 * NetworkInfo and WifiInfo objects fetched at that moment instead of asking the services again.
 * The display and telephony getters query their objects on each call.
 */
package com.bratavia.control.app.new2.vo;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

public class HpInfo {
    private Context mContext = null;
    private WindowManager wm;
    private Display display;
    private TelephonyManager mgr;
    private ConnectivityManager conMgr;
    private NetworkInfo network;
    private WifiManager wifimanager;
    private WifiInfo wfiInfo;
    private Configuration config;

    public HpInfo(Context context){
        mContext = context;
        wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        mgr = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);

        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // TYPE_WIFI selects the Wi‑Fi network entry, so getWifiAvailable and getConnected report
        // on Wi‑Fi only, not mobile data.
        network = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wfiInfo   = wifimanager.getConnectionInfo();
        config = context.getResources().getConfiguration();
    }




    /**
     * MAC Address 가져오기
     * @return
     */
    public String getMacAddress(){
        return wfiInfo.getMacAddress() ;
    }

    /**
     * 무선 연결이 가능한지 확인하기
     * @return
     */
    public boolean getWifiAvailable(){
        return network.isAvailable();
    }

    /**
     * 무선 연결 확인
     * @return
     */
    public boolean getConnected(){
        return network.isConnected();
    }

    /**
     * 전화번호 가져오기
     * @return
     */
    public String getPhoneNumber(){
        // Telephony reads such as this one need the phone-state permission granted to the app.
        return  mgr.getLine1Number();
    }

    /**
     * 기기 ID 가져오기
     * @return
     */
    public String getDeviceId(){
        return  mgr.getDeviceId();
    }

    /**
     * 가입자 ID 가져오기
     * @return
     */
    public String getSubscriberId(){
        return  mgr.getSubscriberId();
    }

    /**
     * 화면 = 최대 폭 알아오기
     * @return
     */
    public int getSysScreenMaxWidth(){
        // Width and height come from the default display in pixels for its current rotation, so
        // they swap when the device turns.
        return display.getWidth();
    }

    /**
     * 화면 - 최대 높이 알아오기
     * @return
     */
    public int getSysScreenMaxHeigth(){
        return display.getHeight();
    }

    /**
     * 휴대폰 제품명
     * @return
     */
    public String getPhoneModel(){
        return  android.os.Build.MODEL;
    }
}
