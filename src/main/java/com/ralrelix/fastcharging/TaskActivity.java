/*
 * Lists running processes and cleans them on a button press. onCreate binds the views, starts a
 * LoadProcessTask and then gets the ActivityManager. A click records the available memory into
 * availMemBefore before a CleanProcessTask runs with this activity. isProtectedProcess names the
 * processes that cleaning never touches.
 */
package com.ralrelix.fastcharging;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.bth.studio.BroadcastProcess;
import com.ralrelix.fastcharging.task.ProcessSnapshot;

public class TaskActivity extends Activity implements OnClickListener {
	/**
	 * Static, so the count is shared by every instance of this activity within the process.
	 */
	public static int killedCount = 0;
	ListView taskList;
	private Button cleanButton;

	ProcessSnapshot processTask = null;
	ProgressDialog progressDialog = null;
	ProgressDialog cleanDialog = null;
	ActivityManager activityManager = null;
	int cleanedCount;
	int processCount;
	long totalMemory;
	long availMemBefore;

	// processes that are never cleaned up
	final boolean isProtectedProcess(String name) {
		return name.equals("android") || name.equals("android.process.acore")
				|| name.equals("system") || name.equals("com.android.phone")
				|| name.equals("com.android.systemui")
				|| name.equals("com.android.launcher");
	}


	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		// activityManager is set at the end of onCreate, which returns before any click can
		// arrive, so it is available here.
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(mi);
		// Taken before the clean task starts, so it reflects memory before any cleaning.
		availMemBefore = mi.availMem;
		new CleanProcessTask(this).execute();

	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task);		
		BroadcastProcess.loadAds(findViewById(R.id.liner_ads), this);
		taskList = (ListView) findViewById(R.id.listtaks);
		cleanButton = (Button) findViewById(R.id.btn_cleantaks);
		cleanButton.setOnClickListener(this);
		new LoadProcessTask(this,this).execute();
		activityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
