/*
 * Reads airplane mode from the system setting and reports changes through ControlBase's receiver
 * for ACTION_AIRPLANE_MODE_CHANGED. setEnabled writes the older System setting and sends the
 * change broadcast itself. The shared instance is made on first use.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.ralrelix.fastcharging.R;

/** Airplane mode: Settings.Global from API 17, Settings.System before. */
public class AirplaneControl extends ControlBase {
	private static AirplaneControl instance;

	private AirplaneControl(Context context) {
		super(context, Intent.ACTION_AIRPLANE_MODE_CHANGED);
	}

	public static AirplaneControl getInstance(Context context) {
		// The first caller's context creates the instance, which keeps only its application
		// context, and every later call gets that same object.
		if (instance == null) {
			instance = new AirplaneControl(context);
		}
		return instance;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean isEnabled() {
		if (Build.VERSION.SDK_INT >= 17) {
			// Any non-zero value counts as on, and a missing setting reads as 0, which is off.
			return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
		}
		return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
	}

	@Override
	int getIcon() {
		return isEnabled() ? R.drawable.air_on : R.drawable.air_off;
	}

	/** Only below API 17, where apps may still write the setting. */
	@SuppressWarnings("deprecation")
	public void setEnabled(boolean on, boolean loading) {
		Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, on ? 1 : 0);
		Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		// The "state" extra carries the new value as a boolean.
		intent.putExtra("state", on);
		context.sendBroadcast(intent);
		// report reads isEnabled again and passes the caller's loading flag on to the listener.
		report(loading);
	}
}
