/*
 * Main screen of the fast-charging app: it shows the battery level and charging stage, a row of
 * quick toggles for device settings, a flashlight and a share action. onCreate binds the views and
 * registers this activity as listener on each settings controller, so the controllers report
 * changes through onStateChanged, which swaps the matching icon. onResume shows the cached battery
 * reading from ChargerState and registers BatteryReceiver for battery broadcasts, and
 * updateBatteryStatus redraws the wave and stage icons. The camera is opened only when the
 * flashlight is first toggled and is released in onStop, so each visible session reopens it on
 * demand.
 */
package com.ralrelix.fastcharging;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bth.studio.BroadcastProcess;
import com.ralrelix.fastcharging.charger.ChargerState;
import com.google.android.gms.plus.PlusOneButton;

import java.util.List;

import unnamed.ControlBase;
import unnamed.ControlListener;
import unnamed.AirplaneControl;
import unnamed.SoundControl;
import unnamed.BluetoothControl;
import unnamed.DataControl;
import unnamed.GpsControl;
import unnamed.ScreenControl;
import unnamed.WifiControl;

/**
 * Main screen of the app.
 */
public class QuickChargeActivity extends Activity implements View.OnClickListener, ControlListener,
Runnable {

	// //////////////////////////////////////////////////////////////////////////////////////////
	// For Charge
	 private Intent serviceIntent ;
	 /**
	  * Shows the battery percent both as its center title and as an inverted progress value, both
	  * set in updateBatteryStatus.
	  */
	 private WaveLoadingView waveView ;
	 private TextView statusText ;
	 /**
	  * The three stage icons: fast, continuous and trickle. While charging, updateBatteryStatus
	  * gives exactly one of them the highlighted drawable and the pulse animation.
	  */
	 private ImageView fastChargeIcon, fullChargeIcon, trickleIcon ;
	 /**
	  * Stage markers that line up with the three icons. While charging exactly one is VISIBLE, and
	  * all three are INVISIBLE in the idle branch.
	  */
	 ImageView chargeMark1, chargeMark2, chargeMark3 ;
	 int chargeState = 0;// laster state
	 
	private Handler handler ;
	
	private Animation spinAnimation;
	Animation pulseAnimation  ;
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	Ringtone ringtone;
	Uri ringtoneUri ;
	 /**
	  * Read from default preferences under "devicesize_flag". It falls back to 0 when the key was
	  * never written.
	  */
	 private int deviceSizeFlag;
	 TextView fastText, trickleText, continuousText ;
	
	 private int chargeScale;
	// End For Charge
	// //////////////////////////////////////////////////////////////////////////////////////////

	ImageView screenIcon;
	ImageView bluetoothIcon;

	ImageView flashIcon;

	ImageView gpsIcon;
	ImageView airIcon;
	ImageView dataIcon;

	/**
	 * Toast that showToast reuses, so rapid messages replace each other instead of queuing.
	 */
	private Toast toast = null;
	private PlusOneButton mPlusOneButton;
	
	WifiControl wifiController;
	SoundControl soundController;
	BluetoothControl bluetoothController;
	ScreenControl screenController;
	GpsControl gpsController;
	DataControl dataController;
	AirplaneControl airplaneController;

	/**
	 * Torch state. It changes only after the camera parameters have been applied, so it stays
	 * false if the camera could not be opened.
	 */
	private boolean flashOn = false;
	private boolean flashPending = false;

	/**
	 * Opened on demand by openCamera and released and set to null in onStop. A null value means
	 * the next toggle must open it again.
	 */
	private Camera camera;
	Parameters cameraParameters;

	boolean paused = false;
	private ProgressDialog progressDialog = null;
	
	RelativeLayout wifiLayout, soundLayout, flashLayout, bluetoothLayout, screenLayout, gpsLayout, dataLayout, airLayout ;
	
	
	// ////////////////////////////////////////////////////////////////////////////////////////////////
	// For Charge
	/**
	 * Battery Status receiver
	 */
	private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

	int level;
	int scale;
	int status;
	int health;
	int plugType;
	boolean charging;
	int voltage;
	int temperature;
	String technology;
	/**
	 * Last computed percentage. It keeps its old value when updateBatteryStatus gets a zero level
	 * or scale, and the stage branches still read it.
	 */
	int batteryPercent ;// % battery
	
	// end For Charge
	// ///////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before every findViewById below, or each lookup returns null.
		setContentView(R.layout.activity_quickcharge);

		BroadcastProcess.loadAds(this.findViewById(R.id.liner_ads), this);
		mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
		// anh charge
		spinAnimation = AnimationUtils.loadAnimation(this,R.anim.ani);
		waveView = (WaveLoadingView) findViewById(R.id.waveLoadingView_ram);
		handler = new Handler();
		
		// The default notification sound is resolved once at creation and held in ringtone.
		ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		ringtone = RingtoneManager.getRingtone(this, ringtoneUri);
		
		// get design version
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferencesEditor = preferences.edit();
		deviceSizeFlag = preferences.getInt("devicesize_flag", 0);
		
		statusText = (TextView) findViewById(R.id.tx_status);
		
		fastChargeIcon = (ImageView) findViewById(R.id.imgfastcharge);
		fullChargeIcon = (ImageView) findViewById(R.id.imgfullcharge1);
		trickleIcon= (ImageView) findViewById(R.id.imgtricklecharge2);
		
		chargeMark1= (ImageView) findViewById(R.id.im_chon1);
		chargeMark2= (ImageView) findViewById(R.id.im_chon2);
		chargeMark3= (ImageView) findViewById(R.id.im_chon3);
		
		fastText = (TextView) findViewById(R.id.tv_fast);
		continuousText = (TextView) findViewById(R.id.tv_continuty);
		trickleText = (TextView) findViewById(R.id.tv_trick);

		flashIcon = (ImageView) findViewById(R.id.im_flash);
		// Needs flashIcon assigned on the line above. Because flashOn starts false, this shows the
		// off drawable.
		updateFlashIcon();

		// Runs before bindViews. Each controller gets this activity as its listener, so its state
		// reports reach onStateChanged.
		initControllers();
		bindViews();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		// Each tile is matched by view id. Unknown ids fall to default and do nothing.
		switch (v.getId()) {
		case R.id.wifi:
			// bật tắt wifi
			boolean on = wifiController.isEnabled(); // kiểm tra trạng thái wifi
			// dựa vào kq trả về để deell wifi thành trang thái ngược lại hiện
			// tại
			wifiController.setEnabled(!on, false);
			break;
		case R.id.rela_sound:
			// Sound, bluetooth and GPS follow the same pattern as wifi: read the current state and
			// ask the controller for the opposite.
			on = soundController.isEnabled();
			soundController.setEnabled(!on, false);
			break;
		case R.id.flash:
			toggleFlash(this);
			break;
		case R.id.rela_blutooth:
			on = bluetoothController.isEnabled();
			bluetoothController.setEnabled(!on, false);
			break;
		case R.id.rela_screen:
			// From API 23 the screen toggle needs write-settings permission. Without it, the
			// system page that grants the permission is opened instead of toggling.
			if (Build.VERSION.SDK_INT >= 23) {
				if (Settings.System.canWrite(QuickChargeActivity.this)) {
					screenController.toggle(getParent().getWindow());
				} else {
					Intent intent = new Intent(
							Settings.ACTION_MANAGE_WRITE_SETTINGS);
					// The "package:" URI points the settings page at this app, and
					// FLAG_ACTIVITY_NEW_TASK starts it in its own task.
					intent.setData(Uri.parse("package:" + getPackageName()));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			} else {
				screenController.toggle(getParent().getWindow());
			}
			break;
		case R.id.rela_gps:
			on = gpsController.isEnabled();
			gpsController.setEnabled(!on, false);
			break;
		case R.id.rela_data:
			// Mobile data is not toggled here. The user is sent to the wireless settings screen.
			startActivity(new Intent(
					Settings.ACTION_WIRELESS_SETTINGS));
			break;
		case R.id.rela_air:
			// From API 17 the airplane tile opens the system settings page. Older versions toggle
			// through the controller.
			if (Build.VERSION.SDK_INT >= 17) {
				startActivity(new Intent(
						Settings.ACTION_AIRPLANE_MODE_SETTINGS));
			} else {
				on = airplaneController.isEnabled();
				airplaneController.setEnabled(!on, false);
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Toggles the torch once the CAMERA permission is available. Below API 23 the permission needs
	 * no check, so only newer versions can reach the request branch.
	 */
	public void toggleFlash(final Activity activity) {
		// Below API 23 the CAMERA permission is granted at install; from 23 it is checked at
		// runtime.
		if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(activity,
				Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			// The camera is opened first, so turnOnFlash and turnOffFlash have a camera to use. If
			// opening failed, both return early and flashOn stays unchanged.
			openCamera();
			if (flashOn)
				turnOffFlash();
			else
				turnOnFlash();
		} else {
			// Asks for CAMERA with request code 1. This call does not toggle the torch.
			ActivityCompat.requestPermissions(activity,
					new String[] { Manifest.permission.CAMERA }, 1);
		}
	}
	/**
	 * Gets each settings controller through getInstance and subscribes this activity to its state
	 * changes.
	 */
	void initControllers(){
		wifiController = WifiControl.getInstance(this);
		wifiController.setListener(this);

		soundController = SoundControl.getInstance(this);
		soundController.setListener(this);
		
		bluetoothController = BluetoothControl.getInstance(this);
		bluetoothController.setListener(this);
		
		screenController = ScreenControl.getInstance(this);
		screenController.setListener(this);
		
		gpsController = GpsControl.getInstance(this);
		gpsController.setListener(this);
		
		dataController = DataControl.getInstance(this);
		dataController.setListener(this);
		
		airplaneController = AirplaneControl.getInstance(this);
		airplaneController.setListener(this);
	}
	/**
	 * Makes every tile layout a click target routed to onClick. The ids here must match the case
	 * labels there.
	 */
	private void bindViews(){		
		wifiLayout = (RelativeLayout) findViewById(R.id.wifi);
		wifiLayout.setOnClickListener(this);

		soundLayout = (RelativeLayout) findViewById(R.id.rela_sound);
		soundLayout.setOnClickListener(this);

		flashLayout = (RelativeLayout) findViewById(R.id.flash);
		flashLayout.setOnClickListener(this);

		bluetoothLayout = (RelativeLayout) findViewById(R.id.rela_blutooth);
		bluetoothLayout.setOnClickListener(this);

		screenLayout = (RelativeLayout) findViewById(R.id.rela_screen);
		screenLayout.setOnClickListener(this);

		gpsLayout = (RelativeLayout) findViewById(R.id.rela_gps);
		gpsLayout.setOnClickListener(this);
		dataLayout = (RelativeLayout) findViewById(R.id.rela_data);
		dataLayout.setOnClickListener(this);

		airLayout = (RelativeLayout) findViewById(R.id.rela_air);
		airLayout.setOnClickListener(this);
	}
	// Khi một chức năng báo lên trạng thái của nó có gì thay đổi
	@Override
	public void onStateChanged(ControlBase controller, boolean on, int icon,
			boolean loading) {

		// Routes a controller report to its icon setter by checking the runtime type. Most
		// controllers supply the drawable id, but data passes its on flag and setDataIcon picks
		// the drawable.
		if (controller instanceof WifiControl) {
			setWifiIcon(icon);

		} else if (controller instanceof SoundControl) {
			setSoundIcon(icon);

		} else if (controller instanceof BluetoothControl) {
			setBluetoothIcon(icon);
		} else if (controller instanceof ScreenControl) {
			setScreenIcon(icon);

		} else if (controller instanceof GpsControl) {
			setGpsIcon(icon);

		} else if (controller instanceof DataControl) {
			// Data uses the boolean state, not the supplied icon id.
			setDataIcon(on);

		} else if (controller instanceof AirplaneControl) {
			setAirIcon(icon);
		}
	}

	/**
	 * Picks denpin1 when the torch is on and denpin when it is off.
	 */
	private void updateFlashIcon() {
		int icon;

		
			if (flashOn) {
				icon = R.drawable.denpin1;
			} else {
				icon = R.drawable.denpin;
			}
			flashIcon.setImageResource(icon);
	}

	/**
	 * The icon setters look up their ImageView on every call rather than caching it in onCreate.
	 */
	private void setWifiIcon(int iconId) {

		final ImageView imageView = (ImageView) findViewById(R.id.imwifi);
		imageView.setImageResource(iconId);
	}

	private void setSoundIcon(int iconId) {

		final ImageView imageView = (ImageView) findViewById(R.id.sound);
		imageView.setImageResource(iconId);

	}

	private void setBluetoothIcon(int iconId) {

		bluetoothIcon = (ImageView) findViewById(R.id.im_blutooth);
		bluetoothIcon.setImageResource(iconId);

	}

	private void setScreenIcon(int iconId) {

		screenIcon = (ImageView) findViewById(R.id.im_screen);
		screenIcon.setImageResource(iconId);

	}

	/**
	 * Maps the on flag to internet_c and the off flag to internet.
	 */
	private void setDataIcon(boolean on) {
		int iconId;
		if (on) {
			iconId = R.drawable.internet_c;
		} else {
			iconId = R.drawable.internet;
		}

		dataIcon = (ImageView) findViewById(R.id.im_data);
		dataIcon.setImageResource(iconId);
	}

	private void setAirIcon(int iconId) {

		airIcon = (ImageView) findViewById(R.id.im_air);
		airIcon.setImageResource(iconId);
	}

	private void setGpsIcon(int iconId) {

		gpsIcon = (ImageView) findViewById(R.id.im_gps);
		gpsIcon.setImageResource(iconId);
	}

	/**
	 * Cancels any toast on screen and then reuses it with new text.
	 */
	private void showToast(String text) {
		if (toast != null) {
			toast.cancel();
		}
		if (toast == null) {
			toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		} else if (toast.getView() == null) {
			toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

	/**
	 * Opens the rear-facing camera once, if the device reports a camera feature. Devices without a
	 * camera get a toast, and camera stays null.
	 */
	private void openCamera() {
		if (!getApplicationContext().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA)) {

			// device has no camera
			Log.e("err", "Device has no camera!");
			onNoCamera();
			showToast(getResources().getString(R.string.flash));
		} else {
			// An already open camera is kept, so repeated toggles do not reopen it.
			if (camera == null) {
				try {
					camera = Camera.open();
					cameraParameters = camera.getParameters();
				} catch (RuntimeException e) {
					// Camera.open throws RuntimeException when the camera is in use or
					// unavailable. The error is only logged, and camera may remain null.
					Log.e("Camera Error. Failed to Open. Error: ", e.getMessage());
				}

			}
		}
	}

	private void onNoCamera() {

	}

	/**
	 * Turns the torch on only when it is off and the camera and its parameters exist.
	 */
	private void turnOnFlash() {
		if (!flashOn) {
			if (camera == null || cameraParameters == null) {
				return;
			}
			// Reads fresh parameters from the camera before changing the flash mode, instead of
			// using the copy cached by openCamera.
			cameraParameters = camera.getParameters();

			cameraParameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
			camera.setParameters(cameraParameters);
			// Torch mode takes effect only while preview runs, so preview is started after the
			// parameters are set.
			camera.startPreview();
			flashOn = true;
			updateFlashIcon();
		}

	}

	// Turning Off flash
	private void turnOffFlash() {
		// Mirror of turnOnFlash: only acts when flashOn is true and the camera is available.
		if (flashOn) {
			if (camera == null || cameraParameters == null) {
				return;
			}
			cameraParameters = camera.getParameters();
			cameraParameters.setFlashMode(Parameters.FLASH_MODE_OFF);
			camera.setParameters(cameraParameters);
			// Stopping preview after FLASH_MODE_OFF ends the torch session.
			camera.stopPreview();
			flashOn = false;
			updateFlashIcon();
		}
	}

	/**
	 * Shares this app's store listing, built from the runtime package name.
	 */
	public void share(View view) {
		shareText("https://play.google.com/store/apps/details?id="
				+ getPackageName());

	}

	/**
	 * Sends the text as a plain-text ACTION_SEND to the first of four fixed package names that is
	 * installed. If none is installed, it opens a web sharer in a browser.
	 */
	public final void shareText(String urlShare) {

			Intent sendIntent = new Intent();
		    sendIntent.setAction(Intent.ACTION_SEND);
		    sendIntent.putExtra(Intent.EXTRA_TEXT,urlShare);
		    sendIntent.setType("text/plain");

		    final PackageManager pm = this.getPackageManager();
		    // Lists every installed activity able to receive this send intent.
		    final List<ResolveInfo> matches = pm.queryIntentActivities(sendIntent,0);
			// Each package gets its own full pass, so priority follows the order of these loops,
			// not the order of matches. For example, a list holding the second and fourth packages
			// shares through the second.
			for (final ResolveInfo info : matches) {
				if (info.activityInfo.packageName.equals("com.facebook.katana")) {
					sendIntent.setPackage(info.activityInfo.packageName);
					this.startActivity(sendIntent);
					return;
				}
			}
			for (final ResolveInfo info : matches) {
				if (info.activityInfo.packageName.equals("com.google.android.apps.plus")) {
					sendIntent.setPackage(info.activityInfo.packageName);
					this.startActivity(sendIntent);
					return;
				}
			}
			for (final ResolveInfo info : matches) {
				if (info.activityInfo.packageName.equals("com.instagram.android")) {
					sendIntent.setPackage(info.activityInfo.packageName);
					this.startActivity(sendIntent);
					return;
				}
			}
			for (final ResolveInfo info : matches) {
				if (info.activityInfo.packageName.equals("com.twitter.android")) {
					sendIntent.setPackage(info.activityInfo.packageName);
					this.startActivity(sendIntent);
					return;
				}
			}
			// Fallback when no listed package handles the send: the text is appended to a web
			// sharer address and opened with ACTION_VIEW.
			String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u="+urlShare;			
			this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl)));
			return;
		
	}
	@Override
	public void onDestroy() {
		// Each cleanup has its own try block, so a failure in one does not skip the other or
		// super.onDestroy. For example, unregisterReceiver throws IllegalArgumentException for a
		// receiver that is not registered.
		try {if (serviceIntent != null) stopService(serviceIntent);} catch (Exception e) {}
		try {if (batteryReceiver != null) unregisterReceiver(batteryReceiver);} catch (Exception e) {}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// Gives the +1 button the store URL and request code 0 on each resume.
		mPlusOneButton.initialize("https://play.google.com/store/apps/details?id="+getPackageName(), 0);

		super.onResume();
		
		// A pending flash request is retried on resume. turnOnFlash returns early if the camera is
		// not open.
		if (flashPending) {
			turnOnFlash();
		}
		// dung cho bat dau kich hoat ca thong tin
		if(ChargerState.battery.getLevel() != 0 && ChargerState.battery.getScale() != 0)
			updateBatteryStatus(ChargerState.battery.getLevel(), ChargerState.battery.getScale());
		
		// The lines above show the cached ChargerState reading when level and scale are both
		// nonzero. ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
		// state as soon as it registers.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		
	}
	 

	/**
	 * Redraws the wave from level and scale, then picks the charging stage from
	 * ChargerState.battery's status and batteryPercent.
	 */
	@SuppressLint("ResourceAsColor")
	final void updateBatteryStatus(int level, int scale) {
		
		// charging circle
		int ch = (chargeScale*level) / scale;
		if(level != 0 && scale != 0)
		{
			// Integer percent: with level 45 and scale 50, 4500 / 50 = 90, so the title reads
			// "90%".
			batteryPercent = ((level * 100) / scale);
			waveView.setCenterTitle(batteryPercent + "%");
			// The wave's progress is inverted, so 90% becomes 10.
			waveView.setProgressValue(100 - batteryPercent);
		}
		
		// A new pulse animation is loaded on each call and given to at most one stage icon below.
		pulseAnimation = AnimationUtils.loadAnimation(this,R.anim.ani);
		// Nothing below runs until ChargerState has both a battery and status labels.
		if (ChargerState.battery != null && ChargerState.statusLabels != null) {
			// Statuses 0 and 3 take the idle branch: plain icons, no markers, no animation, and
			// the status text is removed from the layout.
			if (ChargerState.battery.getStatus() == 0 || ChargerState.battery.getStatus() == 3) {// Chưa sạc
				
				trickleIcon.setAnimation(null);
				fastChargeIcon.setAnimation(null);
				fullChargeIcon.setAnimation(null);
				
				chargeMark1.setVisibility(View.INVISIBLE);
				chargeMark2.setVisibility(View.INVISIBLE);
				chargeMark3.setVisibility(View.INVISIBLE);
				
				fastChargeIcon.setImageResource(R.drawable.nhanh);
				fullChargeIcon.setImageResource(R.drawable.lientuc);
				trickleIcon.setImageResource(R.drawable.nhogiot);
				
				
				statusText.setVisibility(View.GONE);
			
			} else {
				
				int chg =  ChargerState.battery.getStatus();
				String t =  ChargerState.statusLabels.get(chg + "");
				
				// Full-width, wrap-height params with 10-pixel top and bottom margins are rebuilt
				// and applied on each charging update.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (
						      ViewGroup.LayoutParams.MATCH_PARENT,
						      ViewGroup.LayoutParams.WRAP_CONTENT
						);
				params.setMargins(0, 10, 0, 10);

				statusText.setLayoutParams(params);
				// Stages by percent: 0–80 fast, 81–99 continuous, exactly 100 trickle. A value
				// above 100 matches none, so the views keep their previous state.
				if(batteryPercent <= 80)
				{
					
					fastChargeIcon.setImageResource(R.drawable.nhanh1);
					fullChargeIcon.setImageResource(R.drawable.lientuc);
					trickleIcon.setImageResource(R.drawable.nhogiot);
					
					chargeMark1.setVisibility(View.VISIBLE);
					chargeMark2.setVisibility(View.INVISIBLE);
					chargeMark3.setVisibility(View.INVISIBLE);
					
					statusText.setVisibility(View.VISIBLE);
					 
					statusText.setGravity(Gravity.LEFT);
					statusText.setText(getResources().getString(R.string.fast_change));
									
					trickleIcon.setAnimation(null);
					fastChargeIcon.setAnimation(pulseAnimation);
					fullChargeIcon.setAnimation(null);
					
					
				}				
				else if(batteryPercent < 100)	
				{
					
					// Continuous stage, for example 90%: only the middle icon is highlighted,
					// marked and pulsing, and the text is centered.
					fastChargeIcon.setImageResource(R.drawable.nhanh);
					fullChargeIcon.setImageResource(R.drawable.lientuc1);
					trickleIcon.setImageResource(R.drawable.nhogiot);
					
					chargeMark1.setVisibility(View.INVISIBLE);
					chargeMark2.setVisibility(View.VISIBLE);
					chargeMark3.setVisibility(View.INVISIBLE);
					
					statusText.setVisibility(View.VISIBLE);
					statusText.setGravity(Gravity.CENTER_HORIZONTAL);
					statusText.setText(getResources().getString(R.string.full_change));
									
					trickleIcon.setAnimation(null);
					fastChargeIcon.setAnimation(null);
					fullChargeIcon.setAnimation(pulseAnimation);
				}
				else if (batteryPercent == 100) {
					
					// Trickle stage at exactly 100%: the last icon pulses and its marker shows,
					// and the text is right-aligned.
					fastChargeIcon.setImageResource(R.drawable.nhanh);
					fullChargeIcon.setImageResource(R.drawable.lientuc);
					trickleIcon.setImageResource(R.drawable.nhogiot1);
					
									
					trickleIcon.setAnimation(pulseAnimation);
					fastChargeIcon.setAnimation(null);
					fullChargeIcon.setAnimation(null);
					
					statusText.setVisibility(View.VISIBLE);
					statusText.setGravity(Gravity.RIGHT);
					statusText.setText(getResources().getString(R.string.trickle));
									
					chargeMark1.setVisibility(View.INVISIBLE);
					chargeMark2.setVisibility(View.INVISIBLE);
					chargeMark3.setVisibility(View.VISIBLE);
				}
			}
		
		}
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The torch is turned off before the camera is released, so it is not left on while the
		// screen is hidden. Setting camera to null makes the next toggle reopen it.
		turnOffFlash();
		if (camera != null) {
			// Release camera
			camera.release();
			camera = null;
		}
	}

	@Override
	public void run() {

	}

}
