/*
 * Ticks Wi-Fi and Bluetooth but leaves sound unticked under the mode2 title; applying goes through
 * the parent's onClick.
 */
package com.ralrelix.fastcharging.saver;

import com.ralrelix.fastcharging.R;

/** Asks to apply sleep mode, which turns Wi-Fi and Bluetooth off. */
public class DialogSleepMode extends Dialog_SavingMode {
	@Override
	void showMode() {
		showMode(R.string.mode2, true, false);
	}
}
