/*
 * Reports and sets the ringer mode through AudioManager and refreshes on
 * RINGER_MODE_CHANGED_ACTION. The shared instance is made on first use.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.ralrelix.fastcharging.R;

/** The ringer: on is the normal mode, off the silent one. */
public class SoundControl extends ControlBase {
	private static SoundControl instance;
	private final AudioManager audioManager;

	private SoundControl(Context context) {
		super(context, AudioManager.RINGER_MODE_CHANGED_ACTION);
		audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
	}

	public static SoundControl getInstance(Context context) {
		if (instance == null) {
			instance = new SoundControl(context);
		}
		return instance;
	}

	@Override
	public boolean isEnabled() {
		// Only normal mode counts as on, so vibrate reads as off just as silent does.
		return audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
	}

	@Override
	int getIcon() {
		return isEnabled() ? R.drawable.sound_on : R.drawable.sound_off;
	}

	public void setEnabled(boolean on, boolean loading) {
		// Switching off always picks silent, never vibrate; the ringer broadcast then reports once
		// more.
		audioManager.setRingerMode(on ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);
		report(loading);
	}
}
