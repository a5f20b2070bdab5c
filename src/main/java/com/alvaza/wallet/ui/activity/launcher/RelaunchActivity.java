/*
 * Sends the user on from a relaunch: if App.initDone is set, MainActivity is brought back with
 * CLEAR_TOP; otherwise WelcomeActivity is opened. This screen then finishes itself.
 */
package com.alvaza.wallet.ui.activity.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvaza.wallet.App;
import com.alvaza.wallet.R;

public class RelaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relaunch);
        Intent intent;
        if (App.initDone) {
            intent = new Intent(this, MainActivity.class);
            // With CLEAR_TOP, activities above an existing MainActivity are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(this, WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(intent);
        finish();
    }
}
