// Stand-in for Aliyun mobile push's MessageReceiver (com.alibaba.sdk.android.push), served only by
// Aliyun's own repository. The push server can't be had, so pass-through messages arrive as
// broadcasts with ACTION_RECEIVE and EXTRA_TYPE TYPE_MESSAGE; the receiver hands them to onMessage
// (EXTRA_MESSAGE_ID, EXTRA_APP_ID, EXTRA_TITLE, EXTRA_CONTENT). No notification pushes arrive.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_MESSAGE = "message";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    @Override
    public final void onReceive(Context context, Intent intent) {
        onHandleCall(context, intent);
    }

    /** Hands one received message to onMessage. */
    public void onHandleCall(Context context, Intent intent) {
        if (!ACTION_RECEIVE.equals(intent.getAction())) {
            return;
        }
        if (TYPE_MESSAGE.equals(intent.getStringExtra(EXTRA_TYPE))) {
            onMessage(context, new CPushMessage(intent.getStringExtra(EXTRA_MESSAGE_ID),
                    intent.getStringExtra(EXTRA_APP_ID), intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_CONTENT)));
        }
    }

    /** A notification push; none arrive here (see the top). */
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    /** A pass-through message push. */
    protected void onMessage(Context context, CPushMessage message) {
    }
}
