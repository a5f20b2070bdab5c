package com.alvaza.wallet.receiver;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.f_2;
import com.tencent.android.tpush.k;
import com.tencent.android.tpush.l;
import com.tencent.android.tpush.m;

public class CustomTencentReceiver extends XGPushBaseReceiver {
    @Override
    public void a(Context context, int i, k result) {

    }

    @Override
    public void a(Context context, l result) {

    }

    @Override
    public void a(Context context, m result) {

    }

    @Override
    public void b(Context context, int i, String s) {

    }

    @Override
    public void a(Context context, int i, String s) {

    }

    @Override
    public void a(Context context, f_2 result) {

    }

    @Override
    public void a(Context context, int i) {

    }
}
