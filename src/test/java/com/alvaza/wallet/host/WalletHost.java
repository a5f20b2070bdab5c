package com.alvaza.wallet.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaza.wallet.net.ApiSelector;
import com.alvaza.wallet.net.ConfigOkHttpClient;

import com.alvaza.wallet.model.user.UserDataSource;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The app's host under Robolectric, shared by the start (AppStart) and the tests: it runs the
 * stand-in REST server, points the app at it through ApiSelector.setHOST, launches the launcher
 * activity named by the manifest, starts the activities the app asks for, keeps the back stack,
 * acts on views by their id names and prints what the screen shows.
 */
public class WalletHost extends ExternalResource {

    private static StubServer server;
    private static int port;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toastsSeen;

    /** Starts the stand-in afresh from its seed (same port for the whole JVM) and points the app at it. */
    @Override
    protected void before() {
        try {
            if (server != null) server.stop();
            server = new StubServer(new File("stubs/server/seed.json"));
            port = server.start(port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ApiSelector.setHOST(baseUrl());
        // the fixed notice and OSS addresses, pointed at the stand-in, which serves their paths
        ApiSelector.NOTICE_URL = baseUrl() + "server/announcement/notice.json";
        ApiSelector.OSS_ENDPOINT = "http://127.0.0.1:" + port;
        ApiSelector.OSS_URL_PREFIX = baseUrl() + "example-bucket/";
    }

    /** Closes the screens still open and logs out, so the next test starts as a fresh app. */
    @Override
    protected void after() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        stack.clear();
        UserDataSource.getInstance().clearData();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** From the start: logs in through the login screen with the code the stand-in sends. */
    public WalletHost loginAs(String phone) {
        launch().waitNetwork();
        type("edit_account_number", phone).tap("tv_get_ver_Code").waitNetwork();
        type("edit_ver_code", server.lastSmsCode(phone)).tap("tv_login");
        return waitNetwork();
    }

    public static StubServer server() {
        return server;
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates the manifest's launcher activity, as the device's home screen would; settle() runs on. */
    public WalletHost launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    public WalletHost start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs what the main looper holds, starts the activities the app asked for, drops finished ones. */
    public WalletHost settle() {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                if (top() != null) stack.get(stack.size() - 1).pause().stop();
                start(next);
                continue;
            }
            boolean dropped = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    stack.remove(i);
                    if (!c.get().isDestroyed()) c.pause().stop().destroy();
                    dropped = true;
                }
            }
            if (dropped && top() != null) stack.get(stack.size() - 1).start().resume().visible();
            if (!dropped) break;
        }
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    /** Waits until the app's requests are answered and their results shown. */
    public WalletHost waitNetwork() {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 6 && System.currentTimeMillis() < end) {
            settle();
            boolean busy = ConfigOkHttpClient.getOkHttpClient().dispatcher().runningCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return settle();
    }

    /** Lets the app's clock run (timers, polling, countdowns, scrolls). */
    public WalletHost elapse(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        // no frame is drawn here, so run the scroll step that drawing would run
        for (View root : roots()) computeScroll(root);
        return settle();
    }

    private static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScroll(((ViewGroup) v).getChildAt(i));
        }
    }

    public WalletHost back() {
        Activity top = top();
        if (top != null) top.onBackPressed();
        return settle();
    }

    /** The n-th shown view (topmost window first) whose id has this name, or, for "=TEXT", that shows this text. */
    public View view(String idName, int index) {
        String text = idName.startsWith("=") ? idName.substring(1) : null;
        int id = text != null ? 0 : app().getResources().getIdentifier(idName, "id", app().getPackageName());
        List<View> found = new ArrayList<>();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) collect(roots.get(i), id, text, found);
        if (found.size() <= index) throw new IllegalArgumentException("no shown view " + idName + "#" + index);
        return found.get(index);
    }

    public View view(String idName) {
        return view(idName, 0);
    }

    public WalletHost tap(String idName) {
        return tap(idName, 0);
    }

    public WalletHost tap(String idName, int index) {
        View v = view(idName, index);
        // the view, or the nearest parent that handles the click (a row, a tab)
        while (!v.performClick() && v.getParent() instanceof View) v = (View) v.getParent();
        // a person's tap takes a moment: page scrolls and short animations finish
        return elapse(500);
    }

    public WalletHost type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        return settle();
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** Toasts shown since the last call. */
    public List<String> newToasts() {
        List<String> texts = new ArrayList<>();
        List<Toast> shown = shadowOf(app()).getShownToasts();
        for (int i = toastsSeen; i < shown.size(); i++) texts.add(textOf(shown.get(i)));
        toastsSeen = shown.size();
        return texts;
    }

    private static String textOf(Toast toast) {
        if (toast.getView() != null) return String.join(" ", texts(toast.getView()));
        try {
            Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return String.valueOf(text.get(shadowOf(toast)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the screen shows: texts of every shown view, with [id] for views that can be tapped or typed into. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("== ").append(top == null ? "(no activity)" : top.getClass().getSimpleName()).append('\n');
        for (View root : roots()) {
            if (root.getWindowToken() == null && root != rootOf(top)) continue;
            print(root, out);
        }
        for (String toast : newToasts()) out.append("(toast) ").append(toast).append('\n');
        return out.toString();
    }

    private static View rootOf(Activity activity) {
        return activity == null ? null : activity.getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    static List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collect(View v, int id, String text, List<View> found) {
        if (v.getVisibility() != View.VISIBLE || offScreen(v)) return;
        if (text == null ? v.getId() == id : v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, text, found);
        }
    }

    private static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        StringBuilder b = new StringBuilder();
        print(v, b);
        for (String line : b.toString().split("\n")) if (!line.isEmpty()) texts.add(line);
        return texts;
    }

    private static void print(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE || offScreen(v)) return;
        String name = v.getId() > 0 && (v.isClickable() || v instanceof EditText) ? idName(v) : null;
        String text = null;
        if (v instanceof TextView) text = ((TextView) v).getText().toString().trim();
        else if (v instanceof WebView) text = "(web) " + shadowOf((WebView) v).getLastLoadedUrl();
        else if (v.getContentDescription() != null) text = v.getContentDescription().toString();
        if (v instanceof Checkable && ((Checkable) v).isChecked()) text = "(on) " + (text == null ? "" : text);
        if (v instanceof EditText && ((EditText) v).getHint() != null && text.isEmpty()) text = "(" + ((EditText) v).getHint() + ")";
        if ((text != null && !text.isEmpty()) || name != null) {
            out.append(name == null ? "" : "[" + name + "] ").append(text == null ? "" : text.replace('\n', ' ')).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), out);
        }
    }

    /** Left or right of the screen, like the pages of a ViewPager that are not shown. */
    private static boolean offScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return v.getWidth() > 0 && (at[0] >= v.getResources().getDisplayMetrics().widthPixels || at[0] + v.getWidth() <= 0);
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return String.valueOf(v.getId());
        }
    }
}
