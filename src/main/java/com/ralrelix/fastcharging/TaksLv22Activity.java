/*
 * Shows memory use on a progress wheel and lists processes. onCreate reads the total from
 * /proc/meminfo before updateMemoryInfo, which divides by it. A ProcessLoaderTask then runs on the
 * thread pool executor and hands its list back through onProcessesLoaded, which sets the list
 * adapter. formatSize is a static helper for byte counts.
 */
package com.ralrelix.fastcharging;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.bth.studio.BroadcastProcess;
import com.ralrelix.fastcharging.task.ProcessListAdapter;
import com.ralrelix.fastcharging.task.ProcessListener;
import com.ralrelix.fastcharging.task.ProcessLoaderTask;
import com.ralrelix.fastcharging.task.ProcessSnapshot;
import com.ralrelix.fastcharging.ui.ProgressWheel;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class TaksLv22Activity extends Activity implements ProcessListener {
	private long totalMemory;
	private ListView taskList;
	private ProcessSnapshot processTask = null;
	ProgressWheel progressWheel;

	/**
	 * Thresholds are 1024, 1024² and 1024³; round sets the decimals below GB. Example:
	 * formatSize(1536, 1) is at least 1024 but under 1048576, so 1536 / 1024 = 1.5 gives "1.5 KB".
	 * Formatting uses the default locale.
	 */
	public static String formatSize(long size, int round) {
		if (1024l > size) {
			return String.valueOf(size) + " B";
		} else if (1048576l > size) {
			return String.format("%." + round + "f", size / 1024.0f) + " KB";
		} else if (1073741824l > size) {
			return String.format("%." + round + "f", size / (1024 * 1024.0f)) + " MB";
		}
		// gigabytes always use two decimals
		return String.format("%.2f", size / 1.073742E09F) + " GB";
	}

	/**
	 * Percent available is truncated to an int; example: 1.5 GB free of 3 GB total gives 50, so
	 * the wheel shows 50% used. A result of 0, including anything under 1% free, leaves the wheel
	 * unchanged.
	 */
	private void updateMemoryInfo() {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		long availableMemory = mi.availMem;
		int percentAvail = (int) (100 * ((float) availableMemory / totalMemory));

		if (percentAvail != 0) {
			showProgress(100 - percentAvail);

		}
	}

	// reads MemTotal from /proc/meminfo, in bytes
	public long readTotalMemory() {
		FileReader localFileReader;
		BufferedReader localBufferedReader;
		try {
			localFileReader = new FileReader("/proc/meminfo");
			localBufferedReader = new BufferedReader(localFileReader, 8192);
			// The placeholder plus the first two lines split on whitespace into tag, MemTotal:,
			// value, kB, MemFree:, value, kB, so index 2 is the total and index 5 the free amount,
			// both in kB.
			String string = "tag";
			for (int j = 0; j < 2; j++) {
				string += (" " + localBufferedReader.readLine());
			}
			String[] arrayOfString = string.split("\\s+");

			for (String num : arrayOfString) {
				Log.i(string, num + "\t");
			}

			// The kB value is parsed as an int, then multiplied by 1024 on return to give bytes.
			long total = Integer.valueOf(arrayOfString[2]).intValue();
			long free = Integer.valueOf(arrayOfString[5]).intValue();

			localBufferedReader.close();
			return total * 1024;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public void showProgress(int i) {
		String text = i + "%";
		progressWheel.setText(text);
		// Multiplying by 3.6 maps 0 to 100 percent onto 0 to 360 degrees; example: 50 gives 180.
		progressWheel.setProgress((int) (i * 3.6));
	}

	@Override
	public void onProcessesLoaded(List processList) {
		taskList.setAdapter(new ProcessListAdapter(getApplicationContext(),
				processList));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.process_lv22_fragment);
		BroadcastProcess.loadAds(findViewById(R.id.liner_ads), this);
		taskList = (ListView) findViewById(R.id.listtaks);
		progressWheel = (ProgressWheel) findViewById(R.id.pw_spinner);
		totalMemory = readTotalMemory();
		updateMemoryInfo();
		new ProcessLoaderTask(getApplicationContext(), this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
