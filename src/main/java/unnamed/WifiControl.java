/*
 * Reads and switches Wi-Fi through WifiManager and refreshes on WIFI_STATE_CHANGED_ACTION. The
 * shared instance is made on first use.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.ralrelix.fastcharging.R;

/** Wi-Fi on or off, through the WifiManager. */
public class WifiControl extends ControlBase {
	private static WifiControl instance;
	private final WifiManager wifiManager;

	private WifiControl(Context context) {
		super(context, WifiManager.WIFI_STATE_CHANGED_ACTION);
		wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
	}

	public static WifiControl getInstance(Context context) {
		if (instance == null) {
			instance = new WifiControl(context);
		}
		return instance;
	}

	@Override
	public boolean isEnabled() {
		return wifiManager.isWifiEnabled();
	}

	@Override
	int getIcon() {
		return isEnabled() ? R.drawable.wifi_on : R.drawable.wifi_off;
	}

	public void setEnabled(boolean on, boolean loading) {
		// setWifiEnabled returns before the radio changes, so this report may show the old state
		// until the state-changed broadcast reports again.
		wifiManager.setWifiEnabled(on);
		report(loading);
	}
}
