package com.ralrelix.fastcharging.task;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/** One running app as the lists show it. */
public class ProcessSnapshot {
	public final String packageName;
	public final CharSequence label;
	public final Drawable icon;

	/** Takes the app's label and icon from the PackageManager. */
	public ProcessSnapshot(PackageManager packageManager, String packageName)
			throws PackageManager.NameNotFoundException {
		ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
		this.packageName = packageName;
		label = packageManager.getApplicationLabel(info);
		icon = packageManager.getApplicationIcon(info);
	}
}
