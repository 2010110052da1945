/*
 * Reports whether the GPS provider is on, refreshing on PROVIDERS_CHANGED_ACTION. setEnabled opens
 * the system location settings instead of switching anything.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.ralrelix.fastcharging.R;

/** On while the GPS provider is enabled. Apps cannot switch it, so the user is sent to the settings. */
public class GpsControl extends ControlBase {
	private static GpsControl instance;
	private final LocationManager locationManager;

	private GpsControl(Context context) {
		super(context, LocationManager.PROVIDERS_CHANGED_ACTION);
		locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static GpsControl getInstance(Context context) {
		if (instance == null) {
			instance = new GpsControl(context);
		}
		return instance;
	}

	@Override
	public boolean isEnabled() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	@Override
	int getIcon() {
		return isEnabled() ? R.drawable.gps_on : R.drawable.gps_off;
	}

	/** Opens the location source settings; the providers-changed broadcast reports the outcome. */
	public void setEnabled(boolean on, boolean loading) {
		// The on and loading arguments are not used; the same settings screen opens either way.
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// The stored context is the application context, not an activity, so starting an activity
		// from it needs FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
