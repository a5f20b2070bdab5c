/*
 * Receives Tencent XG push events (registration, tag changes, text messages, notifications shown
 * or clicked, unregistration) and ignores all of them, since every override has an empty body.
 */
package com.alvaza.wallet.receiver;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

/**
 * Holds no state and forwards nothing to the rest of the app; to act on a push event, fill in the
 * matching override.
 */
public class CustomTencentReceiver extends XGPushBaseReceiver {
    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult result) {

    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {

    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage result) {

    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {

    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {

    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult result) {

    }

    @Override
    public void onUnregisterResult(Context context, int i) {

    }
}
