// Stand-in for Aliyun mobile push's MessageReceiver (com.alibaba.sdk.android.push), served only by
// Aliyun's own repository. The push server can't be had, so pushes arrive as broadcasts with
// ACTION_RECEIVE; the receiver hands them to its subclass: EXTRA_TYPE TYPE_MESSAGE goes to
// onMessage (EXTRA_MESSAGE_ID, EXTRA_APP_ID, EXTRA_TITLE, EXTRA_CONTENT), TYPE_NOTIFICATION to
// onNotification (EXTRA_TITLE, EXTRA_CONTENT as the summary, the other string extras as the map).
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    @Override
    public final void onReceive(Context context, Intent intent) {
        onHandleCall(context, intent);
    }

    /** Dispatches one received push to onMessage or onNotification. */
    public void onHandleCall(Context context, Intent intent) {
        if (!ACTION_RECEIVE.equals(intent.getAction())) {
            return;
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        if (TYPE_MESSAGE.equals(intent.getStringExtra(EXTRA_TYPE))) {
            onMessage(context, new CPushMessage(intent.getStringExtra(EXTRA_MESSAGE_ID),
                    intent.getStringExtra(EXTRA_APP_ID), title, content));
        } else if (TYPE_NOTIFICATION.equals(intent.getStringExtra(EXTRA_TYPE))) {
            Map<String, String> extraMap = new HashMap<>();
            Bundle extras = intent.getExtras();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String && !EXTRA_TYPE.equals(key) && !EXTRA_TITLE.equals(key)
                        && !EXTRA_CONTENT.equals(key)) {
                    extraMap.put(key, (String) value);
                }
            }
            onNotification(context, title, content, extraMap);
        }
    }

    /** A notification push: title, summary and its extra key/values. */
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    /** A pass-through message push. */
    protected void onMessage(Context context, CPushMessage message) {
    }
}
