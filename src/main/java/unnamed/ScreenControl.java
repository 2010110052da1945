/*
 * Maps the system brightness mode and value to one of four steps, and each step picks an icon.
 * toggle moves to the next step, writes it to Settings.System and sets the window's brightness so
 * the change shows at once. No action is passed to ControlBase, so reports come only from toggle
 * or setListener.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.ralrelix.fastcharging.R;

/**
 * Screen brightness, stepped through auto, low, half and full. On means automatic brightness.
 */
public class ScreenControl extends ControlBase {
	private static ScreenControl instance;
	/** The manual levels, 0 to 255, after auto. */
	static final int[] LEVELS = { 30, 128, 255 };
	/**
	 * There is one icon per step: index 0 is auto and indexes 1 to 3 match LEVELS[0] to LEVELS[2],
	 * so ICONS must stay one longer than LEVELS.
	 */
	static final int[] ICONS = { R.drawable.screen_auto, R.drawable.screen_low, R.drawable.screen_half,
			R.drawable.screen_full };

	private ScreenControl(Context context) {
		super(context, null);
	}

	public static ScreenControl getInstance(Context context) {
		if (instance == null) {
			instance = new ScreenControl(context);
		}
		return instance;
	}

	@Override
	public boolean isEnabled() {
		return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
	}

	/** 0 for auto, else 1 + the index of the first manual level at or above the brightness. */
	int getStep() {
		if (isEnabled()) {
			return 0;
		}
		// A missing brightness setting reads as 255, which maps to the full step.
		int brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
		int step = 1;
		// Example: brightness 100 is above 30, so step becomes 2; it is not above 128, so 2, half,
		// is returned. Brightness 200 reaches 3, where the loop stops at LEVELS.length, and
		// brightness 20 stays at 1.
		while (step < LEVELS.length && brightness > LEVELS[step - 1]) {
			step++;
		}
		return step;
	}

	@Override
	int getIcon() {
		return ICONS[getStep()];
	}

	/** Goes on to the next step, writes it to the system settings and applies it to the window. */
	public void toggle(Window window) {
		// The modulo wraps from the last step back to auto. Example: full is step 3, and (3 + 1) %
		// 4 gives 0.
		int step = (getStep() + 1) % ICONS.length;
		ContentResolver resolver = context.getContentResolver();
		WindowManager.LayoutParams params = window.getAttributes();
		if (step == 0) {
			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			// BRIGHTNESS_OVERRIDE_NONE makes the window follow the system brightness again.
			params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		} else {
			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, LEVELS[step - 1]);
			// The window takes brightness from 0 to 1, so level 128 becomes about 0.502.
			params.screenBrightness = LEVELS[step - 1] / 255f;
		}
		window.setAttributes(params);
		report(false);
	}
}
