/*
 * Draws a green area whose top edge is a sine wave, with a black title centred over it. Each
 * setter stores its value and calls invalidate, so onDraw runs again with it.
 */
package com.ralrelix.fastcharging;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A wave-topped fill with a title in its centre. The progress value is the empty part: the wave
 * sits that many percent of the height down from the top, so 10 shows 90 % full.
 */
public class WaveLoadingView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path wave = new Path();
	private String centerTitle = "";
	private int progressValue = 100;

	public WaveLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setCenterTitle(String title) {
		centerTitle = title;
		invalidate();
	}

	public void setProgressValue(int value) {
		progressValue = value;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth(), height = getHeight();
		// Example: with a height of 200 and a value of 10, top is 20, so the wave's middle sits 20
		// px down and the lower 90 % is filled.
		float top = height * progressValue / 100f;
		wave.reset();
		wave.moveTo(0, height);
		for (int x = 0; x <= width; x += 4) {
			// One full sine period spans the width, with an amplitude of a thirtieth of the
			// height; a height of 300 swings the edge 10 px either way. Points are 4 px apart, and
			// the lineTo to the bottom-right corner closes any gap left at the right edge.
			wave.lineTo(x, top + height / 30f * (float) Math.sin(x * 2 * Math.PI / width));
		}
		wave.lineTo(width, height);
		wave.close();
		paint.setColor(0xFF4CAF50);
		canvas.drawPath(wave, paint);
		paint.setColor(Color.BLACK);
		// The text is a fifth of the height tall, and drawText takes the centre y as its baseline.
		paint.setTextSize(height / 5f);
		canvas.drawText(centerTitle, width / 2f, height / 2f, paint);
	}
}
