/*
 * Tests the saver tab, tab 2. A click on a mode row starts a dialog activity for a result. The
 * helper answer builds that dialog from the recorded intent, presses one of its buttons and feeds
 * the result back to the saver by hand. assertMode checks the mode text, the mode image, and that
 * only the matching toggle is checked.
 */
package com.ralrelix.fastcharging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.net.wifi.WifiManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralrelix.fastcharging.saver.DialogCustomMode;
import com.ralrelix.fastcharging.saver.DialogSleepMode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class SaverTest extends AppTestBase {
	/** Clicks a row of the saver tab and answers the dialog it starts with the button given. */
	static Activity answer(TabManager tabs, SaverActivity saver, int row, Class<? extends Activity> dialogType, int button) {
		saver.findViewById(row).performClick();
		// The request is read from the tab manager, because a child's start for a result is
		// recorded on its parent.
		ShadowActivity.IntentForResult request = shadowOf((Activity) tabs).getNextStartedActivityForResult();
		assertEquals(dialogType.getName(), request.intent.getComponent().getClassName());
		Activity dialog = Robolectric.buildActivity(dialogType, request.intent).setup().get();
		dialog.findViewById(button).performClick();
		// Android hands a child's result on through ActivityGroup; Robolectric loses which child asked.
		saver.onActivityResult(request.requestCode, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		return dialog;
	}

	static void assertMode(Activity saver, int mode, int text, int image) {
		assertEquals(saver.getString(text), ((TextView) saver.findViewById(R.id.tv_status_mode)).getText());
		assertEquals(image, shadowOf(((ImageView) saver.findViewById(R.id.im_status_mode)).getDrawable())
				.getCreatedFromResId());
		int[] toggles = { R.id.toggleButton1, R.id.toggleButton2, R.id.toggleButton3 };
		for (int i = 0; i < 3; i++) {
			// Exactly the toggle numbered mode is checked, and the other two are unchecked.
			assertEquals(i + 1 == mode, ((ToggleButton) saver.findViewById(toggles[i])).isChecked());
		}
	}

	@Test
	public void applyingAModeStoresItAndDecliningOnlyUnchecksItsToggle() {
		WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
		// Wi-Fi and Bluetooth start enabled, so that applying the sleep mode can be seen turning
		// both off.
		wifi.setWifiEnabled(true);
		BluetoothAdapter.getDefaultAdapter().enable();
		TabManager tabs = start(null);
		SaverActivity saver = (SaverActivity) show(tabs, 2);
		assertMode(saver, 1, R.string.mode1, R.drawable.sieutietkiem);

		Activity sleep = answer(tabs, saver, R.id.relative_2, DialogSleepMode.class, R.id.btn_apply);
		assertEquals("Sleep_Mode", sleep.getIntent().getStringExtra("Mode"));
		// The saver reads the flags of the dialog's result intent, and an applied mode returns 1.
		assertEquals(1, shadowOf(sleep).getResultIntent().getFlags());
		assertFalse(wifi.isWifiEnabled());
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertMode(saver, 2, R.string.mode2, R.drawable.nghi);

		// Cancelling the custom-mode dialog leaves sleep as the mode shown, and the toggle it
		// started from is left unchecked.
		answer(tabs, saver, R.id.toggleButton3, DialogCustomMode.class, R.id.btn_cancel);
		assertMode(saver, 2, R.string.mode2, R.drawable.nghi);
		// A new launch of the app shows mode 2 again, so the applied mode is kept beyond the
		// activity that set it.
		assertMode(show(start(null), 2), 2, R.string.mode2, R.drawable.nghi);
	}
}
