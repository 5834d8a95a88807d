/*
 * Draws nine circles and collects the touched cells into pattern. ACTION_DOWN clears it, each
 * down, move and up point goes through addCell, and on ACTION_UP a non-empty pattern is passed to
 * the listener. Every event triggers a redraw in which the collected cells get the highlight
 * color.
 */
package com.dk.mp.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 3 x 3 的手势格子：手指划过的格子按顺序（0-8）连成图案，抬起时交给监听
 */
public class LockPatternView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final StringBuilder pattern = new StringBuilder();
	private OnPatternListener listener;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pattern.setLength(0);
			addCell(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			addCell(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			addCell(event.getX(), event.getY());
			// A touch that never lands inside a circle leaves the pattern empty, and an empty
			// pattern is not reported.
			if (listener != null && pattern.length() > 0) {
				listener.onPatternDetected(pattern.toString());
			}
			break;
		default:
			break;
		}
		invalidate();
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * 点在某个格子的圆内时记下这个格子，每个格子只记一次
	 */
	private void addCell(float x, float y) {
		// Each cell is a third of the view. For example, 300x300 gives w = h = 100, so point
		// (150,250) is col 1, row 2, cell 2*3+1 = 7.
		float w = getWidth() / 3f, h = getHeight() / 3f;
		int col = (int) (x / w), row = (int) (y / h);
		if (col < 0 || col > 2 || row < 0 || row > 2) {
			return;
		}
		float dx = x - (col + 0.5f) * w, dy = y - (row + 0.5f) * h;
		// The hit radius is a third of the smaller cell side, so 100px cells give r of about 33.3;
		// point (150,250) lies at cell 7's center, distance 0, and counts.
		float r = Math.min(w, h) / 3f;
		String cell = String.valueOf(row * 3 + col);
		// Cell ids are single digits, so indexOf finds repeats exactly, and each cell is recorded
		// once, in order of visit.
		if (dx * dx + dy * dy <= r * r && pattern.indexOf(cell) < 0) {
			pattern.append(cell);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth() / 3f, h = getHeight() / 3f;
		for (int i = 0; i < 9; i++) {
			paint.setColor(pattern.indexOf(String.valueOf(i)) >= 0 ? Color.rgb(0x2e, 0x7d, 0x32) : Color.GRAY);
			// Uses the same centers and radius as addCell, so the drawn circles match the hit
			// areas.
			canvas.drawCircle((i % 3 + 0.5f) * w, (i / 3 + 0.5f) * h, Math.min(w, h) / 3f, paint);
		}
	}

	/**
	 * 画完一个图案时的回调
	 */
	public interface OnPatternListener {
		void onPatternDetected(String pattern);
	}
}
