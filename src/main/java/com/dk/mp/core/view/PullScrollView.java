/*
 * ScrollView subclass that adds only the inflation constructor and declares an OnTurnListener
 * callback for users of the view.
 */
package com.dk.mp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可下拉的ScrollView
 */
public class PullScrollView extends ScrollView {

	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 下拉翻转时的回调
	 */
	public interface OnTurnListener {
		void onTurn();
	}
}
