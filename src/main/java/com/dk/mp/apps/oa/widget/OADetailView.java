/*
 * A DetailView under its own name for OA screens. It only forwards the constructor used when
 * inflating from XML and adds no behavior.
 */
package com.dk.mp.apps.oa.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dk.mp.core.view.textview.DetailView;

/**
 * 显示公文、会议详情的HTML
 */
public class OADetailView extends DetailView {
	public OADetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
