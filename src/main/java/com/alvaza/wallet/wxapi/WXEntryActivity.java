/*
 * Receives results coming back from WeChat through its SDK: the intent is handed to App.wxApi,
 * which reports back to onResp on this activity. Mini-program launch results only log their
 * extMsg. Share results show a toast, post a ShareEvent on the default EventBus and close the
 * activity.
 */
package com.alvaza.wallet.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alvaza.common.util.LogUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.App;
import com.alvaza.wallet.event.ShareEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.wxApi.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReq(BaseReq baseReq) {


    }


    @Override
    public void onResp(BaseResp resp) {

        if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            WXLaunchMiniProgram.Resp launchMiniProResp = ((WXLaunchMiniProgram.Resp) resp);
            String extraData = launchMiniProResp.extMsg;

            LogUtils.error("小程序跳转回调extraData" + extraData);
        }

        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            String result;
            // Maps the SDK error code to a toast message: success, user cancel, send failure, and
            // an unknown-reason message for any other code.
            switch (resp.errCode) {

                case BaseResp.ErrCode.ERR_OK:
                    result = "分享成功";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "取消分享";
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    result = "分享失败";
                    break;
                default:
                    result = "未知原因";
                    break;
            }
            ToastUtils.showShort(result);

            // Posted for every share result whatever its code, so subscribers learn only that the
            // share flow ended.
            EventBus.getDefault().post(new ShareEvent());
            finish();
        }
    }
}
