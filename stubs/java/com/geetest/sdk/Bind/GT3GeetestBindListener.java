// Stand-in for Geetest GT3's Bind-SDK callback (com.geetest.sdk.Bind.GT3GeetestBindListener).
// The captcha service can't be had and no registry serves the SDK; see GT3GeetestUtils.
package com.geetest.sdk.Bind;

import org.json.JSONObject;

import java.util.Map;

public abstract class GT3GeetestBindListener {

    /** Extra query parameters for the first (captcha) request. */
    public Map<String, String> gt3CaptchaApi1() {
        return null;
    }

    /** The JSON the first (captcha) request returned. */
    public void gt3FirstResult(JSONObject jsonObject) {
    }

    public void gt3DialogReady() {
    }

    /** The captcha outcome: geetest_challenge, geetest_validate and geetest_seccode as JSON. */
    public void gt3GetDialogResult(boolean success, String result) {
    }

    public void gt3GetDialogResult(String result) {
    }

    /** True when the app makes the second (verify) request itself. */
    public boolean gt3SetIsCustom() {
        return false;
    }

    public Map<String, String> gt3SecondResult() {
        return null;
    }

    public void gt3DialogSuccessResult(String result) {
    }

    public void gt3DialogOnError(String error) {
    }

    public void gt3CloseDialog(int num) {
    }

    public void gt3GeetestStatisticsJson(JSONObject jsonObject) {
    }
}
