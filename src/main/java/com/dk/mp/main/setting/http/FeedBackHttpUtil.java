/*
 * Turns the feedback POST reply into a message: null when jsonp.code is 200, otherwise the
 * server's jsonp.msg.
 */
package com.dk.mp.main.setting.http;

import com.dk.mp.core.util.http.HttpClientUtil;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

/**
 * 意见反馈Http
 */
public class FeedBackHttpUtil {
    public static String sendFeedBack(ResponseInfo<String> responseInfo) {
        String back = null;
        // A parse failure or a missing jsonp, code or msg key yields the fixed failure text
        // instead of throwing.
        try {
            JSONObject json = HttpClientUtil.getJSONObject(responseInfo);
            if (200 != json.getJSONObject("jsonp").getInt("code")) {
                back = json.getJSONObject("jsonp").getString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
            back = "发送反馈信息失败!";
        }

        return back;
    }
}
