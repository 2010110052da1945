/*
 * Tests the quick-charge tab, which is tab 1 of a freshly started TabManager. Each test clicks
 * views by id and then idles the looper. It reads results from the ids of image resources, from
 * the activities the app started, from toasts and from the system services Robolectric fakes. The
 * charge stages come from battery broadcasts. The flash, share, toggle and brightness tests check
 * both the refused path and the allowed path.
 */
package com.ralrelix.fastcharging;

import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_FULL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

public class QuickChargeTest extends AppTestBase {
	Application app;
	TabManager tabs;
	QuickChargeActivity quick;

	@Before
	public void showQuickCharge() {
		app = RuntimeEnvironment.getApplication();
		tabs = start(null);
		quick = (QuickChargeActivity) show(tabs, 1);
	}

	/**
	 * Returns the drawable resource id that the ImageView's current drawable was created from, so
	 * icon changes can be compared by id.
	 */
	int icon(int id) {
		return shadowOf(((ImageView) quick.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	void click(int id) {
		quick.findViewById(id).performClick();
		idle();
	}

	/**
	 * Each call removes one intent from the started-activity queue, so consecutive calls return
	 * the activities in the order they were started.
	 */
	Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * For each row, the test broadcasts the level and status and then checks the wave title, all
	 * three stage icons, which single mark is visible and the status text. For example, 90% while
	 * charging expects the lientuc1 icon, mark 2 and the full_change text.
	 */
	@Test
	public void chargeStagesFollowThePercent() {
		// level, status, the fast, full and trickle icons, the mark shown (0: none), the status text
		int[][] stages = {
				{ 50, BATTERY_STATUS_CHARGING, R.drawable.nhanh1, R.drawable.lientuc, R.drawable.nhogiot, 1, R.string.fast_change },
				{ 90, BATTERY_STATUS_CHARGING, R.drawable.nhanh, R.drawable.lientuc1, R.drawable.nhogiot, 2, R.string.full_change },
				{ 100, BATTERY_STATUS_FULL, R.drawable.nhanh, R.drawable.lientuc, R.drawable.nhogiot1, 3, R.string.trickle },
				{ 70, BATTERY_STATUS_DISCHARGING, R.drawable.nhanh, R.drawable.lientuc, R.drawable.nhogiot, 0, 0 } };
		int[] icons = { R.id.imgfastcharge, R.id.imgfullcharge1, R.id.imgtricklecharge2 };
		int[] marks = { R.id.im_chon1, R.id.im_chon2, R.id.im_chon3 };
		TextView status = quick.findViewById(R.id.tx_status);
		for (int[] stage : stages) {
			app.sendBroadcast(battery(stage[0], stage[1]));
			idle();
			// centerTitle is a field of the wave view, so it is read reflectively.
			assertEquals(stage[0] + "%", ReflectionHelpers.getField(quick.findViewById(R.id.waveLoadingView_ram), "centerTitle"));
			for (int i = 0; i < 3; i++) {
				assertEquals(stage[2 + i], icon(icons[i]));
				assertEquals(stage[5] == i + 1, quick.findViewById(marks[i]).getVisibility() == View.VISIBLE);
			}
			// A status view that is GONE counts as empty text, so the discharging row passes
			// whether the text is hidden or blank.
			assertEquals(stage[6] == 0 ? "" : quick.getString(stage[6]),
					status.getVisibility() == View.GONE ? "" : status.getText().toString());
		}
	}

	@Test
	public void flashAsksForTheCameraThenSwitchesTheTorch() {
		// The first click has no camera permission, so the only result expected is a permission
		// request.
		click(R.id.flash);
		assertEquals(Manifest.permission.CAMERA, shadowOf(quick).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		// With the permission granted but no camera feature declared, the click only shows the
		// flash toast.
		click(R.id.flash);
		assertEquals(quick.getString(R.string.flash), ShadowToast.getTextOfLatestToast());
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		click(R.id.flash);
		// The Camera is read from a private field, after the first click that turned the torch on.
		Camera camera = ReflectionHelpers.getField(quick, "camera");
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertEquals(R.drawable.denpin1, icon(R.id.im_flash));
		click(R.id.flash);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertEquals(R.drawable.denpin, icon(R.id.im_flash));
		// This click turns the torch on again, so stopping the activities can be seen turning it
		// off.
		click(R.id.flash);
		tabs.getLocalActivityManager().dispatchStop(); // the torch goes off with the screen
		assertEquals(R.drawable.denpin, icon(R.id.im_flash));
	}

	@Test
	public void flashSwitchesWithoutAskingBelowApi23() {
		int sdk = Build.VERSION.SDK_INT;
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		// SDK_INT is a static field, so it is changed for this one click and restored in finally;
		// otherwise every later test would run as API 22.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
		try {
			click(R.id.flash);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		// The icon turns on even though the camera permission was never granted.
		assertEquals(R.drawable.denpin1, icon(R.id.im_flash));
	}

	@Test
	public void shareGoesToFacebookElseToTheWebSharer() {
		ArrayList<View> share = new ArrayList<View>();
		// The share view is found by its text, as it has no id used here.
		quick.getWindow().getDecorView().findViewsWithText(share, "Share", View.FIND_VIEWS_WITH_TEXT);
		share.get(0).performClick();
		// With nothing resolving ACTION_SEND, the click opens the Facebook web sharer for the
		// app's Play Store page.
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id="
				+ app.getPackageName(), started().getDataString());
		ResolveInfo facebook = new ResolveInfo();
		facebook.activityInfo = new ActivityInfo();
		facebook.activityInfo.packageName = "com.facebook.katana";
		// Once a Facebook app resolves a plain-text send, the same click sends the text straight
		// to that package instead.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("text/plain"), facebook);
		share.get(0).performClick();
		Intent send = started();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.facebook.katana", send.getPackage());
	}

	@Test
	public void togglesSwitchAndTheirIconsFollow() {
		WifiManager wifi = app.getSystemService(WifiManager.class);
		// The test starts from whatever Wi-Fi state the fake holds and expects each click to flip
		// it.
		boolean wifiOn = wifi.isWifiEnabled();
		click(R.id.wifi);
		assertEquals(!wifiOn, wifi.isWifiEnabled());
		assertEquals(wifiOn ? R.drawable.wifi_off : R.drawable.wifi_on, icon(R.id.imwifi));
		click(R.id.wifi);
		assertEquals(wifiOn, wifi.isWifiEnabled());
		click(R.id.rela_sound);
		assertEquals(AudioManager.RINGER_MODE_SILENT, app.getSystemService(AudioManager.class).getRingerMode());
		assertEquals(R.drawable.sound_off, icon(R.id.sound));
		// Only a change of icon is checked for Bluetooth, so the test does not depend on its start
		// state.
		int bluetoothIcon = icon(R.id.im_blutooth);
		click(R.id.rela_blutooth);
		assertNotEquals(bluetoothIcon, icon(R.id.im_blutooth));

		// GPS, mobile data and airplane mode are not switched directly; each click opens its
		// settings screen.
		click(R.id.rela_gps);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started().getAction());
		click(R.id.rela_data);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started().getAction());
		click(R.id.rela_air);
		assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, started().getAction());
	}

	@Test
	public void screenStepsTheBrightnessOnceAllowed() {
		AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
		String op = AppOpsManager.OPSTR_WRITE_SETTINGS;
		// With WRITE_SETTINGS refused, the click must open the page that lets the user grant it to
		// this package.
		shadowOf(appOps).setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
		click(R.id.rela_screen);
		Intent manage = started();
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, manage.getAction());
		assertEquals("package:" + app.getPackageName(), manage.getDataString());
		shadowOf(appOps).setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
		// Once allowed, each click moves the brightness one step: full, auto, low, then half.
		int[] steps = { R.drawable.screen_full, R.drawable.screen_auto, R.drawable.screen_low };
		for (int step : steps) {
			assertEquals(step, icon(R.id.im_screen));
			click(R.id.rela_screen);
		}
		assertEquals(R.drawable.screen_half, icon(R.id.im_screen));
		assertEquals(128, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
		// The brightness is also set on the tab manager's window, as 128/255, which is about
		// 0.502.
		assertEquals(128 / 255f, tabs.getWindow().getAttributes().screenBrightness, 0.001);
	}
}
