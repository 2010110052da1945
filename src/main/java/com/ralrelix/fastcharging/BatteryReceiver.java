/*
 * Copies every extra of a battery-changed broadcast into the fields of the quick charge screen it
 * was built with. It stores level, scale and status in ChargerState.battery for the other screens,
 * then asks that screen to refresh.
 */
package com.ralrelix.fastcharging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.ralrelix.fastcharging.charger.ChargerState;

/**
 * Hands each ACTION_BATTERY_CHANGED broadcast to the quick charge screen.
 */
public class BatteryReceiver extends BroadcastReceiver {
	private final QuickChargeActivity activity;

	public BatteryReceiver(QuickChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		QuickChargeActivity a = activity;
		// A missing extra falls back to 0, except scale, which falls back to 100 so that level
		// over scale still reads as a percent.
		a.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		a.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		a.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
		a.health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
		a.plugType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
		a.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
		a.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
		a.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
		// The shared copy is written before updateBatteryStatus runs, so it already holds this
		// reading when the screen refreshes.
		ChargerState.battery.set(a.level, a.scale, a.status);
		a.updateBatteryStatus(a.level, a.scale);
	}
}
