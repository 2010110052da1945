// Stand-in for Google's +1 button, which no registry here serves: a plain "+1" button that does
// nothing.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class PlusOneButton extends Button {
	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("+1");
	}

	/**
	 * This stub ignores both arguments, while Google's button uses the URL as the page to +1 and
	 * the request code for the activity it starts.
	 */
	public void initialize(String url, int activityRequestCode) {
	}
}
