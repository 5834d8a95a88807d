/*
 * Lets the user type feedback of at most 200 weighted characters and post it, with the app
 * version, to the feedback endpoint. A TextWatcher trims each edit back to the limit and refreshes
 * the remaining-count label. The title-bar submit text checks the network, emptiness and the same
 * limit before submit() posts. The reply goes through FeedBackHttpUtil.sendFeedBack, whose null
 * result means success and closes the screen. Leaving with unsent text, by the back view or the
 * Back key, asks for confirmation first.
 */
package com.dk.mp.main.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.framework.R;
import com.dk.mp.main.setting.http.FeedBackHttpUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class SettingFeedBackActivity extends MyActivity {
    /**
     * 输入文本框
     */
    private EditText mEditText = null;

    /**
     * 剩余显示
     */
    private TextView mTextView = null;

    /**
     * 清空按钮
     */
    private Button clear;

    /**
     * 提交反馈的返回信息
     */
    private String back;

    /**
     * Limit in calculateLength units, shared by the watcher, the submit check and the
     * remaining-count label.
     */
    private static final int MAX_COUNT = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp_setting_feedback);
        setTitle(getResources().getString(R.string.setting_feedback));

        clear = (Button) findViewById(R.id.clear);

        mEditText = (EditText) this.findViewById(R.id.content);
        mEditText.addTextChangedListener(mTextWatcher);
        mEditText.setSelection(mEditText.length());
        mTextView = (TextView) this.findViewById(R.id.count);
        setRightText("提交");
        setLeftCount();


        TextView right=(TextView)findViewById(R.id.right_txt);
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When DeviceUtil.checkNet returns false the tap does nothing further here.
                if(DeviceUtil.checkNet(SettingFeedBackActivity.this)) {
                    if (StringUtils.isNotEmpty(mEditText.getText().toString())) {
                        // The same weighted count as the watcher's, so up to 400 ASCII letters pass.
                        if (calculateLength(mEditText.getText().toString()) > MAX_COUNT) {
                            showMessage("字数不能超过200");
                        } else {
                            submit();
                        }
                    } else {
                        showMessage("意见反馈不能为空!");
                    }
                }
            }
        });

        clear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Emptying the text fires the watcher, which resets the remaining label to 200.
                mEditText.setText("");

            }
        });

        findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    /**
     * Keeps the text within MAX_COUNT after every edit and refreshes the label; it unregisters
     * itself around its own setText, since that call would otherwise re-enter afterTextChanged.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        @Override
        public void afterTextChanged(Editable inEditable) {
            editStart = mEditText.getSelectionStart();
            editEnd = mEditText.getSelectionEnd();
            mEditText.removeTextChangedListener(mTextWatcher);

            // With a collapsed cursor each pass deletes the character just before it, so overflow
            // is cut from the end of the insertion, not the end of the text; typing one more
            // letter after 400 ASCII letters gives 200.5, rounded to 201, and one pass removes it.
            while (calculateLength(inEditable.toString()) > MAX_COUNT) {
                inEditable.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }

            // setText moves the cursor, so the trimmed position is restored right after.
            mEditText.setText(inEditable);
            mEditText.setSelection(editStart);
            mEditText.addTextChangedListener(mTextWatcher);

            setLeftCount();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    };

    /**
     * 计算分享内容的字数，一个汉字=两个英文字母，一个中文标点=两个英文标点 注意：该函数的不适用于对单个字符进行计算，因为单个字符四舍五入后都是1
     */
    private long calculateLength(CharSequence c) {
        // Chars 1 to 126 weigh 0.5 and every other char, including non-ASCII, 0 and 127, weighs 1;
        // the sum is rounded half up, so "abc" (1.5) counts 2, "中a" (1.5) counts 2 and empty text
        // counts 0.
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    /**
     * 刷新剩余输入字数
     */
    private void setLeftCount() {
        // Below 10 remaining the label turns red and large: 195 used leaves 5 in red at size 30,
        // while 190 used leaves 10 in black at size 16.
        long count = MAX_COUNT - getInputCount();
        if (count < 10) {
            mTextView.setTextColor(Color.RED);
            mTextView.setTextSize(30);
        } else {
            mTextView.setTextColor(Color.BLACK);
            mTextView.setTextSize(16);
        }
        mTextView.setText(String.valueOf(count));
    }

    /**
     * 获取用户输入的分享内容字数
     */
    private long getInputCount() {
        return calculateLength(mEditText.getText().toString());
    }

    /**
     * The progress dialog stays up until either callback hides it; the raw, untrimmed text is
     * posted.
     */
    private void submit() {
        showProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("content", mEditText.getText().toString());
        params.put("version", DeviceUtil.getVersionName(this));
        HttpClientUtil.post("feedback", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                back = FeedBackHttpUtil.sendFeedBack(responseInfo);
                if (back == null) {
                    showMessage("提交成功");
                    finish();
                } else {
                    showMessage(back);
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
                showMessage("提交失败");
            }
        });
    }

    /**
     * The Back key is consumed and routed through goBack, so unsent text gets the same
     * confirmation as the back view.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void goBack() {
        // Any non-empty text, even only spaces, brings up the dialog, whose confirm listener is
        // the only path that finishes the activity here.
        if (mEditText.getText().toString().length() > 0) {
            AlertDialog dialog = new AlertDialog(this);
            dialog.show("提示", "您确定放弃编辑的内容吗?", new OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

}
