/*
 * Reads and switches the default Bluetooth adapter and reports changes through ControlBase's
 * receiver for ACTION_STATE_CHANGED. The shared instance is made on first use.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.ralrelix.fastcharging.R;

/** Bluetooth on or off, through the default adapter. */
public class BluetoothControl extends ControlBase {
	private static BluetoothControl instance;
	private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	private BluetoothControl(Context context) {
		super(context, BluetoothAdapter.ACTION_STATE_CHANGED);
	}

	public static BluetoothControl getInstance(Context context) {
		if (instance == null) {
			instance = new BluetoothControl(context);
		}
		return instance;
	}

	@Override
	public boolean isEnabled() {
		return adapter.isEnabled();
	}

	@Override
	int getIcon() {
		return isEnabled() ? R.drawable.bluetooth_on : R.drawable.bluetooth_off;
	}

	public void setEnabled(boolean on, boolean loading) {
		if (on) {
			// enable and disable only start the change, so the report below may still show the old
			// state. The state-changed broadcast then reports the new one.
			adapter.enable();
		} else {
			adapter.disable();
		}
		report(loading);
	}
}
