/*
 * Builds the list of running apps for the task screen. onPreExecute shows a loading dialog, and
 * doInBackground walks getRunningAppProcesses and turns each accepted process name into a
 * ProcessSnapshot on a worker thread. onPostExecute then stores the count, installs a
 * ProcessListAdapter on taskList and dismisses the dialog.
 */
package com.ralrelix.fastcharging;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.ralrelix.fastcharging.task.ProcessListAdapter;
import com.ralrelix.fastcharging.task.ProcessSnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running processes below API 22, leaving out the protected ones and this app.
 */
public class LoadProcessTask extends AsyncTask<Void, Void, List<ProcessSnapshot>> {
	private final Context context;
	private final TaskActivity activity;

	public LoadProcessTask(Context context, TaskActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, null, context.getString(R.string.loading));
	}

	@Override
	protected List<ProcessSnapshot> doInBackground(Void... params) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager packageManager = context.getPackageManager();
		List<ProcessSnapshot> list = new ArrayList<ProcessSnapshot>();
		for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
			String name = process.processName;
			// This app is matched by exact name, so a process name with a suffix such as ":remote"
			// passes this test. addTo then leaves it out, because no installed package carries
			// that name.
			if (!activity.isProtectedProcess(name) && !name.equals(context.getPackageName())) {
				ProcessSnapshot.addTo(list, packageManager, name);
			}
		}
		return list;
	}

	@Override
	protected void onPostExecute(List<ProcessSnapshot> list) {
		// The count and the adapter are set together on the main thread, before the dialog closes.
		activity.processCount = list.size();
		activity.taskList.setAdapter(new ProcessListAdapter(context, list));
		activity.progressDialog.dismiss();
	}
}
