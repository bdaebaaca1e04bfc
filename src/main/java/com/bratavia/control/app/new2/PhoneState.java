/*
 * Process-wide singleton that registers MyPhoneStateListener for call-state events once. After the
 * first success, the isRegist flag turns later registListener calls into no-ops.
 */
package com.bratavia.control.app.new2;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneState {
	
	private static PhoneState phoneState = null;
	
	private Context mContext = null;
	
	private boolean isRegist = false;
	
	public static PhoneState getInstance(Context context) {
		
		if (phoneState == null) 
			phoneState = new PhoneState(context);
		return phoneState;
	}
	private PhoneState(Context context) {
		mContext = context;
	}
	public void registListener() throws Exception {
		if (!isRegist) {
			TelephonyManager tm = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			MyPhoneStateListener myPhoneStateListener = MyPhoneStateListener.getInstance(mContext);
			// LISTEN_NONE clears any earlier subscription of this listener before
			// LISTEN_CALL_STATE subscribes it again.
			tm.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
			tm.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
			// Set only after both listen calls return, so an exception leaves it false and the
			// next phone-state broadcast retries.
			isRegist = true;
		} 
	}

	 
}
