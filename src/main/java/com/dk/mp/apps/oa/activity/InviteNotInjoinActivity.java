/*
 * Collects a reason for declining a meeting and posts it to apps/office/join. The submit button
 * starts grey with no click listener. A TextWatcher attaches the listener and turns the button
 * blue once the field has text, and removes it again when the field is emptied. The request
 * parameters come from the "param" extra, a JSON object of strings, to which isJoin=false and, at
 * submit time, meetreason are added. On a successful result the screen returns RESULT_OK and
 * closes.
 */
package com.dk.mp.apps.oa.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.http.HttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.Result;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写不参加会议的原因
 */
public class InviteNotInjoinActivity extends MyActivity implements View.OnClickListener {
    private Context mContext;

    /**
     * Replaced in findView by the map parsed from the "param" extra.
     */
    private Map<String, String> params = new HashMap<>();

    private TextView spyj_edit;
    private Button submit;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.oa_invite_notinjon);
        setTitle("不参加");
        mContext = this;

        findView();
    }

    private void findView() {
        spyj_edit = (TextView) this.findViewById(R.id.spyj_edit);
        submit = (Button) this.findViewById(R.id.submit);
        // Clicks do nothing until the watcher sees text.
        submit.setOnClickListener(null);
        spyj_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the old text, so the warning fires on any edit to text
                // that is already 50 characters long, deletions included.
                if (spyj_edit.getText().length() == 50) {
                    showMessage("不超过50字符");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 有内容时才允许提交
                if (spyj_edit.getText().length() > 0) {
                    submit.setOnClickListener(InviteNotInjoinActivity.this);
                    submit.setBackgroundColor(Color.argb(255, 33, 150, 243));
                } else {
                    submit.setOnClickListener(null);
                    submit.setBackgroundColor(Color.argb(255, 201, 201, 201));
                }
            }
        });
        // The extra must hold a JSON object; Gson returns null for a null string, and the put
        // below would then fail.
        params = gson.fromJson(getIntent().getStringExtra("param"), new TypeToken<Map<String, String>>() {
        }.getType());
        params.put("isJoin", "false");
    }

    @Override
    public void onClick(View v) {
        // The length is checked again on click, because the watcher only warns and does not block
        // input.
        if(spyj_edit.getText().length() > 50){
            showMessage("不超过50字符");
        }else{
            if (DeviceUtil.checkNet(mContext)) {
                submit();
            }
        }
    }

    public void submit() {
        showProgressDialog(mContext);
        // The reason is read at submit time so it holds the final text, and each submit overwrites
        // the previous value.
        params.put("meetreason", spyj_edit.getText().toString());

        HttpClientUtil.post("apps/office/join", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgressDialog();
                Result result = HttpUtil.submit(responseInfo);
                // The server's message is shown whether or not the result succeeded.
                if (result.isResult()) {
                    showMessage(result.getMsg()); //成功
                    // Lets the caller know the decline was recorded.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showMessage(result.getMsg());
                }
            }
            @Override
            public void onFailure(HttpException error, String msg) {
                showMessage(getString(R.string.server_failure)); //服务器故障
                hideProgressDialog();
            }
        });
    }
}
