/*
 * Collects package names from the running services on a worker thread and keeps each only the
 * first time it appears. Each kept name becomes a ProcessSnapshot through addTo, and the list goes
 * to the listener on the main thread.
 */
package com.ralrelix.fastcharging.task;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the running apps in the background. From API 22 getRunningAppProcesses returns only this
 * app, so the apps are taken from the running services, each once and without this app.
 */
public class ProcessLoaderTask extends AsyncTask<Void, Void, List<ProcessSnapshot>> {
	private final Context context;
	private final ProcessListener listener;

	public ProcessLoaderTask(Context context, ProcessListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected List<ProcessSnapshot> doInBackground(Void... params) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager packageManager = context.getPackageManager();
		Set<String> seen = new HashSet<String>();
		// Seeding the set with this app's package makes seen.add return false for it, so the same
		// test that drops repeats also drops this app. Example: services from com.a, com.a and
		// com.b give rows for com.a and com.b only.
		seen.add(context.getPackageName());
		List<ProcessSnapshot> list = new ArrayList<ProcessSnapshot>();
		// Integer.MAX_VALUE asks for as many running services as the system will report.
		for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
			String packageName = service.service.getPackageName();
			if (seen.add(packageName)) {
				ProcessSnapshot.addTo(list, packageManager, packageName);
			}
		}
		return list;
	}

	@Override
	protected void onPostExecute(List<ProcessSnapshot> list) {
		// This runs on the main thread, so the listener can touch views directly.
		listener.onProcessesLoaded(list);
	}
}
