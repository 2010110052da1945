/*
 * Gathers three start-up checks. checkAccess tests the runtime permissions, and requestAccess asks
 * for any that are missing from API 23 on. verifyAccess tests the right to write system settings.
 * The constructor keeps nothing, and each method takes the activity or context it needs.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks at start-up the access that the app's jobs need: the runtime permissions (CAMERA for the
 * flashlight) and the right to write system settings (screen brightness).
 */
public class StartupHelper {
	static final String[] PERMISSIONS = { Manifest.permission.CAMERA };

	public StartupHelper(Activity activity) {
	}

	/** Whether every runtime permission is granted. */
	public boolean checkAccess(Activity activity) {
		for (String permission : PERMISSIONS) {
			// The loop stops at the first permission that is not granted.
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/** Asks for the missing runtime permissions, from API 23 on. */
	public void requestAccess(Activity activity) {
		if (Build.VERSION.SDK_INT >= 23 && !checkAccess(activity)) {
			// Request code 0 is what the activity's permission result callback receives. Below API
			// 23, permissions are granted at install, so no request is made.
			ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
		}
	}

	/** Whether the app may write system settings; always before API 23. */
	public boolean verifyAccess(Context context) {
		// canWrite exists only from API 23, and the short-circuit keeps it from being called
		// earlier.
		return Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(context);
	}
}
