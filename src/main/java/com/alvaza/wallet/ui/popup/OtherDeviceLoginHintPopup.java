/*
 * At construction, this sets HintPopup's title to "下线通知", its button text to "确定" and hides the
 * close button; OnConfirmListener adds nothing to ConfirmListener.
 */
package com.alvaza.wallet.ui.popup;

import android.app.Activity;

/**
 * 账号在其他设备登录的提示：标题为“下线通知”、没有关闭按钮的提示框
 */
public class OtherDeviceLoginHintPopup extends HintPopup {

    public OtherDeviceLoginHintPopup(Activity activity) {
        super(activity);
        setTitle("下线通知").setGoText("确定").hideCloseButton();
    }

    public interface OnConfirmListener extends ConfirmListener {
    }
}
