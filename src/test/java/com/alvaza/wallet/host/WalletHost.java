package com.alvaza.wallet.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alvaza.wallet.App;
import com.alvaza.wallet.model.bean.TreeTopicBean;
import com.alvaza.wallet.net.ApiSelector;
import com.alvaza.wallet.net.ConfigOkHttpClient;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.api.RedPacketService;

import com.alvaza.wallet.model.user.UserDataSource;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
    private final Set<Intent> askedForResult = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<Activity> forResult = new HashSet<>();
    private int toastsSeen;
    private IWXAPI weChatSdk;
    private final List<Object> sentToWeChat = new ArrayList<>();

    /** Starts the stand-in afresh from its seed (same port for the whole JVM) and points the app at it. */
    @Override
    protected void before() {
        try {
            if (server != null) server.stop();
            server = new StubServer(new File("stubs/server/seed.json"));
            port = server.start(port);
            // each test has folders of its own: the FileProvider reads its roots again (it keeps them in a static)
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ApiSelector.setHOST(baseUrl());
        // the fixed notice and OSS addresses, pointed at the stand-in, which serves their paths
        ApiSelector.NOTICE_URL = baseUrl() + "server/announcement/notice.json";
        // (by name: the OSS SDK sends to a bare IP only with a Host header the app does not set;
        // a host of its own serves the objects at its root, as a bound domain does)
        ApiSelector.OSS_ENDPOINT = "http://localhost:" + port;
        ApiSelector.OSS_URL_PREFIX = baseUrl();
        // the server picker's first entry, the app's own server, is the stand-in; the others are shown, never picked
        ApiSelector.SERVER_LIST[0] = baseUrl();
        // a phone with its shared storage (the "SD card") mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the clock runs only in elapse(): else a running animation (the answer countdown ring)
        // takes a frame's time for each frame it asks for and runs to its end within one idle
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(1));
    }

    /** Closes the screens still open and logs out, so the next test starts as a fresh app. */
    @Override
    protected void after() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isDestroyed()) destroy(c);
        }
        stack.clear();
        if (weChatSdk != null) App.wxApi = weChatSdk;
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

    /** Restarts the stand-in, on the same port, from another seed file (a test's variant of the seed). */
    public static void reseed(File seed) {
        try {
            server.stop();
            server = new StubServer(seed);
            server.start(port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static StubServer server() {
        return server;
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** The first topic of the tree-style round answerId, as robRedPacketTree gives it to the app's user (the caller's part for RacingAnswerActivity). */
    public static TreeTopicBean firstTopic(int answerId) {
        return RetrofitCollection.getInstance().getService(RedPacketService.class).redTreeWars(answerId).blockingFirst().getData();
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
            // as on a device, the first frame is drawn before any answer comes back: answers that
            // arrive meanwhile are handed to the main thread (its queue holds this lock) after setup
            synchronized (Looper.getMainLooper().getQueue()) {
                stack.add(Robolectric.buildActivity(type, intent).setup());
            }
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
            frames();
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals("com.tencent.mm")) {
                sentToWeChat.add(next); // a screen of WeChat's (a share to 朋友圈): it opens in WeChat, the app stays as it is
                continue;
            }
            if (next != null && next.getComponent() != null) {
                if (top() != null) {
                    for (ShadowActivity.IntentForResult r; (r = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
                        if (r.requestCode >= 0) askedForResult.add(r.intent);
                    }
                    stack.get(stack.size() - 1).pause().stop();
                }
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    // an open instance of that screen finishes with the screens above it (a new one replaces it)
                    for (int i = stack.size() - 1; i >= 0; i--) {
                        if (!stack.get(i).get().getClass().getName().equals(next.getComponent().getClassName())) continue;
                        for (int j = i; j < stack.size(); j++) stack.get(j).get().finish();
                        break;
                    }
                }
                start(next);
                if (askedForResult.remove(next)) forResult.add(top());
                // as on a device, the screen that finished as it started this one is destroyed before
                // the answers that came meanwhile are handled (the next round takes it off the stack)
                for (int i = stack.size() - 2; i >= 0; i--) {
                    if (stack.get(i).get().isFinishing() && !stack.get(i).get().isDestroyed()) destroy(stack.get(i));
                }
                continue;
            }
            boolean dropped = false, topDropped = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    stack.remove(i);
                    topDropped |= i == stack.size();
                    if (!c.get().isDestroyed()) destroy(c);
                    // started for a result: the screen below it gets it (onActivityResult)
                    if (forResult.remove(c.get()) && i > 0 && i == stack.size()) {
                        shadowOf(stack.get(i - 1).get()).receiveResult(c.get().getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                    }
                    dropped = true;
                }
            }
            // the screen below comes back only when the one on top of it went (a finished screen
            // under the top one leaves the top as it is, resumed)
            if (topDropped && top() != null) stack.get(stack.size() - 1).start().resume().visible();
            boolean served = runStartedServices();
            if (!dropped && !served) break;
        }
        frames();
        return this;
    }

    /** The services the app started, run as the device would (an IntentService handles its intent). */
    private static boolean runStartedServices() {
        boolean ran = false;
        for (Intent service; (service = shadowOf(app()).getNextStartedService()) != null; ran = true) {
            try {
                Class<?> type = Class.forName(service.getComponent().getClassName());
                if (android.app.IntentService.class.isAssignableFrom(type)) {
                    Robolectric.buildIntentService(type.asSubclass(android.app.IntentService.class), service).create().handleIntent();
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return ran;
    }

    /** Runs what the main looper holds and the frames the views ask for (layout), a millisecond each, a few at most. */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 5 && ShadowChoreographer.getNextVsyncTime() != 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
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
        // no frame is drawn here, so run the scroll step that drawing would run, a frame (16 ms) apart
        for (long left = millis; left > 0; left -= 16) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.min(16, left)));
            for (View root : roots()) computeScroll(root);
        }
        return settle();
    }

    /** A window that goes drops its views' animations, their end never reported (Robolectric's runner would go on). */
    private static void dropAnimations(View v) {
        if (v.getAnimation() != null) v.getAnimation().setAnimationListener(null);
        v.clearAnimation();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dropAnimations(((ViewGroup) v).getChildAt(i));
        }
    }

    /** A screen that goes: destroyed, then the dialogs and popups it left open leave with it, as on a device. */
    private static void destroy(ActivityController<? extends Activity> c) {
        View decor = c.get().getWindow().getDecorView();
        Object appToken = c.get().getWindow().getAttributes().token, windowToken = decor.getWindowToken();
        dropAnimations(decor);
        c.pause().stop().destroy();
        for (View root : roots()) {
            if (root == decor || !(root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams)) continue;
            Object token = ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).token;
            if (token != null && (token == appToken || token == windowToken)) {
                dropAnimations(root);
                c.get().getWindowManager().removeViewImmediate(root);
            }
        }
    }

    private static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScroll(((ViewGroup) v).getChildAt(i));
        }
    }

    /** The back key, pressed and released on the topmost window: a popup or dialog first, else the screen. */
    public WalletHost back() {
        List<View> shown = shownRoots();
        if (!shown.isEmpty()) {
            View window = shown.get(shown.size() - 1);
            window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        }
        return elapse(500);
    }

    /** The n-th shown view (topmost window first) whose id has this name, or, for "=TEXT", that shows this text; "ID>K": its K-th child (from 0), e.g. a star of a rating bar. */
    public View view(String idName, int index) {
        int child = idName.lastIndexOf('>');
        if (child > 0) return ((ViewGroup) view(idName.substring(0, child), index)).getChildAt(Integer.parseInt(idName.substring(child + 1)));
        String text = idName.startsWith("=") ? idName.substring(1) : null;
        int id = text != null ? 0 : app().getResources().getIdentifier(idName, "id", app().getPackageName());
        if (text == null && id == 0) id = app().getResources().getIdentifier(idName, "id", "android"); // e.g. text1, a plain list row
        List<View> found = new ArrayList<>();
        List<View> roots = shownRoots();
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
        View v = atCentre(view(idName, index));
        for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
            if (x.isClickable()) {
                if (!x.isEnabled()) return elapse(500); // a disabled control takes the finger and does nothing
                break;
            }
        }
        // the view, or the nearest parent that handles the click (a row, a tab)
        while (!v.performClick() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) { // a row of a ListView or GridView: its item click
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            v = (View) v.getParent();
        }
        // a person's tap takes a moment: page scrolls and short animations finish
        return elapse(500);
    }

    /** For a container that takes no click itself (a banner), the shown child at its centre, where a finger lands. */
    private static View atCentre(View v) {
        while (!v.isClickable() && v instanceof ViewGroup) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
            View hit = null;
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0 && hit == null; i--) {
                View c = ((ViewGroup) v).getChildAt(i);
                c.getLocationOnScreen(at);
                if (c.getVisibility() == View.VISIBLE && x >= at[0] && x < at[0] + c.getWidth() && y >= at[1] && y < at[1] + c.getHeight()) hit = c;
            }
            if (hit == null) return v;
            v = hit;
        }
        return v;
    }

    /** A finger drawn across the view by dx pixels (negative: to the left), as a row is swiped open. */
    public WalletHost swipe(String idName, int index, int dx) {
        View v = view(idName, index);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y, 0));
        return elapse(500);
    }

    /** A push message, handed to the manifest's receiver as the Aliyun push stand-in takes it in; the notification the app posted for it (null: none). */
    public Notification push(String id, String title, String content) {
        app().sendBroadcast(new Intent(MessageReceiver.ACTION_RECEIVE).setPackage(app().getPackageName())
                .putExtra(MessageReceiver.EXTRA_TYPE, MessageReceiver.TYPE_MESSAGE)
                .putExtra(MessageReceiver.EXTRA_MESSAGE_ID, id)
                .putExtra(MessageReceiver.EXTRA_TITLE, title)
                .putExtra(MessageReceiver.EXTRA_CONTENT, content));
        settle();
        Notification posted = null;
        for (Notification shown : shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (content.equals(shown.extras.getString(Notification.EXTRA_TEXT))) posted = shown;
        }
        return posted;
    }

    /** A tap on the notification in the shade: what its intent (the app gives it as the full-screen one) opens. */
    public WalletHost tap(Notification notification) {
        try {
            notification.fullScreenIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        return waitNetwork();
    }

    /** WeChat is on the phone: the app's requests go to the real SDK, and a copy of each is kept (sentToWeChat, with the intents for WeChat's screens). */
    public WalletHost installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0a0b")}; // not WeChat's own: the SDK sends nothing on
        shadowOf(app().getPackageManager()).installPackage(weChat);
        if (weChatSdk == null) weChatSdk = App.wxApi;
        App.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) sentToWeChat.add(args[0]);
            return method.invoke(weChatSdk, args);
        });
        return this;
    }

    public List<Object> sentToWeChat() {
        return sentToWeChat;
    }

    /** WeChat answers the app as it does, through the SDK's channel to <package>.wxapi.WXEntryActivity. */
    public WalletHost weChatAnswers(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp?appid=WX_APP_ID_PLACEHOLDER";
        args.bundle = bundle;
        MMessageActV2.send(app(), args);
        return settle();
    }

    /**
     * The device's gallery, camera and cropper: the top screen's pending requests for a picture are
     * answered with this one (a pick with a copy of it in the pictures folder, a camera or crop
     * request by writing it to the output the request names).
     */
    public WalletHost answerPicture(File picture) {
        for (int round = 0; round < 3; round++) {
            settle();
            ShadowActivity.IntentForResult asked = top() == null ? null : shadowOf(top()).peekNextStartedActivityForResult();
            if (asked == null || asked.intent.getComponent() != null) break;
            shadowOf(top()).getNextStartedActivityForResult();
            Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File copy = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/" + picture.getName());
            copy.getParentFile().mkdirs();
            try (OutputStream os = out == null ? new FileOutputStream(copy) : "file".equals(out.getScheme()) ? new FileOutputStream(out.getPath()) : app().getContentResolver().openOutputStream(out)) {
                Files.copy(picture.toPath(), os);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(top()).receiveResult(asked.intent, Activity.RESULT_OK, out != null ? null : new Intent().setData(Uri.fromFile(copy)));
        }
        return settle();
    }

    /** The keyboard's action key (search, send, done) pressed in that field. */
    public WalletHost enter(String idName) {
        TextView field = (TextView) view(idName);
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        return settle();
    }

    public WalletHost type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        return settle();
    }

    public String text(String idName) {
        return text(idName, 0);
    }

    public String text(String idName, int index) {
        return ((TextView) view(idName, index)).getText().toString();
    }

    /** The texts of all shown views with this id, in order (one a list row). */
    public List<String> texts(String idName) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; ; i++) {
            try {
                texts.add(((TextView) view(idName, i)).getText().toString());
            } catch (IllegalArgumentException none) {
                return texts;
            }
        }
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
        for (View root : shownRoots()) print(root, out);
        for (String toast : newToasts()) out.append("(toast) ").append(toast).append('\n');
        return out.toString();
    }

    private static View rootOf(Activity activity) {
        return activity == null ? null : activity.getWindow().getDecorView();
    }

    /** The windows a person sees: the top screen's and those above it (its popups, dialogs), bottom first. */
    private List<View> shownRoots() {
        List<View> roots = roots();
        View decor = rootOf(top());
        int from = Math.max(0, roots.indexOf(decor));
        Object appToken = top() == null ? null : top().getWindow().getAttributes().token;
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            Object token = root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams ? ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).token : null;
            // a window of the top screen (a dialog it showed while starting comes before its own), or one above it
            boolean ofTop = token != null && (token == appToken || token == decor.getWindowToken());
            if (root == decor || (root.getWindowToken() != null && (i > from || ofTop))) shown.add(root);
        }
        return shown;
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
        else if (v instanceof ImageView && isPicture(((ImageView) v).getDrawable())) text = "(picture)";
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

    /** A loaded picture (a photo, a downloaded image), not the app's own art or a plain colour. */
    private static boolean isPicture(android.graphics.drawable.Drawable d) {
        return d != null && !(d instanceof android.graphics.drawable.ColorDrawable) && shadowOf(d).getCreatedFromResId() <= 0;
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
