/*
 * onPostExecute calls onProcessesLoaded on the main thread with the finished list.
 */
package com.ralrelix.fastcharging.task;

import java.util.List;

/** Told when ProcessLoaderTask has the running apps. */
public interface ProcessListener {
	void onProcessesLoaded(List<ProcessSnapshot> processList);
}
