/*
 * Starts with none of the three boxes ticked and enables all three, so whatever the user ticks is
 * turned off on apply.
 */
package com.ralrelix.fastcharging.saver;

import com.ralrelix.fastcharging.R;

/** Asks to apply the custom mode, which turns off what the user ticks of Wi-Fi, Bluetooth and sound. */
public class DialogCustomMode extends Dialog_SavingMode {
	@Override
	void showMode() {
		showMode(R.string.mode3, false, false);
		wifiBox.setEnabled(true);
		bluetoothBox.setEnabled(true);
		soundBox.setEnabled(true);
	}
}
