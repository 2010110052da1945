/*
 * Robolectric tests that launch TabManager through the inherited start helper and check four
 * things. They check the four tabs and the home tab's battery texts, that the charger extra opens
 * quick charge, that plugging in a charger starts TabManager, and that the camera permission is
 * requested only while it is missing.
 */
package com.ralrelix.fastcharging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * start, idle, show and battery come from AppTestBase.
 */
public class AppTest extends AppTestBase {
	/** Also the README's start: prints the tabs and the Home tab's texts, saves target/start.png. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void opensFourTabsWithHomeShowingTheBattery() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(TabManager.class.getName(), launch.getComponent().getClassName());
		// The reading is sent as a sticky broadcast before start, so MainActivity's receiver gets
		// it as soon as it registers. The expected 31.2 °C and 4123 mV must match what battery
		// puts into the intent.
		app.sendStickyBroadcast(battery(42, BatteryManager.BATTERY_STATUS_CHARGING)); // the device's battery
		TabManager tabs = start(launch);
		TabWidget widget = tabs.getTabWidget();
		assertEquals(4, widget.getTabCount());
		// The first four entries are tab titles and the last three are home screen texts, matched
		// in order with views.
		String[] texts = { "Home", "Quick charge", "Saver", "Monitor", "42%", "Charging",
				"Temperature 31.2 °C, voltage 4123 mV" };
		Activity home = tabs.getLocalActivityManager().getCurrentActivity();
		assertTrue(home instanceof MainActivity);
		int[] views = { R.id.tv_percent, R.id.tv_status, R.id.tv_info };
		for (int i = 0; i < texts.length; i++) {
			// Indexes 0 to 3 pick tab title views, and 4 to 6 map to views[0] to views[2] on the
			// home activity.
			View view = i < 4 ? widget.getChildTabViewAt(i).findViewById(R.id.title) : home.findViewById(views[i - 4]);
			System.out.println((i < 4 ? "tab: " : "home: ") + ((TextView) view).getText());
			assertEquals(texts[i], ((TextView) view).getText());
		}
		View window = tabs.getWindow().getDecorView();
		// The bitmap takes the decor view's size, so the window must be laid out with a width and
		// height above zero, or createBitmap throws.
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		// The stream is closed by try-with-resources, and the target directory must already exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Tab 3, Monitor, must host a TaksLv22Activity.
		assertTrue(show(tabs, 3) instanceof TaksLv22Activity);
	}

	@Test
	public void flagChargerOpensQuickCharge() {
		// flagCharger 1 must select tab index 1 with QuickChargeActivity in front.
		TabManager tabs = start(new Intent().putExtra("flagCharger", 1));
		assertEquals(1, tabs.getTabHost().getCurrentTab());
		assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof QuickChargeActivity);
	}

	@Test
	public void chargerPluggedInBringsUpQuickCharge() {
		start(null);
		// ReceiverHelper must be registered by the start above, and idle delivers the broadcast
		// before the started activity is checked.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TabManager.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("flagCharger", 0));
		// The started intent needs FLAG_ACTIVITY_NEW_TASK because it is started from a receiver's
		// context.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void asksForTheCameraOnlyWhenItIsMissing() {
		// With no camera grant, starting records a request whose first permission is CAMERA. After
		// the grant, a fresh start records none, so getLastRequestedPermission is null.
		assertEquals(Manifest.permission.CAMERA,
				shadowOf((Activity) start(null)).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		assertNull(shadowOf((Activity) start(null)).getLastRequestedPermission());
	}
}
