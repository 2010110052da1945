/*
 * Shows the battery on the home tab. onCreate binds the three text views, onResume registers the
 * inner receiver for ACTION_BATTERY_CHANGED and onPause removes it, so the texts change only while
 * the screen is in front. That broadcast is sticky, so registering delivers the last reading at
 * once and the texts fill in as soon as the screen resumes.
 */
package com.ralrelix.fastcharging;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import com.bth.studio.BroadcastProcess;
import com.ralrelix.fastcharging.charger.ChargerState;

/**
 * Home tab: the battery's percent, status, temperature and voltage, kept current while it shows.
 */
public class MainActivity extends Activity {
	private TextView percentText, statusText, infoText;

	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
			// temperature comes in tenths of a degree Celsius, voltage in millivolts
			int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
			int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
			// Multiplying before dividing keeps the integer division from dropping to 0. Example:
			// level 42 of scale 100 gives 4200 / 100 = 42, shown as "42%".
			percentText.setText((level * 100) / scale + "%");
			// The int status becomes a string key, so 2 looks up "2" and shows "Charging"; a
			// status with no label, such as the default 0, finds no entry.
			statusText.setText(ChargerState.statusLabels.get(status + ""));
			// Example: a temperature of 312 tenths becomes 31.2f, while the voltage goes to the
			// battery_info format string unchanged.
			infoText.setText(getString(R.string.battery_info, temperature / 10f, voltage));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		BroadcastProcess.loadAds(findViewById(R.id.liner_ads), this);
		percentText = (TextView) findViewById(R.id.tv_percent);
		statusText = (TextView) findViewById(R.id.tv_status);
		infoText = (TextView) findViewById(R.id.tv_info);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration here is paired with the unregister in onPause; each resume registers once.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(batteryReceiver);
	}
}
