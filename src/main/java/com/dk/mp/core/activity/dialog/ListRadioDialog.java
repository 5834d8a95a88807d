/*
 * A dialog showing a single-choice list of strings, with its list view built afresh on each call
 * to show.
 */
package com.dk.mp.core.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 单选列表框
 */
public class ListRadioDialog extends Dialog {

	public ListRadioDialog(Context context) {
		super(context);
	}

	/**
	 * 列出items，点击一项时调用listener
	 */
	public void show(String[] items, AdapterView.OnItemClickListener listener) {
		ListView list = new ListView(getContext());
		list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, items));
		// Single choice mode makes the tapped row display as checked.
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// No dismiss follows a click, so closing the dialog is left to the listener.
		list.setOnItemClickListener(listener);
		setContentView(list);
		show();
	}
}
