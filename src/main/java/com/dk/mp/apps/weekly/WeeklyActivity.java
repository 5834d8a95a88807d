/*
 * Shows a week's schedule as a list inside a ViewFlipper and lets the user swipe horizontally to
 * move one week forward or back. onCreate fetches the current week, and flings call next or
 * previous, which shift currentTimeMillis by exactly one week. They then either post the cached
 * WeeklyEntity to the handler or request it through retrieveData. Every result reaches the handler
 * as a Message whose what is INIT, PREVIOUS or NEXT, where a fresh ListView is swapped in with a
 * slide animation and the entity is cached in mDatas. The list is bound only when the entity's
 * timestamp still equals currentTimeMillis, and changeUI switches between the flipper and the
 * no-data panel.
 */
package com.dk.mp.apps.weekly;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.dk.mp.apps.weekly.entity.WeeklyEntity;
import com.dk.mp.apps.weekly.manager.WeeklyManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.framework.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

//周表主页
public class WeeklyActivity extends MyActivity {

    /**
     * INIT, PREVIOUS and NEXT double as Message.what codes, so the handler can pick the insert
     * position and animation for each result.
     */
    private static final int INIT = 0;//初始化，星期=本周

    private static final int PREVIOUS = -1;//上一周

    private static final int NEXT = 1;//下一周
    /**
     * onFling clears this when it accepts a swipe, and a runnable posted in next or previous sets
     * it back one second later, so further flings in that second are ignored.
     */
    private boolean canResponse = true;//手势响应

    private static final long WEEK_TIME_MILLIS = 604800000;//一周的时间 7*24*60*60*1000

    /**
     * Starts at the launch instant rather than a week boundary and only moves in whole-week steps;
     * it is the lookup key for mDatas and is compared with WeeklyEntity.getTimeMillis() in the
     * handler.
     */
    private long currentTimeMillis;//当前显示周的时间

    private ListView mListView;//列表

    private ViewFlipper mFlipper;//切换周表

    /**
     * Filled by the handler for every entity it receives, including late ones, and read by next
     * and previous so a revisited week is shown without a request; nothing in this class removes
     * entries.
     */
    private Map<Long, WeeklyEntity> mDatas;//缓存数据集

    private WeeklyAdapter mAdapter;//单个列表

    private GestureDetector mGestureDetector;//手势监听

    private ImageView nodata_image;//无数据 view
    private TextView nodata_textview;
    private LinearLayout oa_nodata;
    private ViewFlipper viewflipper;

