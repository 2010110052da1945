/*
 * Runs one clean in three steps on an AsyncTask. On the main thread it zeroes the per-run count
 * and shows a dialog; on a worker thread it calls killBackgroundProcesses for every package in the
 * task list's adapter. Back on the main thread it shows a toast with the count and the freed
 * memory, then starts a LoadProcessTask that rebuilds the list. The freed figure is the available
 * memory now minus the activity's availMemBefore.
 */
package com.ralrelix.fastcharging;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.ralrelix.fastcharging.task.ProcessSnapshot;

/**
 * Kills the background processes of the listed apps, then tells how many were cleaned and how
 * much memory that freed, and lists the processes again.
 */
public class CleanProcessTask extends AsyncTask<Void, Void, Void> {
	private final TaskActivity activity;

	public CleanProcessTask(TaskActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.cleanedCount = 0;
		activity.cleanDialog = ProgressDialog.show(activity, null, activity.getString(R.string.cleaning));
	}

	@Override
	protected Void doInBackground(Void... params) {
		// the list holds neither the protected processes nor this app
		ListAdapter listed = activity.taskList.getAdapter();
		for (int i = 0; i < listed.getCount(); i++) {
			activity.activityManager.killBackgroundProcesses(((ProcessSnapshot) listed.getItem(i)).packageName);
			// cleanedCount is zeroed in onPreExecute and counts this run only, while the static
			// killedCount keeps adding up over every run; both count each listed package the call
			// was made for.
			activity.cleanedCount++;
			TaskActivity.killedCount++;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.cleanDialog.dismiss();
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		activity.activityManager.getMemoryInfo(mi);
		// Example: with availMemBefore at 500 MB and availMem now at 620 MB, the 120 MB difference
		// goes to formatSize.
		String freed = TaksLv22Activity.formatSize(mi.availMem - activity.availMemBefore, 1);
		Toast.makeText(activity, activity.getString(R.string.cleaned, activity.cleanedCount, freed),
				Toast.LENGTH_LONG).show();
		// The same activity serves as both the Context and the TaskActivity; the reload replaces
		// the adapter and processCount.
		new LoadProcessTask(activity, activity).execute();
	}
}
