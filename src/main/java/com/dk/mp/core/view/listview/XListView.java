/*
 * ListView with a fixed header and a load-more footer, driven by an IXListViewListener. A pull
 * released at the top, or startRefresh, shows the header content and calls onRefresh until
 * stopRefresh hides it. A footer tap, or startLoadMore, calls onLoadMore once and blocks repeats
 * until stopLoadMore.
 */
package com.dk.mp.core.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.framework.R;

/**
 * 下拉刷新、底部加载更多的列表。只有一个表头，所以第一行数据的位置是1
 */
public class XListView extends ListView {
	private IXListViewListener listener;
	private View header;
	private View footer;
	private TextView footerHint;
	private boolean pullLoadEnable;
	private boolean loading;
	/**
	 * Raw Y of the last ACTION_DOWN, or -1 when no gesture is in progress.
	 */
	private float downY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		header = inflater.inflate(R.layout.core_xlistview_header, this, false);
		addHeaderView(header, null, false);
		footer = inflater.inflate(R.layout.core_xlistview_footer, this, false);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
		footer.setVisibility(View.GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void showFooter() {
		// Unlike setPullLoadEnable, this leaves pullLoadEnable unchanged, so a visible footer
		// still loads nothing unless that flag is true.
		footer.setVisibility(View.VISIBLE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	public void hideFooter() {
		footer.setVisibility(View.GONE);
	}

	/**
	 * 加载更多：底部显示时才调用onLoadMore
	 */
	public void startLoadMore() {
		// All four guards must pass; loading stays true until stopLoadMore, so repeated taps
		// during a load are ignored.
		if (listener != null && pullLoadEnable && !loading && footer.getVisibility() == View.VISIBLE) {
			loading = true;
			footerHint.setText(R.string.xlistview_header_hint_loading);
			listener.onLoadMore();
		}
	}

	public void stopLoadMore() {
		loading = false;
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	/**
	 * 刷新：调用onRefresh
	 */
	public void startRefresh() {
		if (listener != null) {
			header.findViewById(R.id.xlistview_header_content).setVisibility(View.VISIBLE);
			listener.onRefresh();
		}
	}

	public void stopRefresh() {
		header.findViewById(R.id.xlistview_header_content).setVisibility(View.GONE);
	}

	/**
	 * 在顶部下拉超过表头高度时刷新
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			// A release with no recorded down counts as no pull. For example, down at raw Y 300
			// and up at 420 is a 120px pull, above the 50px minimum if the header is shorter than
			// that.
			float pulled = downY < 0 ? 0 : ev.getRawY() - downY;
			downY = -1;
			// Fires only when position 0, the header, is the first visible row; the event still
			// reaches ListView afterwards for normal scrolling.
			if (getFirstVisiblePosition() == 0 && pulled > Math.max(header.getHeight(), 50)) {
				startRefresh();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 刷新和加载更多的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();

		void stopLoad();

		void getList();
	}
}
