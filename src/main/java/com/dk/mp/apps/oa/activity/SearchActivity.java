/*
 * Searches office documents by keyword and shows the results as a paged, pull-to-refresh list.
 * Pressing the search or enter key with a keyword resets to page 1 and posts to apps/office/list,
 * along with the type and process taken from the launching intent. The response replaces mList,
 * while loading more raises curPage and appends the next page. curPage, countPage, keywords and
 * mList are shared by the first-page, load-more and UI code, so a refresh restarts at page 1 with
 * the last submitted keyword. A broadcast of ACTION_REFRESH triggers that same refresh, and
 * tapping a result opens OADetailActivity.
 */
package com.dk.mp.apps.oa.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.adapter.DocListAdapter;
import com.dk.mp.apps.oa.entity.Doc;
import com.dk.mp.apps.oa.entity.SeriMap;
import com.dk.mp.apps.oa.http.HttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.core.view.listview.XListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends MyActivity implements View.OnClickListener, XListView.IXListViewListener,
        AdapterView.OnItemClickListener {

    private XListView mListView;
    /**
     * 1-based page number sent as pageNo; reset to 1 by every search and refresh, raised by
     * load-more, and rolled back when that request fails.
     */
    private int curPage = 1;
    private List<Doc> mList;// 保存文件的集合
    private Context mContext;
    private LinearLayout oa_nodata;

    private EditText searchKeywords;// 关键字
    /**
     * Last keyword submitted through the editor; refreshes and load-more reuse it rather than
     * whatever the field currently holds.
     */
    private String keywords = "";
    private DocListAdapter mAdapter;
    /**
     * type and process come from the launching intent's extras and go to the server unchanged on
     * each request; either is null if the caller left it out.
     */
    private String type;
    private String process;
    private TextView cancle_search;// 取消

    /**
     * Total page count from the last first-page response; load-more responses never update it.
     */
    private long countPage = 1;
    /**
     * Action this screen's receiver listens for; sending it makes the list reload page 1.
     */
    public static final String ACTION_REFRESH = "com.test.action.refresh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.oa_search);
        mContext = this;
        type = getIntent().getStringExtra("type");
        process = getIntent().getStringExtra("process");
        findView();
    }

    private void findView() {
        oa_nodata = (LinearLayout) this.findViewById(R.id.search_nodata);
        cancle_search = (TextView) findViewById(R.id.cancle_search);
        cancle_search.setOnClickListener(this);
        searchKeywords = (EditText) this.findViewById(R.id.search_Keywords);

        mListView = (XListView) findViewById(R.id.listView);
        mListView.setHeaderDividersEnabled(false);
        mListView.setPullLoadEnable(true);
        mListView.setOnItemClickListener(this);
        mListView.setXListViewListener(this);
        // 注册广播
        BroadcastUtil.registerReceiver(mContext, receiver, ACTION_REFRESH);
        searchKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Acts on the enter key (IME_NULL) or the keyboard's search action, and only when
                // a key event comes with it; returning false leaves the action unconsumed.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        keywords = searchKeywords.getText().toString();
                        Logger.info(keywords);
                        // An empty keyword sends no request and only shows a prompt; otherwise the
                        // search runs and the soft keyboard is hidden.
                        if (StringUtils.isNotEmpty(keywords) && keywords.length() > 0) {
                            query();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(searchKeywords.getWindowToken(), 0);
                        } else {
                            showMessage("请输入关键字");
                        }
                    }
                }
                return false;
            }

        });
        searchKeywords.requestFocus();
    }

    @Override
    public void back() {
        finish();
        overridePendingTransition(0, R.anim.push_down_out);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancle_search) {
            finish();
            overridePendingTransition(0, R.anim.push_down_out);
        }
    }

    /**
     * Without a network connection nothing happens here: no dialog, no message and no request.
     */
    private void query() {
        if (DeviceUtil.checkNet(mContext)) {
            showProgressDialog(mContext);
            curPage = 1;
            getData();
        }
    }

    private void getData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNo", String.valueOf(curPage));
        map.put("type", type);
        map.put("process", process);
        map.put("keyWord", keywords);
        HttpClientUtil.post("apps/office/list", map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A successful first page replaces mList outright, so results from an earlier
                // keyword are dropped.
                PageMsg page = HttpUtil.getTodos(responseInfo);
                mList = page.getList();
                countPage = page.getTotalPages();
                setUI();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failed first page hides the list behind the no-data view, the same as an empty
                // result.
                hideProgressDialog();
                mListView.setVisibility(View.GONE);
                oa_nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setUI() {
        if (mList.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            oa_nodata.setVisibility(View.GONE);
            // The adapter is created once; later results are handed to it through setList.
            if (mAdapter == null) {
                mAdapter = new DocListAdapter(mContext, mList, false);
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.setList(mList);
                mAdapter.notifyDataSetChanged();
            }
            // The footer shows only while pages remain: with countPage 3, pages 1 and 2 show it
            // and page 3 hides it.
            if (curPage >= countPage) {
                mListView.hideFooter();
            } else {
                mListView.showFooter();
            }
            mListView.stopRefresh();
            mListView.stopLoadMore();
            hideProgressDialog();
        } else {
            hideProgressDialog();
            mListView.setVisibility(View.GONE);
            oa_nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in findView; without it the receiver would keep a reference
        // to this activity after it is destroyed.
        BroadcastUtil.unregisterReceiver(mContext, receiver);
    }

    public void onRefresh() {
        curPage = 1;
        getData();
    }

    public void onLoadMore() {
        // Without a network connection the footer's loading state is stopped and the page number
        // stays where it was.
        if (DeviceUtil.checkNet(mContext)) {
            // Raised before the request so getTodoLoadMore asks for the next page.
            curPage++;
            getTodoLoadMore();
        } else {
            mListView.stopLoadMore();
        }
    }

    private void getTodoLoadMore() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNo", String.valueOf(curPage));
        map.put("type", type);
        map.put("process", process);
        map.put("keyWord", keywords);
        HttpClientUtil.post("apps/office/list", map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                PageMsg page = HttpUtil.getTodos(responseInfo);
                // Appends to the existing mList, then setUI hands the grown list to the adapter;
                // countPage stays as the first page reported it.
                mList.addAll(page.getList());
                setUI();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Undoes the increment from onLoadMore: a failed request for page 2 puts curPage
                // back to 1, so the next pull asks for page 2 again.
                curPage--;
                mListView.stopLoadMore();
                showMessage(R.string.server_failure);
            }
        });

    }

    public void stopLoad() {
    }


    public void getList() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts one header row ahead of the adapter's items, hence the minus one: the
        // first result arrives as position 1 and maps to item 0.
        Doc doc = mAdapter.getItem(position - 1);
        Intent intent = new Intent(mContext, OADetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen gets the Doc as a Parcelable and its param map wrapped in a SeriMap,
        // so the map can travel as a Serializable.
        bundle.putParcelable("doc", doc);
        SeriMap map = new SeriMap();
        map.setMap(doc.getParam());
        bundle.putSerializable("map", map);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_REFRESH triggers a reload of page 1 with the last submitted keyword.
            if (ACTION_REFRESH.equals(intent.getAction())) {
                onRefresh();
            }
        }
    };
}
