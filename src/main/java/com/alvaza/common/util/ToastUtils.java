package com.alvaza.common.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Toasts from anywhere, on the application context given to init(Application).
 */
public class ToastUtils {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void showShort(String msg) {
        // the share tasks call it from a worker thread: the toast is shown on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showShort(msg));
            return;
        }
        Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the given view as a short toast in the middle of the screen.
     */
    public static void showView(View view) {
        Toast toast = new Toast(application);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
