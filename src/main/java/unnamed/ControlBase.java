/*
 * Each subclass passes its system action, and a broadcast of that action runs onReceive, which
 * reports. report reads isEnabled and getIcon fresh each time and hands them to the single
 * listener. A later setListener call replaces the earlier listener.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * What the quick toggles share: the application context, the listener, and a receiver for the
 * system broadcast of the control's state, registered once when the shared instance is made.
 */
public abstract class ControlBase extends BroadcastReceiver {
	protected final Context context;
	private ControlListener listener;

	protected ControlBase(Context context, String action) {
		// Keeping only the application context means the shared instances and their receivers hold
		// no activity.
		this.context = context.getApplicationContext();
		// With a null action, as ScreenControl passes, nothing is registered, and the control
		// reports only from its own calls.
		if (action != null) {
			// The receiver stays registered for the life of the instance, which each subclass
			// keeps in a static field.
			this.context.registerReceiver(this, new IntentFilter(action));
		}
	}

	public abstract boolean isEnabled();

	/** The icon of the current state. */
	abstract int getIcon();

	/** Stores the listener and tells it the current state at once. */
	public void setListener(ControlListener listener) {
		this.listener = listener;
		report(false);
	}

	void report(boolean loading) {
		// Until a listener is set, state changes are not reported anywhere.
		if (listener != null) {
			listener.onStateChanged(this, isEnabled(), getIcon(), loading);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Reports caused by a broadcast always carry loading false.
		report(false);
	}
}
