package com.ralrelix.fastcharging;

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
import android.os.BatteryManager;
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
	QuickChargeActivity quick;

	@Before
	public void showQuickCharge() {
		app = RuntimeEnvironment.getApplication();
		quick = (QuickChargeActivity) show(start(null), 1);
	}

	int icon(int id) {
		return shadowOf(((ImageView) quick.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	void charge(int level, int status) {
		app.sendBroadcast(battery(level, status));
		idle();
	}

	void click(int id) {
		quick.findViewById(id).performClick();
		idle();
	}

	Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void chargeStagesFollowThePercent() {
		TextView status = quick.findViewById(R.id.tx_status);
		charge(50, BatteryManager.BATTERY_STATUS_CHARGING);
		assertEquals("50%", ReflectionHelpers.getField(quick.findViewById(R.id.waveLoadingView_ram), "centerTitle"));
		assertEquals(R.drawable.nhanh1, icon(R.id.imgfastcharge));
		assertEquals(View.VISIBLE, quick.findViewById(R.id.im_chon1).getVisibility());
		assertEquals(quick.getString(R.string.fast_change), status.getText());
		charge(90, BatteryManager.BATTERY_STATUS_CHARGING);
		assertEquals(R.drawable.lientuc1, icon(R.id.imgfullcharge1));
		assertEquals(View.INVISIBLE, quick.findViewById(R.id.im_chon1).getVisibility());
		assertEquals(View.VISIBLE, quick.findViewById(R.id.im_chon2).getVisibility());
		assertEquals(quick.getString(R.string.full_change), status.getText());
		charge(100, BatteryManager.BATTERY_STATUS_FULL);
		assertEquals(R.drawable.nhogiot1, icon(R.id.imgtricklecharge2));
		assertEquals(View.VISIBLE, quick.findViewById(R.id.im_chon3).getVisibility());
		assertEquals(quick.getString(R.string.trickle), status.getText());
		charge(70, BatteryManager.BATTERY_STATUS_DISCHARGING);
		assertEquals(R.drawable.nhanh, icon(R.id.imgfastcharge));
		assertEquals(R.drawable.nhogiot, icon(R.id.imgtricklecharge2));
		assertEquals(View.INVISIBLE, quick.findViewById(R.id.im_chon3).getVisibility());
		assertEquals(View.GONE, status.getVisibility());
	}

	@Test
	public void flashTurnsTheTorchOnAndOff() {
		click(R.id.flash);
		assertEquals(Manifest.permission.CAMERA, shadowOf(quick).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		click(R.id.flash);
		assertEquals(quick.getString(R.string.flash), ShadowToast.getTextOfLatestToast());
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		click(R.id.flash);
		Camera camera = ReflectionHelpers.getField(quick, "camera");
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertEquals(R.drawable.denpin1, icon(R.id.im_flash));
		click(R.id.flash);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertEquals(R.drawable.denpin, icon(R.id.im_flash));
	}

	@Test
	public void shareGoesToFacebookElseToTheWebSharer() {
		ArrayList<View> buttons = new ArrayList<View>();
		quick.getWindow().getDecorView().findViewsWithText(buttons, "Share", View.FIND_VIEWS_WITH_TEXT);
		buttons.get(0).performClick();
		Intent web = started();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id="
				+ app.getPackageName(), web.getDataString());
		ResolveInfo facebook = new ResolveInfo();
		facebook.activityInfo = new ActivityInfo();
		facebook.activityInfo.packageName = "com.facebook.katana";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("text/plain"), facebook);
		buttons.get(0).performClick();
		Intent send = started();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.facebook.katana", send.getPackage());
	}

	@Test
	public void togglesSwitchAndTheirIconsFollow() {
		WifiManager wifi = app.getSystemService(WifiManager.class);
		boolean wifiOn = wifi.isWifiEnabled();
		click(R.id.wifi);
		assertEquals(!wifiOn, wifi.isWifiEnabled());
		assertEquals(wifiOn ? R.drawable.wifi_off : R.drawable.wifi_on, icon(R.id.imwifi));
		click(R.id.wifi);
		assertEquals(wifiOn, wifi.isWifiEnabled());

		AudioManager audio = app.getSystemService(AudioManager.class);
		click(R.id.rela_sound);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertEquals(R.drawable.sound_off, icon(R.id.sound));

		int bluetoothIcon = icon(R.id.im_blutooth);
		click(R.id.rela_blutooth);
		assertNotEquals(bluetoothIcon, icon(R.id.im_blutooth));

	}

	@Test
	public void screenStepsTheBrightnessOnceAllowed() {
		AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
		shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
				AppOpsManager.MODE_ERRORED);
		click(R.id.rela_screen);
		Intent manage = started();
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, manage.getAction());
		assertEquals("package:" + app.getPackageName(), manage.getDataString());
		shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
				AppOpsManager.MODE_ALLOWED);
		assertEquals(R.drawable.screen_full, icon(R.id.im_screen));
		click(R.id.rela_screen);
		assertEquals(R.drawable.screen_auto, icon(R.id.im_screen));
		click(R.id.rela_screen);
		assertEquals(R.drawable.screen_low, icon(R.id.im_screen));
		assertEquals(30, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
		assertEquals(30 / 255f, quick.getParent().getWindow().getAttributes().screenBrightness, 0.001);
	}

	@Test
	public void otherRowsOpenTheirSystemSettings() {
		click(R.id.rela_gps);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started().getAction());
		click(R.id.rela_data);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started().getAction());
		click(R.id.rela_air);
		assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, started().getAction());
	}
}
