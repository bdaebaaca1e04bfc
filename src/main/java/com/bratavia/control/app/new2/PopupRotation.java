/*
 * Shows a popup of eleven rotation mode buttons and keeps the chosen mode in the shared preference
 * "ROTATION" through StringUtil. A tap stores that mode, or "CLEAR" if it was already stored, sets
 * "SERVICE" to "True" and starts OrientLockerService. The preference is the only record of the
 * selection: onResume and onConfigurationChanged read it back and hand it to rotationCheck to
 * redraw the check marks. popupDetailAppScreen must run after every setContentView, because it
 * rebinds the button fields that rotationCheck and btnColorReset draw on. The remaining buttons
 * open InitIntent, stop the service or close the popup, and Back opens AdsPopIntent.
 */
package com.bratavia.control.app.new2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.bratavia.control.app.new2.vo.StringUtil;

public class PopupRotation extends Activity {

	/**
	 * Explicit intent for InitIntent, started by the settings button just before this popup
	 * finishes.
	 */
	private Intent intentInit;
	/**
	 * One intent object used both to start and to stop OrientLockerService, so both calls target
	 * the same service class.
	 */
	private Intent intentService;
	
	// Rotation mode buttons
	private Button one_btn_service, two_btn_service, three_btn_service,
			four_btn_service, five_btn_service, seven_btn_service,
			eight_btn_service, nine_btn_service, ten_btn_service,
			elev_btn_service, fourty_btn_service;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Any failure in inflating or binding is only printed, and the activity stays open with
		// whatever buttons were bound before the failure.
		try {
			// Any orientation other than portrait, including an undefined one, gets the landscape
			// layout here, while onConfigurationChanged switches layouts only on explicit portrait
			// or landscape values.
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				setContentView(R.layout.popup_rotation_select);
			} else {
				setContentView(R.layout.popup_rotation_select_landscape);
			}

			// Both intents are created before the listeners are attached, so they already exist
			// when the first click arrives.
			intentService = new Intent(this, OrientLockerService.class);
			intentInit = new Intent(this, InitIntent.class);
			
