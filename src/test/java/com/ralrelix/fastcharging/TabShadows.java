/*
 * Shadows with no overridden methods replace Robolectric's own shadows for these four classes, so
 * the real framework code runs instead. Tabs extends Group in the same way that TabActivity
 * extends ActivityGroup.
 */
package com.ralrelix.fastcharging;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric fakes TabActivity and TabHost; these empty shadows let Android's own code run, so
 * that the tabs start their activities. The last one stops SDK 35 failing on a child's start.
 */
public class TabShadows {
	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends Group {
	}

	/**
	 * Because of minSdk 34, this shadow applies only from API 34 upward; the class is hidden, so
	 * it is named by string.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
			isInAndroidSdk = false, minSdk = 34)
	public static class Sandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Always false, so no child intent is ever treated as an SDK sandbox activity.
			return false;
		}
	}
}
