/*
 * Static holders that the screens share without passing them around. BatteryReceiver writes
 * battery on every reading, and MainActivity looks up statusLabels by the status number.
 */
package com.ralrelix.fastcharging.charger;

import java.util.HashMap;
import java.util.Map;

/**
 * State shared between the screens: the last battery reading, the labels of BatteryManager's
 * status values, and how often the saver screen was opened online.
 */
public class ChargerState {
	public static final Battery battery = new Battery();
	/**
	 * The keys are status numbers written as strings, so callers must turn the int into a string
	 * first, as in status + "".
	 */
	public static final Map<String, String> statusLabels = new HashMap<String, String>();
	public static int infoCounter = 0;

	static {
		statusLabels.put("1", "Unknown");
		statusLabels.put("2", "Charging");
		statusLabels.put("3", "Discharging");
		statusLabels.put("4", "Not charging");
		// The keys 1 to 5 are BatteryManager's BATTERY_STATUS values for unknown, charging,
		// discharging, not charging and full.
		statusLabels.put("5", "Full");
	}

	/** The last level, scale and status; 0 until a battery broadcast arrives. */
	public static class Battery {
		private int level, scale, status;

		public void set(int level, int scale, int status) {
			this.level = level;
			this.scale = scale;
			this.status = status;
		}

		public int getLevel() {
			return level;
		}

		public int getScale() {
			return scale;
		}

		public int getStatus() {
			return status;
		}
	}
}
