/*
 * onCreate finds three check boxes and then calls showMode, which subclasses override to pick the
 * title and what is ticked. On apply, each ticked box switches its control off through that
 * control's shared instance. Apply, cancel and back all end in finishWith, so the caller always
 * gets RESULT_OK and reads the outcome from the flags.
 */
package com.ralrelix.fastcharging.saver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.ralrelix.fastcharging.R;

import unnamed.BluetoothControl;
import unnamed.SoundControl;
import unnamed.WifiControl;

/**
 * Asks to apply super power saving mode, which turns Wi-Fi, Bluetooth and sound off. The sleep and
 * custom mode dialogs differ only in what they turn off. The result echoes the "Mode" extra of
 * the request, with intent flags 1 when applied and 0 when declined.
 */
public class Dialog_SavingMode extends Activity implements View.OnClickListener {
	CheckBox wifiBox, bluetoothBox, soundBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_mode);
		wifiBox = (CheckBox) findViewById(R.id.cb_wifi);
		bluetoothBox = (CheckBox) findViewById(R.id.cb_bluetooth);
		soundBox = (CheckBox) findViewById(R.id.cb_sound);
		findViewById(R.id.btn_apply).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		// This must come after the three boxes are found, since every showMode override ticks or
		// enables them.
		showMode();
	}

	void showMode() {
		showMode(R.string.mode1, true, true);
	}

	/** Shows the mode's name and ticks what it turns off. */
	final void showMode(int name, boolean wifiAndBluetooth, boolean sound) {
		setTitle(name);
		wifiBox.setChecked(wifiAndBluetooth);
		bluetoothBox.setChecked(wifiAndBluetooth);
		soundBox.setChecked(sound);
	}

	@Override
	public void onClick(View v) {
		// Any click other than apply, which means cancel, is taken as a decline.
		boolean apply = v.getId() == R.id.btn_apply;
		if (apply) {
			if (wifiBox.isChecked()) {
				// The false loading argument is passed on to the control's report to its listener.
				WifiControl.getInstance(this).setEnabled(false, false);
			}
			if (bluetoothBox.isChecked()) {
				BluetoothControl.getInstance(this).setEnabled(false, false);
			}
			if (soundBox.isChecked()) {
				SoundControl.getInstance(this).setEnabled(false, false);
			}
		}
		finishWith(apply ? 1 : 0);
	}

	@Override
	public void onBackPressed() {
		finishWith(0);
	}

	private void finishWith(int flags) {
		Intent data = new Intent();
		// If the request had no Mode extra, the result carries null under that key.
		data.putExtra("Mode", getIntent().getStringExtra("Mode"));
		// The flags hold the outcome, 1 for applied and 0 for declined, while the result code
		// stays RESULT_OK in both cases.
		data.setFlags(flags);
		setResult(RESULT_OK, data);
		finish();
	}
}
