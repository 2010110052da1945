/*
 * Shows three saving modes as toggles and rows; tapping either opens that mode's dialog activity
 * for a result, and the result decides which mode becomes active. onCreate reads the stored "mode"
 * int (1, 2 or 3, default 1) from the default shared preferences to set the status text, the image
 * and the toggles. onActivityResult writes "mode" and "modeflag" when the returned Intent names a
 * mode and carries flags equal to 1. The Mode strings sent by onClick must match, ignoring case,
 * the three names compared in onActivityResult. onCreate also increments the shared
 * ChargerState.infoCounter when a network is connected.
 */
package com.ralrelix.fastcharging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bth.studio.BroadcastProcess;
import com.ralrelix.fastcharging.charger.ChargerState;
import com.ralrelix.fastcharging.saver.DialogCustomMode;
import com.ralrelix.fastcharging.saver.DialogSleepMode;
import com.ralrelix.fastcharging.saver.Dialog_SavingMode;

public class SaverActivity extends Activity {
	/**
	 * After onCreate with a stored mode of 1, 2 or 3, exactly one toggle is checked; each flag 1
	 * branch keeps this by unchecking the other two.
	 */
	private ToggleButton superPowerToggle, sleepToggle, customToggle;
	private ConnectivityManager connectivityManager;
	private TextView statusText;
	ImageView statusImage;
	private SharedPreferences prefs;
	/**
	 * Created once in onCreate and reused; each mode change commits it synchronously.
	 */
	private SharedPreferences.Editor prefsEditor;
	RelativeLayout superPowerLayout, sleepLayout, customLayout;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK answer is read; the returned Intent is expected to hold a Mode extra,
		// and its Intent flags carry the answer: 1 activates that mode, 0 only unchecks its
		// toggle.
		if (resultCode == RESULT_OK) {
			String mode = data.getStringExtra("Mode");
			Log.e("Mode", mode + "");
			int flag = data.getFlags();
			Log.e("flag", flag + "");
			// Example: Mode "Sleep_Mode" with flags 1 unchecks the other two toggles, shows the
			// mode2 text and image, and stores mode 2 with modeflag true.
			if (mode.equalsIgnoreCase("Super_Power_Saving_Mode")) {
				if (flag == 1) {
					superPowerToggle.setChecked(true);
					sleepToggle.setChecked(false);
					customToggle.setChecked(false);
					statusText.setText(getResources().getString(R.string.mode1));
					statusImage.setImageResource(R.drawable.sieutietkiem);
					prefsEditor.putInt("mode", 1);
					prefsEditor.putBoolean("modeflag", true);
					prefsEditor.commit();
				}
				// With flag 0 only this toggle is unchecked; the stored mode, the status text and
				// the other toggles stay as they were.
				if (flag == 0) {
					superPowerToggle.setChecked(false);
				}

			}
			if (mode.equalsIgnoreCase("Sleep_Mode")) {
				if (flag == 1) {
					superPowerToggle.setChecked(false);
					sleepToggle.setChecked(true);
					customToggle.setChecked(false);
					statusText.setText(getResources().getString(R.string.mode2));
					statusImage.setImageResource(R.drawable.nghi);
					prefsEditor.putInt("mode", 2);
					prefsEditor.putBoolean("modeflag", true);
					prefsEditor.commit();
				}
				if (flag == 0) {
					sleepToggle.setChecked(false);
				}

			}
			if (mode.equalsIgnoreCase("Advance_Customized_Mode")) {
				if (flag == 1) {
					superPowerToggle.setChecked(false);
					sleepToggle.setChecked(false);
					customToggle.setChecked(true);
					statusText.setText(getResources().getString(R.string.mode3));
					statusImage.setImageResource(R.drawable.cuaban);
					prefsEditor.putInt("mode", 3);
					prefsEditor.putBoolean("modeflag", true);
					prefsEditor.commit();
				}
				if (flag == 0) {
					customToggle.setChecked(false);
				}

			}
		} else {
			// A dialog closed without an answer leaves the toggles as the stored mode has them.
			int savedMode = prefs.getInt("mode", 1);
			superPowerToggle.setChecked(savedMode == 1);
			sleepToggle.setChecked(savedMode == 2);
			customToggle.setChecked(savedMode == 3);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * A row and its toggle start the same dialog with the same Mode string, all with request code
	 * 0, so onActivityResult tells the modes apart by the returned Mode extra, not by request
	 * code.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_1:

			Intent intent = new Intent(SaverActivity.this,
					Dialog_SavingMode.class);
			intent.putExtra("Mode", "Super_Power_Saving_Mode");
			startActivityForResult(intent, 0);
			break;
		case R.id.toggleButton1:
			Intent intent1 = new Intent(SaverActivity.this,
					Dialog_SavingMode.class);
			intent1.putExtra("Mode", "Super_Power_Saving_Mode");
			startActivityForResult(intent1, 0);
			break;
		case R.id.relative_2:

			Intent intent2 = new Intent(SaverActivity.this,
					DialogSleepMode.class);
			intent2.putExtra("Mode", "Sleep_Mode");
			startActivityForResult(intent2, 0);
			break;
		case R.id.toggleButton2:
			Intent intent3 = new Intent(SaverActivity.this,
					DialogSleepMode.class);
			intent3.putExtra("Mode", "Sleep_Mode");
			startActivityForResult(intent3, 0);
			break;
		case R.id.relative_3:

			Intent intent4 = new Intent(SaverActivity.this,
					DialogCustomMode.class);
			intent4.putExtra("Mode", "Advance_Customized_Mode");
			startActivityForResult(intent4, 0);
			break;
		case R.id.toggleButton3:
			Intent intent5 = new Intent(SaverActivity.this,
					DialogCustomMode.class);
			intent5.putExtra("Mode", "Advance_Customized_Mode");
			startActivityForResult(intent5, 0);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_activity);
		// Ads are loaded into the liner_ads container before the rest of the screen is bound.
		BroadcastProcess.loadAds(findViewById(R.id.liner_ads), this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		statusImage = (ImageView) findViewById(R.id.im_status_mode);
		superPowerToggle = (ToggleButton) findViewById(R.id.toggleButton1);
		sleepToggle = (ToggleButton) findViewById(R.id.toggleButton2);
		customToggle = (ToggleButton) findViewById(R.id.toggleButton3);
		superPowerLayout = (RelativeLayout) findViewById(R.id.relative_1);
		sleepLayout = (RelativeLayout) findViewById(R.id.relative_2);
		customLayout = (RelativeLayout) findViewById(R.id.relative_3);
		statusText = (TextView) findViewById(R.id.tv_status_mode);
		// A stored value outside 1 to 3 leaves the status text and image as the layout defines
		// them.
		int mode = prefs.getInt("mode", 1);
		if (mode == 1) {
			statusText.setText(getResources().getString(R.string.mode1));
			statusImage.setImageResource(R.drawable.sieutietkiem);
		}
		if (mode == 2) {
			statusText.setText(getResources().getString(R.string.mode2));
			statusImage.setImageResource(R.drawable.nghi);
		}
		if (mode == 3) {
			statusText.setText(getResources().getString(R.string.mode3));
			statusImage.setImageResource(R.drawable.cuaban);
		}
		// getActiveNetworkInfo is checked for null before isAvailable and isConnected are called
		// on it; each onCreate with a connected network adds one to the static
		// ChargerState.infoCounter.
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() != null) {
			if (connectivityManager.getActiveNetworkInfo().isAvailable()
					&& connectivityManager.getActiveNetworkInfo().isConnected()) {
				Log.e("Constant.infocounter", ChargerState.infoCounter + "");
				ChargerState.infoCounter++;

			}
		}

		// Nothing writes "mode" between here and the earlier read, so this matches the value used
		// for the status text.
		int savedMode = prefs.getInt("mode", 1);
		if (savedMode == 1) {
			superPowerToggle.setChecked(true);
			sleepToggle.setChecked(false);
			customToggle.setChecked(false);
		}
		if (savedMode == 2) {
			superPowerToggle.setChecked(false);
			sleepToggle.setChecked(true);
			customToggle.setChecked(false);
		}
		if (savedMode == 3) {
			superPowerToggle.setChecked(false);
			sleepToggle.setChecked(false);
			customToggle.setChecked(true);
		}
	}

}
