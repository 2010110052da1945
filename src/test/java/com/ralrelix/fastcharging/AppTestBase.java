/*
 * Before each test, clears the static "instance" field of the seven control classes and the
 * "registered" flag of ReceiverHelper, so no test sees state left by an earlier one. Tests then
 * call start to build and resume TabManager, show to switch tabs and get the child activity, idle
 * to run work posted to the main looper, and battery to build a battery-changed broadcast.
 */
package com.ralrelix.fastcharging;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AirplaneControl;
import unnamed.BluetoothControl;
import unnamed.DataControl;
import unnamed.GpsControl;
import unnamed.ReceiverHelper;
import unnamed.ScreenControl;
import unnamed.SoundControl;
import unnamed.WifiControl;

/** Starts the app from TabManager as Android does; each test gets a new process's shared state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	@Before
	public void newProcess() {
		for (Class<?> control : new Class<?>[] { WifiControl.class, SoundControl.class, BluetoothControl.class,
				ScreenControl.class, GpsControl.class, DataControl.class, AirplaneControl.class }) {
			ReflectionHelpers.setStaticField(control, "instance", null);
		}
		ReflectionHelpers.setStaticField(ReceiverHelper.class, "registered", false);
	}

	/**
	 * setup drives the activity through create, start, resume and visible; the tests pass null
	 * when no launch intent is needed.
	 */
	static TabManager start(Intent intent) {
		return Robolectric.buildActivity(TabManager.class, intent).setup().get();
	}

	/** Shows tab n of the started app and returns its activity. */
	static Activity show(TabManager tabs, int tab) {
		tabs.getTabHost().setCurrentTab(tab);
		idle();
		Activity child = tabs.getLocalActivityManager().getCurrentActivity();
		// Without this, a child's getParent() would not return the tab manager.
		shadowOf(child).setParent(tabs); // Robolectric's getParent() knows no tab host
		return child;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Scale is fixed at 100, so level reads directly as the percent; temperature and voltage are
	 * fixed values.
	 */
	static Intent battery(int level, int status) {
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_VOLTAGE, 4123);
	}
}
