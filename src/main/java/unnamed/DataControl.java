/*
 * Shows whether mobile data is carrying the connection and reports on every CONNECTIVITY_ACTION
 * broadcast. It has no setter, so it only reports.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralrelix.fastcharging.R;

/** On while the connected network is mobile data. */
public class DataControl extends ControlBase {
	private static DataControl instance;
	private final ConnectivityManager connectivityManager;

	private DataControl(Context context) {
		super(context, ConnectivityManager.CONNECTIVITY_ACTION);
		connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static DataControl getInstance(Context context) {
		if (instance == null) {
			instance = new DataControl(context);
		}
		return instance;
	}

	@Override
	public boolean isEnabled() {
		NetworkInfo network = connectivityManager.getActiveNetworkInfo();
		// Only the active network counts. Example: with Wi-Fi connected and mobile data also on,
		// the type is not TYPE_MOBILE and the result is false; with no active network it is false
		// too.
		return network != null && network.isConnected()
				&& network.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	@Override
	int getIcon() {
		return isEnabled() ? R.drawable.internet_c : R.drawable.internet;
	}
}
