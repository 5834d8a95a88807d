/*
 * Receives JPush broadcasts, records pushed messages in the local message store and opens the
 * matching screen when a notification is tapped. onReceive builds a Message from the intent extras
 * through printBundle, which saves it via insertMessage and broadcasts refreshes for the count and
 * the message list. For a tapped notification, getPushOaMoudel looks up the message's handleMethod
 * value. No value or no match opens the message detail by id, HYYQ opens the meeting-invitation
 * screen, and any other match opens the OA tab screen with the chosen OAMoudel. Registration ids
 * and other actions are only logged.
 */
package com.dk.mp.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.dk.mp.apps.oa.activity.InviteMeetingActivity;
import com.dk.mp.apps.oa.activity.OATabActivity;
import com.dk.mp.apps.oa.entity.OAMoudel;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.TimeUtils;
import com.dk.mp.framework.R;
import com.dk.mp.main.message.MessageDetailActivity;
import com.dk.mp.main.message.db.MessageDBHelper;
import com.dk.mp.main.message.entity.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收极光消息
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("#######################推送咯");
        Bundle bundle = intent.getExtras();
        // This runs before the action is checked. Every push reaching this receiver stores its
        // message (once: the opened notification rewrites the row stored when it arrived, by the
        // push's message id) and sends both refresh broadcasts; a registration stores nothing.
        Message m = JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction()) ? null : printBundle(context, bundle);

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // The registration id is only logged; nothing here stores or sends it.
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger.info("接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.info("接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.info("接收到推送下来的通知");
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Logger.info("接收到推送下来的通知的ID: " + notificationId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // m is non-null here, because only the registration action skips printBundle.
            Logger.info("用户点击打开了通知" + m.getParam());
            // The detail screen is chosen when handleMethod was absent, empty or not a known key;
            // an unlisted value such as "OA_UNKNOWN" makes getPushOaMoudel return null.
            if (!StringUtils.isNotEmpty(m.getParam()) || getPushOaMoudel(m.getParam()) == null) {
                //打开自定义的Activity
                Intent i = new Intent(context, MessageDetailActivity.class);
                i.putExtra("id", m.getId());
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
                // context, which is not an activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else {
                Intent in;
                if ("HYYQ".equals(m.getParam())) {
                    in = new Intent(context, InviteMeetingActivity.class);
                } else {
                    in = new Intent(context, OATabActivity.class);
                }
                Bundle mBundle = new Bundle();
                // Both targets receive the module under the "oaMoudel" key; for HYYQ it carries
                // the OA_YQHY code.
                mBundle.putParcelable("oaMoudel", getPushOaMoudel(m.getParam()));
                in.putExtras(mBundle);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);

            }

        } else {
            Logger.info("Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 打印 intent extra 数据，并据此生成消息存入消息模块
     */
    private static Message printBundle(Context context, Bundle bundle) {
        // Fields are set only for keys present in the extras, so a push without an alert or title
        // leaves content or name unset, while a present key holding null stores the text "null"
        // through the + "" concatenation.
        Message m = new Message();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                Logger.info("id:" + bundle.getInt(key));

            } else if (JPushInterface.EXTRA_MSG_ID.equals(key)) {
                m.setId(bundle.getString(key));
            } else if (JPushInterface.EXTRA_ALERT.equals(key)) {
                m.setContent(bundle.getString(key) + "");
                Logger.info("setContent:" + bundle.getString(key));
            } else if (JPushInterface.EXTRA_NOTIFICATION_TITLE.equals(key)) {
                m.setName(bundle.getString(key) + "");
                Logger.info("setName:" + bundle.getString(key));
            } else if (JPushInterface.EXTRA_EXTRA.equals(key)) {
                Logger.info("prarm123:" + bundle.getString(key));
                try {
                    // handleMethod is taken only when the extras JSON has that key with a non-null
                    // value; malformed JSON is logged and leaves param unset, so a tap falls back
                    // to the detail screen.
                    JSONObject jo = new JSONObject(bundle.getString(key));
                    if (!jo.isNull("handleMethod")) {
                        Logger.info("prarm:" + jo.optString("handleMethod"));
                        m.setParam(jo.optString("handleMethod"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        insertMessage(context, m);  //添加到消息模块
        BroadcastUtil.sendBroadcast(context, "action.refreshCount");
        BroadcastUtil.sendBroadcast(context, "action.refreshMsm");

        return m;
    }

    /**
     * 插入消息
     */
    public static void insertMessage(Context context, Message m) {
        // The helper takes a list, so the single message is wrapped in a one-element list.
        List<Message> temp = new ArrayList<>();

        // Overwrites status and times on the passed message, and gives it a new id unless the push
        // brought one, so the caller's object carries its id afterwards. onReceive relies on this
        // for the detail screen.
        m.setStatus(1);
        if (m.getId() == null) {
            m.setId(UUID.randomUUID().toString());
        }
        // Publish time is today's value from TimeUtils, load time is the current epoch
        // milliseconds as a string, and the author is the app's message label from resources.
        m.setPublishTime(TimeUtils.getToday());
        m.setLoadTime(new Date().getTime() + "");
        m.setAuthor(context.getResources().getString(R.string.message));

        temp.add(m);
        MessageDBHelper helper = new MessageDBHelper(context);
        helper.insertMessage(temp);
    }

    /**
     * 根据推送的handleMethod获取对应的OA模块，无匹配时返回null
     *
     * @param param handleMethod
     * @return OaMoudel
     * handleMethod:OA_PROPERTY ==== 资产申购
     * handleMethod:	OA_EQUIPMENT ===== 仪器设备维修
     * handleMethod:	OA_DEPT_CONTACT ======部门联络
     * handleMethod:OA_GZZD	 ==========规章制度
     * handleMethod:OA_SW ============上级来文
     * handleMethod: OA_FW =========校内发文
     * handleMethod:	OA_MEETING_DISCUSSION =====会议议题
     **/
    public OAMoudel getPushOaMoudel(String param) {
        // Maps a handleMethod key to an OAMoudel of icon, title, module code and the fixed "db,yb"
        // value. The code can differ from the key: OA_PROPERTY gives OA_ZCSG, while OA_GZZD keeps
        // OA_GZZD. A null or unlisted key returns null, which onReceive treats as no OA target.
        OAMoudel oaMoudel = null;
        if ("OA_PROPERTY".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_zcsq, "资产申购", "OA_ZCSG", "db,yb");
        else if ("OA_EQUIPMENT".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_yqsbwx, "仪器设备维修", "OA_YQSBWX", "db,yb");
        else if ("OA_DEPT_CONTACT".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_bmll, "部门联络", "OA_BMLL", "db,yb");
        else if ("OA_GZZD".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_gzzd, "规章制度", "OA_GZZD", "db,yb");
        else if ("OA_SW".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_sjlw, "上级来文", "OA_SW", "db,yb");
        else if ("OA_FW".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_fawen, "校内发文", "OA_FW", "db,yb");
        else if ("OA_MEETING_DISCUSSION".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_hyyt, "会议议题", "OA_HYYT", "db,yb");
        else if ("OA_MEETING_SUMMARY".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_hyjy, "会议纪要", "OA_HYJY", "db,yb");
        else if ("OA_MEETING_APPLICATION".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_hcgl, "会场管理", "OA_HCGL", "db,yb");
        else if ("OA_QSBG".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_qsbg, "内部请示报告", "OA_QSBG", "db,yb");
        else if ("OA_SUBMISSION_INFO".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_xxbs, "信息报送", "OA_XXBS", "db,yb");
        else if ("OA_PETITION".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_xfgl, "信访管理", "OA_XFGL", "db,yb");
        else if ("OA_RECEPTION".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_jdgl, "接待管理", "OA_DWJD", "db,yb");
        else if ("OA_SIGNET_APPLICATION".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_yygl, "用印管理", "OA_YYGL", "db,yb");
        else if ("OA_CERTICATE".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_zssq, "证书申请", "OA_ZSSQ", "db,yb");
        else if ("OA_LXSP".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_xmlx, "项目立项", "OA_XMLX", "db,yb");
        else if ("OA_LXHTQS".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_htsp, "立项合同签审", "OA_HTSP", "db,yb");
        else if ("OA_CONTRACT_PAYMENT".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_htfk, "合同付款", "OA_HTFK", "db,yb");
        else if ("OA_HOUSE".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_fwsy, "房屋使用管理", "OA_FWSY", "db,yb");
        else if ("HYYQ".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_yqhy, "邀请会议", "OA_YQHY", "db,yb");
        else if ("OA_TZGG".equals(param))
            oaMoudel = new OAMoudel(R.drawable.icon_tzgg, "通知公告", "OA_TZGG", "db,yb");
        // Each call builds a new object, so the two calls in onReceive create two equal modules.
        return oaMoudel;
    }
}
