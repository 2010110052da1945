package com.ralrelix.fastcharging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppTest extends AppTestBase {
	@Test
	public void opensFourTabsWithHomeShowingTheBattery() {
		TabManager tabs = start(null);
		TabWidget widget = tabs.getTabWidget();
		assertEquals(4, widget.getTabCount());
		String[] labels = { "Home", "Quick charge", "Saver", "Monitor" };
		for (int i = 0; i < 4; i++) {
			assertEquals(labels[i], ((TextView) widget.getChildTabViewAt(i).findViewById(R.id.title)).getText());
		}
		Activity home = tabs.getLocalActivityManager().getCurrentActivity();
		assertTrue(home instanceof MainActivity);
		home.sendBroadcast(battery(42, BatteryManager.BATTERY_STATUS_CHARGING));
		idle();
		assertEquals("42%", ((TextView) home.findViewById(R.id.tv_percent)).getText());
		assertEquals("Charging", ((TextView) home.findViewById(R.id.tv_status)).getText());
		assertEquals("Temperature 31.2 °C, voltage 4123 mV", ((TextView) home.findViewById(R.id.tv_info)).getText());
		assertTrue(show(tabs, 3) instanceof TaksLv22Activity);
	}

	@Test
	public void flagChargerOpensQuickCharge() {
		TabManager tabs = start(new Intent().putExtra("flagCharger", 1));
		assertEquals(1, tabs.getTabHost().getCurrentTab());
		assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof QuickChargeActivity);
	}

	@Test
	public void chargerPluggedInBringsUpQuickCharge() {
		start(null);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TabManager.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("flagCharger", 0));
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void asksForTheCameraOnlyWhenItIsMissing() {
		assertEquals(Manifest.permission.CAMERA,
				shadowOf((Activity) start(null)).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		assertNull(shadowOf((Activity) start(null)).getLastRequestedPermission());
	}
}
