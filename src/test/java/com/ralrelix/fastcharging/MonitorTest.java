/*
 * Tests the memory tab and the task cleaner against faked ActivityManager data. Three packages are
 * installed before each test, one of them under the com.android.phone name. Async tasks are held
 * in a paused executor, so work runs only when runTasks drains it and then idles the main looper.
 * Both tests check the app list rows by their labels.
 */
package com.ralrelix.fastcharging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.Scanner;

public class MonitorTest extends AppTestBase {
	Application app;
	ActivityManager activityManager;
	/**
	 * Installed as the AsyncTask executor in installTwoApps, so tasks queue here instead of
	 * running on their own.
	 */
	PausedExecutorService executor = new PausedExecutorService();

	@Before
	public void installTwoApps() {
		app = RuntimeEnvironment.getApplication();
		activityManager = app.getSystemService(ActivityManager.class);
		ShadowPausedAsyncTask.overrideExecutor(executor);
		for (String name : new String[] { "Alpha", "Beta", "Phone" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = name.equals("Phone") ? "com.android.phone" : "com.example." + name;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = info.packageName;
			info.applicationInfo.nonLocalizedLabel = name;
			shadowOf(app.getPackageManager()).installPackage(info);
		}
	}

	void runTasks() {
		executor.runAll();
		idle();
	}

	void setAvailableMemory(long bytes) {
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.availMem = bytes;
		shadowOf(activityManager).setMemoryInfo(memory);
	}

	/**
	 * Checks the row count first, then the text of each row in order, so extra, missing or
	 * reordered rows all fail.
	 */
	static void assertListed(ListView list, String... labels) {
		assertEquals(labels.length, list.getAdapter().getCount());
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
	}

	@Test
	public void wheelShowsUsedMemoryAndListShowsEachRunningAppOnce() throws Exception {
		// 1536 << 20 bytes is 1.5 GiB of available memory.
		setAvailableMemory(1536L << 20);
		ActivityManager.RunningServiceInfo[] services = new ActivityManager.RunningServiceInfo[4];
		// Alpha is listed twice and the app's own package once, so the expected list is Alpha and
		// Beta, each shown once and without the app itself.
		String[] packages = { "com.example.Alpha", "com.example.Alpha", app.getPackageName(), "com.example.Beta" };
		for (int i = 0; i < 4; i++) {
			services[i] = new ActivityManager.RunningServiceInfo();
			services[i].service = new ComponentName(packages[i], "Service" + i);
		}
		shadowOf(activityManager).setServices(Arrays.asList(services));
		TaksLv22Activity monitor = (TaksLv22Activity) show(start(null), 3);
		runTasks();
		// Reads the real /proc/meminfo of the machine running the test; its first value is the
		// total in kB.
		Scanner meminfo = new Scanner(new File("/proc/meminfo"));
		meminfo.next();
		// Used percent is 100 minus the truncated free percent; for example, with 4194304 kB
		// total, 1.5 GiB free is 37.5%, which truncates to 37, so 63% is expected.
		int used = 100 - (int) (100 * ((float) (1536L << 20) / (meminfo.nextLong() * 1024)));
		assertEquals(used + "%", ReflectionHelpers.getField(monitor.findViewById(R.id.pw_spinner), "text"));
		assertListed(monitor.findViewById(R.id.listtaks), "Alpha", "Beta");
	}

	@Test
	public void cleanKillsTheListedProcessesButNotTheProtectedOnes() {
		String[] names = { "com.example.Alpha", "com.android.phone", "com.example.Beta" };
		ActivityManager.RunningAppProcessInfo[] processes = new ActivityManager.RunningAppProcessInfo[3];
		for (int i = 0; i < 3; i++) {
			// Process ids 100 to 102 are arbitrary; only the names matter for the check.
			processes[i] = new ActivityManager.RunningAppProcessInfo(names[i], i + 100, null);
		}
		shadowOf(activityManager).setProcesses(Arrays.asList(processes));
		TaskActivity task = Robolectric.buildActivity(TaskActivity.class).setup().get();
		runTasks();
		assertListed(task.taskList, "Alpha", "Beta");
		// The available memory is read once before the clean and once after it, and the difference
		// is reported.
		setAvailableMemory(1L << 30);
		task.findViewById(R.id.btn_cleantaks).performClick();
		// 1536 << 10 bytes more than before is 1.5 MiB, which the toast shows as "1.5 MB freed".
		setAvailableMemory((1L << 30) + (1536L << 10));
		runTasks();
		assertEquals(2, task.cleanedCount);
		// The shadow keeps only the last package killed, so Beta, the last of the listed
		// processes, confirms that the phone process was skipped.
		assertEquals("com.example.Beta", shadowOf(activityManager).getBackgroundPackage());
		assertEquals("2 processes cleaned, 1.5 MB freed", ShadowToast.getTextOfLatestToast());
	}
}
