/*
 * Draws a grey full ring, then a blue arc of the progress degrees on top of it, then black text in
 * the middle. Each setter stores its value and calls invalidate so the view redraws.
 */
package com.ralrelix.fastcharging.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with an arc of progress degrees (0 to 360) drawn from the top, and a text in its middle.
 */
public class ProgressWheel extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF ring = new RectF();
	private String text = "";
	private int progress = 0;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setProgress(int degrees) {
		progress = degrees;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is a tenth of the width, and the ring is inset by a whole stroke. Example: a
		// width of 200 gives a stroke of 20 and an oval from 20 to 180. The stroke is centred on
		// that line, so it spreads from 10 to 30 and leaves a 10 px margin.
		float stroke = getWidth() / 10f;
		ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(ring, 0, 360, false, paint);
		paint.setColor(0xFF2196F3);
		// A start of -90 degrees is twelve o'clock, and positive sweeps run clockwise, so a
		// progress of 90 fills the quarter from the top to the right.
		canvas.drawArc(ring, -90, progress, false, paint);
		// The style goes back to FILL before the text is drawn; left at STROKE, the letters would
		// come out as outlines.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
		paint.setTextSize(getHeight() / 5f);
		canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, paint);
	}
}
