// Stand-in for the maker's ad library, which is not rebuilt here: it shows no ad.
package com.bth.studio;

import android.app.Activity;
import android.view.View;

public class BroadcastProcess {
	public static void loadAds(View container, Activity activity) {
	}

	public static void init(Activity activity) {
	}

	public static void start(Activity activity) {
	}

	public static void schedule(Activity activity) {
	}
}
