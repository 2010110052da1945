package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralrelix.fastcharging.TabManager;

/**
 * Brings the app up on its quick charge tab when a charger is plugged in.
 */
public class ReceiverHelper extends BroadcastReceiver {
	/**
	 * The static flag makes a second register call, even on another instance, return without doing
	 * anything.
	 */
	private static boolean registered = false;

	/** Registers the receiver once a process, on the application context. */
	public void register(Context context) {
		if (!registered) {
			registered = true;
			// Registering on the application context keeps the receiver alive after the calling
			// activity ends.
			context.getApplicationContext().registerReceiver(this,
					new IntentFilter(Intent.ACTION_POWER_CONNECTED));
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent start = new Intent(context, TabManager.class);
		// flagCharger 1 makes TabManager open tab 1, the quick charge screen, as the tests check.
		start.putExtra("flagCharger", 1);
		// A receiver's context is not an activity, so the new task flag is needed to start one.
		start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(start);
	}
}