			// No check mark is drawn here; onResume, which follows onCreate, reads the stored mode
			// and draws it.
			popupDetailAppScreen();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// setContentView replaces the whole view hierarchy, so the old button fields would point
		// at detached views until popupDetailAppScreen rebinds them below.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(R.layout.popup_rotation_select);
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(R.layout.popup_rotation_select_landscape);
		}
	
		// Rebinds the buttons, then redraws the stored mode's check mark on the new layout.
		popupDetailAppScreen();
		try {
			rotationCheck(StringUtil.getPreferences(getApplicationContext(), "ROTATION"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves the mode, then the service flag, then starts the service and redraws; an exception
	 * from saving skips the later steps and reaches the clicked button's listener, which shows a
	 * toast.
	 */
	private void startRotation(String rotVal) throws Exception {
		StringUtil.savePreferences(getApplicationContext(), "ROTATION", rotVal);
		StringUtil.savePreferences(getApplicationContext(), "SERVICE", "True");
		startService(intentService);
		rotationCheck(rotVal);
	}

	@Override
	protected void onDestroy() {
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

		// Runs every time the activity comes to the front, so the marks follow the stored value; a
		// null or unknown value leaves every button unchecked.
		try {
			rotationCheck(StringUtil.getPreferences(getApplicationContext(), "ROTATION"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks buttons up by id in the current layout; if one id is absent, findViewById gives null,
	 * setOnClickListener throws, and the catch below leaves every later button without a listener.
	 */
	private void popupDetailAppScreen() {
		try {
			one_btn_service = (Button) findViewById(R.id.one_btn_service);
			two_btn_service = (Button) findViewById(R.id.two_btn_service);
			three_btn_service = (Button) findViewById(R.id.three_btn_service);
			four_btn_service = (Button) findViewById(R.id.four_btn_service);
			five_btn_service = (Button) findViewById(R.id.five_btn_service);
			seven_btn_service = (Button) findViewById(R.id.seven_btn_service);
			eight_btn_service = (Button) findViewById(R.id.eight_btn_service);
			nine_btn_service = (Button) findViewById(R.id.nine_btn_service);
			ten_btn_service = (Button) findViewById(R.id.ten_btn_service);
			elev_btn_service = (Button) findViewById(R.id.elev_btn_service);
			fourty_btn_service = (Button) findViewById(R.id.fourty_btn_service);
			
			Button pop_btnSetting = (Button) findViewById(R.id.btnSetting);
			Button pop_btnRunningStop = (Button) findViewById(R.id.btnRunningStop);
			Button pop_btnClose = (Button) findViewById(R.id.btnClose);
			
			// Each mode button toggles the same way: with "PORTRAIT" stored, a tap writes "CLEAR",
			// which matches no branch in rotationCheck, so all marks go off; with any other value
			// or null, the tap writes "PORTRAIT" and marks this button.
			one_btn_service.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (!"PORTRAIT".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))) {
							startRotation("PORTRAIT");
						} else {
							startRotation("CLEAR");
						}
					} catch (Exception e) {
						// Failures from reading or saving preferences or from starting the service
						// are reported to the user instead of being printed.
						Toast.makeText(PopupRotation.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			// Same toggle for "LANDSCAPE"; the literal must match the branch in rotationCheck or
			// the button never shows as checked.
			two_btn_service.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (!"LANDSCAPE".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))) {
							startRotation("LANDSCAPE");
						} else {
							startRotation("CLEAR");
						}
					} catch (Exception e) {
						Toast.makeText(PopupRotation.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			three_btn_service.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (!"REV_PORTRAIT".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))) {
							startRotation("REV_PORTRAIT");
						} else {
							startRotation("CLEAR");
						}
					} catch (Exception e) {
						Toast.makeText(PopupRotation.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			four_btn_service.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (!"REV_LANDSCAPE".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))) {
							startRotation("REV_LANDSCAPE");
						} else {
							startRotation("CLEAR");
						}
					} catch (Exception e) {
						Toast.makeText(PopupRotation.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			// The "AUTO_ROTATION" toggle; btnColorReset gives this button an icon without the
			// _60_disable suffix used by the other buttons.
			five_btn_service.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (!"AUTO_ROTATION".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))) {
							startRotation("AUTO_ROTATION");
						} else {
							startRotation("CLEAR");
						}
					} catch (Exception e) {
						Toast.makeText(PopupRotation.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			// From here on, the buttons store the FORCE_ variants, each toggling against the
			// stored value in the same way as the plain modes.
			seven_btn_service.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (!"FORCE_PORTRAIT".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))) {
							startRotation("FORCE_PORTRAIT");
						} else {
							startRotation("CLEAR");
						}
					} catch (Exception e) {
						Toast.makeText(PopupRotation.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			eight_btn_service.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (!"FORCE_LANDSCAPE".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))) {
							startRotation("FORCE_LANDSCAPE");
						} else {
							startRotation("CLEAR");
						}
					} catch (Exception e) {
						Toast.makeText(PopupRotation.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			nine_btn_service.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (!"FORCE_REV_PORTRAIT".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))) {
							startRotation("FORCE_REV_PORTRAIT");
						} else {
							startRotation("CLEAR");
						}
					} catch (Exception e) {
						Toast.makeText(PopupRotation.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			ten_btn_service.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (!"FORCE_REV_LANDSCAPE".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))) {
							startRotation("FORCE_REV_LANDSCAPE");
						} else {
							startRotation("CLEAR");
						}
					} catch (Exception e) {
						Toast.makeText(PopupRotation.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			elev_btn_service.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (!"FORCE_AUTO_ROTATION".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))) {
							startRotation("FORCE_AUTO_ROTATION");
						} else {
							startRotation("CLEAR");
						}
					} catch (Exception e) {
						Toast.makeText(PopupRotation.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			// The eleventh mode, "FORCE_AUTO_LAND_ROTATION", marked by the last branch of
			// rotationCheck.
			fourty_btn_service.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (!"FORCE_AUTO_LAND_ROTATION".equals(StringUtil.getPreferences(getApplicationContext(), "ROTATION"))) {
							startRotation("FORCE_AUTO_LAND_ROTATION");
						} else {
							startRotation("CLEAR");
						}
					} catch (Exception e) {
						Toast.makeText(PopupRotation.this, getApplicationContext().getString(R.string.app_confirm_exception_message), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
		
			// Opens the InitIntent screen and closes the popup so it does not stay under that
			// screen.
			pop_btnSetting.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(intentInit);
					finish();
				}
			});
			
			// Stops the service before writing "SERVICE" as "False"; if saving throws, finish is
			// skipped and the popup stays open with only a printed trace.
			pop_btnRunningStop.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						stopService(intentService);
						StringUtil.savePreferences(getApplicationContext(), "SERVICE", "False");
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			// Closes the popup without touching the stored mode or the service state.
			pop_btnClose.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets every mode button to its disabled icon on the left and the unchecked mark on the right,
	 * with 0 meaning no drawable for the top and bottom; it has no try of its own, so an unbound
	 * button throws straight out of rotationCheck to its caller.
	 */
	private void btnColorReset() {
		one_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_po_60_disable, 0, R.drawable.unchecked, 0);
		two_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_la_60_disable, 0, R.drawable.unchecked, 0);
		three_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_po_re_60_disable, 0, R.drawable.unchecked, 0);
		four_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_la_re_60_disable, 0, R.drawable.unchecked, 0);
		five_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_rot_no, 0, R.drawable.unchecked, 0);
		seven_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_po_force_60_disable, 0, R.drawable.unchecked, 0);
		eight_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_la_force_60_disable, 0, R.drawable.unchecked, 0);
		nine_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_po_re_force_60_disable, 0, R.drawable.unchecked, 0);
		ten_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_la_re_force_60_disable, 0, R.drawable.unchecked, 0);
		elev_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_auto_rot_force_60_disable, 0, R.drawable.unchecked, 0);
		fourty_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_auto_la_force_60_disable, 0, R.drawable.unchecked, 0);
	}
	
	/**
	 * Clears all marks first, then checks at most one button; the literal-first equals makes a
	 * null value fall through every branch, leaving all buttons unchecked.
	 */
	private void rotationCheck(String rotationVal) {
		btnColorReset();
		
		try {
			// Each branch pairs one stored string with one button's enabled icon and checked mark,
			// mirroring the strings the click listeners save.
			if ("PORTRAIT".equals(rotationVal)) {
				one_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_po_60, 0, R.drawable.checked, 0);
			} else if ("LANDSCAPE".equals(rotationVal)) {
				two_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_la_60, 0, R.drawable.checked, 0);
			} else if ("REV_PORTRAIT".equals(rotationVal)) {
				three_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_po_re_60, 0, R.drawable.checked, 0);
			} else if ("REV_LANDSCAPE".equals(rotationVal)) {
				four_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_la_re_60, 0, R.drawable.checked, 0);
			} else if ("AUTO_ROTATION".equals(rotationVal)) {
				five_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_rot, 0, R.drawable.checked, 0);
			} else if ("FORCE_PORTRAIT".equals(rotationVal)) {
				seven_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_po_force_60, 0, R.drawable.checked, 0);
			} else if ("FORCE_LANDSCAPE".equals(rotationVal)) {
				eight_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_mo_gen_la_force_60, 0, R.drawable.checked, 0);
			} else if ("FORCE_REV_PORTRAIT".equals(rotationVal)) {
				nine_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_po_re_force_60, 0, R.drawable.checked, 0);
			} else if ("FORCE_REV_LANDSCAPE".equals(rotationVal)) {
				ten_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_la_re_force_60, 0, R.drawable.checked, 0);
			} else if ("FORCE_AUTO_ROTATION".equals(rotationVal)) {
				elev_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_auto_rot_force_60, 0, R.drawable.checked, 0);
			} else if ("FORCE_AUTO_LAND_ROTATION".equals(rotationVal)) {
				fourty_btn_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noti_auto_la_force_60, 0, R.drawable.checked, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back first starts AdsPopIntent, so it opens on top of the popup instead of finishing it
		// quietly.
		Intent intentAds = new Intent(getApplicationContext(), AdsPopIntent.class);
		startActivity(intentAds);
		// Sets the zoom animations for the activity change that was just requested, before
		// super.onBackPressed finishes this popup.
		overridePendingTransition(R.anim.zoom_disappear, R.anim.zoom_rev_appear);
		super.onBackPressed();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
}
