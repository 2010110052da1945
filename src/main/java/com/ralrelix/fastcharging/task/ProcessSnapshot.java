/*
 * An immutable record of a package name, its label and its icon, made only through addTo, which
 * both loaders call once for each name.
 */
package com.ralrelix.fastcharging.task;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.List;

/** One running app as the lists show it. */
public class ProcessSnapshot {
	public final String packageName;
	public final CharSequence label;
	public final Drawable icon;

	private ProcessSnapshot(String packageName, CharSequence label, Drawable icon) {
		this.packageName = packageName;
		this.label = label;
		this.icon = icon;
	}

	/** Adds the installed app of that package with its label and icon; any other name is left out. */
	public static void addTo(List<ProcessSnapshot> list, PackageManager packageManager, String packageName) {
		try {
			// Flag 0 asks for no extra data. A name that is not an installed package, such as a
			// process name with a suffix, throws NameNotFoundException and adds nothing.
			ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
			// The label and icon are read once here, so drawing a row needs no further
			// PackageManager call.
			list.add(new ProcessSnapshot(packageName, packageManager.getApplicationLabel(info),
					packageManager.getApplicationIcon(info)));
		} catch (PackageManager.NameNotFoundException e) {
			// not an app's own process
		}
	}
}