    /**
     * Valid in a field initializer because the activity instance already exists; it is used as the
     * Context for views, toasts and intents.
     */
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_weekly_activity);
        setTitle("周表");

        // Must exist before any message can reach the handler, which writes to it unconditionally.
        mDatas = new HashMap<>();

        // Created before any list is inflated so the touch listener set in addListView always has
        // a detector to forward to.
        mGestureDetector = new GestureDetector(mContext, new MyGestureListener());

        mFlipper = (ViewFlipper) findViewById(R.id.id_flipper);
        // Leaves the flipper empty so the INIT branch, which inserts at index 0, yields one child;
        // later swaps add at index 1 and remove index 0, keeping one child after each swap.
        mFlipper.removeAllViews();

        currentTimeMillis = System.currentTimeMillis();

        nodata_image = (ImageView) findViewById(R.id.nodata_image);
        nodata_textview = (TextView) findViewById(R.id.nodata_textview);
        oa_nodata = (LinearLayout) findViewById(R.id.oa_nodata);
        // Looks up the same id as mFlipper, so both fields refer to one view; changeUI uses this
        // reference.
        viewflipper = (ViewFlipper) findViewById(R.id.id_flipper);
        // Without network the no-network panel is shown and nothing is requested, so the flipper
        // stays empty.
        if (DeviceUtil.checkNet2(mContext)) {
            showProgressDialog(mContext);
            //开始查找数据
            String[] date = WeeklyManager.time2String(currentTimeMillis);//传星期一日期和星期日日期
            retrieveData(date, currentTimeMillis, INIT);
        } else {
            changeUI(2);
        }
    }

    //切换到下一周
    private void next(int lvFlag) {
        // 延时一段时间后恢复响应手势
        handler.postDelayed(new Runnable() {
            // Swipes are re-enabled one second after this call whatever happens below, including
            // when the step is undone for lack of network.
            @Override
            public void run() {
                canResponse = true;
            }
        }, 1000);

        //增加7天
        currentTimeMillis = currentTimeMillis + WEEK_TIME_MILLIS;

        //判断网络
        if (DeviceUtil.checkNet(mContext)) {
            //判断是否已缓存当前星期
            if (mDatas.containsKey(currentTimeMillis)) {
                //设置数据,并显示
                WeeklyEntity weeklyEntity = mDatas.get(currentTimeMillis);
                // On a cache hit the entity still goes through the handler as a NEXT message, so
                // the view swap and animation match those of a fresh network result.
                Message message = Message.obtain();
                message.what = NEXT;
                message.obj = weeklyEntity;
                handler.sendMessage(message);
            } else {
                //开始查找数据
                String[] date = WeeklyManager.time2String(currentTimeMillis);
                // On a cache miss the flipper is left as it is until the response arrives in the
                // handler.
                retrieveData(date, currentTimeMillis, NEXT);
            }
        } else {
            // Undoes the step so currentTimeMillis again names the week on screen; for example T
            // becomes T + 604800000 above and returns to T here.
            currentTimeMillis = currentTimeMillis - WEEK_TIME_MILLIS;
        }
    }

    //切换到上一周
    private void previous(int lvFlag) {

        //延时一段时间后恢复响应手势
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                canResponse = true;
            }
        }, 1000);

        //减少7天
        currentTimeMillis = currentTimeMillis - WEEK_TIME_MILLIS;

        //判断网络
        if (DeviceUtil.checkNet(mContext)) {
            //判断是否已缓存当前星期
            if (mDatas.containsKey(currentTimeMillis)) {
                //设置数据,并显示
                WeeklyEntity weeklyEntity = mDatas.get(currentTimeMillis);
                // Mirrors next: a cached week is replayed through the handler with PREVIOUS so it
                // slides in from the left.
                Message message = Message.obtain();
                message.what = PREVIOUS;
                message.obj = weeklyEntity;
                handler.sendMessage(message);
            } else {
                //开始查找数据
                String[] date = WeeklyManager.time2String(currentTimeMillis);

                retrieveData(date, currentTimeMillis, PREVIOUS);
            }
        } else {
            // Undoes the one-week step back, restoring the week still on screen.
            currentTimeMillis = currentTimeMillis + WEEK_TIME_MILLIS;
        }

    }

    //在Flipper上添加一个ListView
    private void addListView() {

        // Inflated unattached because the handler inserts it at a chosen index itself; mListView
        // always refers to the most recently created list.
        mListView = (ListView) LayoutInflater.from(mContext).inflate(R.layout.app_weekly_item, mFlipper, false);

        mListView.setDivider(new ColorDrawable(Color.TRANSPARENT));

        // The divider is 8 dp converted to pixels, e.g. density 2.0 gives 16 px.
        mListView.setDividerHeight((int) (getResources().getDisplayMetrics().density * 8));

        mListView.setBackgroundColor(Color.TRANSPARENT);

        // Feeds touches on the list to the gesture detector so horizontal flings over rows still
        // reach onFling; the list handles the event itself whenever the detector returns false.
        mListView.setOnTouchListener(new View.OnTouchListener() {//方法OnTouchListener
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from WeeklyAdapter.getItem, and the extra key "entity" is the one
                // WeeklyDetailActivity reads.
                WeeklyEntity.DailyEntity dailyEntity = (WeeklyEntity.DailyEntity) (parent.getAdapter()).getItem(position);
                if (dailyEntity != null) {
                    Intent intent = new Intent(mContext, WeeklyDetailActivity.class);
                    intent.putExtra("entity", dailyEntity);
                    startActivity(intent);
                }
            }
        });
    }

    //显示当前选中周表按周归类
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // msg.obj may be null, in which case the branches below still swap in a new list but
            // leave it without an adapter.
            WeeklyEntity weeklyEntity = (WeeklyEntity) msg.obj;

            // A late answer for a week already swiped past is only cached.
            if (msg.what != INIT && weeklyEntity != null && weeklyEntity.getTimeMillis() != currentTimeMillis) {
                mDatas.put(weeklyEntity.getTimeMillis(), weeklyEntity);
                return;
            }

            // Only warns; the view swap below happens anyway, so an empty week still slides in as
            // an empty list.
            if (weeklyEntity == null || weeklyEntity.getList() == null || weeklyEntity.getList().isEmpty()) {
                Toast.makeText(mContext, "没有数据~", Toast.LENGTH_SHORT).show();
            }

            switch (msg.what) {
                case INIT:
                    // The first list goes to index 0 of the emptied flipper and is shown without
                    // animation.
                    addListView();
                    mFlipper.addView(mListView, 0);
                    if (weeklyEntity != null) {

                        mDatas.put(weeklyEntity.getTimeMillis(), weeklyEntity);

                        if (currentTimeMillis == weeklyEntity.getTimeMillis()) {
                            if (weeklyEntity.getList() != null) {
                                mAdapter = new WeeklyAdapter(mContext, weeklyEntity.getList());
                                mListView.setAdapter(mAdapter);
                            }
                            // The progress dialog opened in onCreate is closed only on this path.
                            hideProgressDialog();
                        }
                    }
                    break;

                case PREVIOUS:
                    addListView();

                    // The new list goes after the current one; with two children showPrevious
                    // wraps from index 0 to index 1, and removing index 0 then drops the old list.
                    mFlipper.addView(mListView, 1);

                    // The right-moving animations match a finger swiping rightward to reach the
                    // earlier week.
                    mFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_in));

                    mFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_out));

                    mFlipper.showPrevious();

                    mFlipper.removeViewAt(0);

                    if (weeklyEntity != null) {

                        mDatas.put(weeklyEntity.getTimeMillis(), weeklyEntity);

                        // A list whose week is no longer current stays without an adapter, though
                        // its entity is cached above.
                        if (currentTimeMillis == weeklyEntity.getTimeMillis() && weeklyEntity.getList() != null) {

                            mAdapter = new WeeklyAdapter(mContext, weeklyEntity.getList());

                            mListView.setAdapter(mAdapter);

                        }
                    }

                    break;

                case NEXT:

                    addListView();

                    mFlipper.addView(mListView, 1);

                    // The left-moving animations match a finger swiping leftward to reach the
                    // later week.
                    mFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_in));

                    mFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_out));

                    // With two children showNext moves from index 0 to index 1, then index 0, the
                    // old list, is removed.
                    mFlipper.showNext();

                    mFlipper.removeViewAt(0);

                    if (weeklyEntity != null) {

                        mDatas.put(weeklyEntity.getTimeMillis(), weeklyEntity);

                        if (currentTimeMillis == weeklyEntity.getTimeMillis() && weeklyEntity.getList() != null) {

                            mAdapter = new WeeklyAdapter(mContext, weeklyEntity.getList());

                            mListView.setAdapter(mAdapter);

                        }
                    }

                    break;
            }
        }
    };



    //手势监听
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            int lvFlag = 0;

            // 过滤掉上下快速滑动的情况
            if (Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX())) {
                return false;
            } else {
                // Needs over 120 px of horizontal travel: a finger going left, for example x 500
                // to 300 giving 200, moves to the next week, and rightward travel moves to the
                // previous week.
                if (canResponse && (e1.getX() - e2.getX() > 120)) {
                    // Cleared before the step so a second fling while a request is pending does
                    // nothing.
                    canResponse = false;
                    next(lvFlag);
                    result = true;

                } else if (canResponse && (e1.getX() - e2.getX() < -120)) {
                    canResponse = false;
                    previous(lvFlag);
                    result = true;
                }
            }
            return result;
        }
    }

    //http get
    //date为星期一和星期日的日期 immeTime时间戳 param为上下周标记
    public void retrieveData(String[] date, long immeTime,final int param ) {
        // The two date strings are concatenated into the query without encoding, so they must
        // already be URL-safe.
        HttpClientUtil.get("apps/office/getWeek?" + "startDate=" + date[0] + "&endDate=" + date[1], new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                WeeklyEntity weeklyEntity = WeeklyManager.retrieveData(responseInfo,date,immeTime);

                // The result goes through the handler so the what code selects the INIT, PREVIOUS
                // or NEXT handling.
                Message msg= Message.obtain();
                msg.what = param;
                msg.obj = weeklyEntity;
                handler.sendMessage(msg);
            }

            // No message is sent on failure, so the flipper is unchanged; the first week's failure
            // shows the fetch-failed state.
            @Override
            public void onFailure(HttpException error, String msg) {
                // Only the first load switches to the fetch-failed panel; a failed swipe fetch
                // leaves the flipper unchanged.
                if (param == INIT) {
                    hideProgressDialog();
                    changeUI(4);
                }
            }
        });
    }

    /**
     * Codes 2, 3 and 4 hide the flipper and set the image and text of the no-data panel, while
     * code 1 shows the flipper again.
     */
    public void changeUI(int par){//切换ＵＩ

        switch (par){
            case 1://有数据

                viewflipper.setVisibility(View.VISIBLE);//列表view
                oa_nodata.setVisibility(View.GONE);//无数据
                break;

            case 2://无网络

                viewflipper.setVisibility(View.GONE);
                oa_nodata.setVisibility(View.VISIBLE);
                nodata_image.setBackgroundResource(R.drawable.net_fail);
                nodata_textview.setText(R.string.net_no);
                break;

            case 3://无数据

                viewflipper.setVisibility(View.GONE);
                oa_nodata.setVisibility(View.VISIBLE);
                nodata_image.setBackgroundResource(R.drawable.nodata);
                nodata_textview.setText(R.string.nodata);
                break;

            case 4://数据获取失败

                viewflipper.setVisibility(View.GONE);
                oa_nodata.setVisibility(View.VISIBLE);
                nodata_image.setBackgroundResource(R.drawable.data_fail);
                nodata_textview.setText(R.string.data_fail);
                break;

            default:

                // Unlike code 1, this branch shows mListView rather than the flipper itself.
                mListView.setVisibility(View.VISIBLE);
                oa_nodata.setVisibility(View.GONE);
                break;

        }
    }
}
