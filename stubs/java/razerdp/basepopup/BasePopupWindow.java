// Stand-in for razerdp's BasePopup 1.9.x BasePopupWindow (razerdp.basepopup.BasePopupWindow). The
// 1.x library is served by no registry (BasePopup 3.x is AndroidX-only), so this does the popup
// work the app's popups use on android.widget.PopupWindow: a full-window popup whose content comes
// from onCreatePopupView(), show and exit animations played on initAnimaView(), dismissal by the
// getClickToDismissView() view and by the back key, and an OnDismissListener.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    /** Told when the popup has gone, whichever way it was dismissed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    private final Context context;
    private final PopupWindowProxy popupWindow;
    private final View popupView;
    private final View animaView;
    private final Animation showAnimation;
    private final Animation exitAnimation;
    private OnDismissListener onDismissListener;
    private boolean backPressEnable = true;
    private boolean dismissWhenTouchOutside = true;
    private boolean autoShowInputMethod;
    private boolean exitAnimaPlaying;

    public BasePopupWindow(Context context) {
        this.context = context;
        popupView = onCreatePopupView();
        animaView = initAnimaView();
        popupWindow = new PopupWindowProxy(popupView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(this);
        showAnimation = initShowAnimation();
        exitAnimation = initExitAnimation();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> {
                if (dismissWhenTouchOutside) {
                    dismiss();
                }
            });
            // Taps on the content itself must not reach the dismissing view behind it.
            if (animaView != null && animaView != dismissView) {
                animaView.setOnClickListener(v -> {
                });
            }
        }
    }

    /** Animation played on initAnimaView() when the popup shows; null for none. */
    protected abstract Animation initShowAnimation();

    /** Animation played on initAnimaView() before the popup goes; null for none. */
    protected Animation initExitAnimation() {
        return null;
    }

    /** View whose click dismisses the popup (usually the dimmed background); null for none. */
    public abstract View getClickToDismissView();

    /** The popup's content, filling the window. */
    public abstract View onCreatePopupView();

    /** The view the show and exit animations play on; null for none. */
    public abstract View initAnimaView();

    /** Field that takes the keyboard when setAutoShowInputMethod(true); null for none. */
    public EditText getInputView() {
        return null;
    }

    public void showPopupWindow() {
        if (isShowing()) {
            return;
        }
        exitAnimaPlaying = false;
        popupWindow.showAtLocation(findActivity(context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        if (animaView != null && showAnimation != null) {
            animaView.clearAnimation();
            animaView.startAnimation(showAnimation);
        }
        final EditText inputView = getInputView();
        if (autoShowInputMethod && inputView != null) {
            inputView.requestFocus();
            inputView.post(() -> {
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("BasePopupWindow needs an Activity context");
        }
        return (Activity) context;
    }

    private boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** Plays the exit animation, if any, then dismisses. */
    public void dismiss() {
        if (!isShowing() || exitAnimaPlaying) {
            return;
        }
        if (animaView != null && exitAnimation != null) {
            exitAnimaPlaying = true;
            animaView.clearAnimation();
            animaView.startAnimation(exitAnimation);
            // gone once the animation has had its time (its end callback waits for the view to be drawn)
            animaView.postDelayed(() -> {
                if (exitAnimaPlaying) {
                    popupWindow.dismissNow();
                }
            }, exitAnimation.getDuration());
        } else {
            popupWindow.dismissNow();
        }
    }

    /** Dismisses at once, without the exit animation. */
    public void dismissWithOutAnima() {
        if (isShowing()) {
            if (animaView != null) {
                animaView.clearAnimation();
            }
            popupWindow.dismissNow();
        }
    }

    /** Called once the popup has gone; subclasses calling super keep the listener informed. */
    @Override
    public void onDismiss() {
        exitAnimaPlaying = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /** Whether the back key dismisses the popup (default true). */
    public void setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
    }

    /** Whether a tap on getClickToDismissView() or outside the popup dismisses it (default true). */
    public void setDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        this.dismissWhenTouchOutside = dismissWhenTouchOutside;
        popupWindow.setOutsideTouchable(dismissWhenTouchOutside);
    }

    /** Whether the popup also covers the status bar. */
    public void setPopupWindowFullScreen(boolean fullScreen) {
        popupWindow.setClippingEnabled(!fullScreen);
    }

    /** Whether showing the popup focuses getInputView() and opens the keyboard. */
    public void setAutoShowInputMethod(boolean autoShowInputMethod) {
        this.autoShowInputMethod = autoShowInputMethod;
    }

    public View findViewById(int id) {
        return popupView == null ? null : popupView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public View getPopupWindowView() {
        return popupView;
    }

    /** Scale in from the centre. */
    protected Animation getDefaultScaleAnimation() {
        return getDefaultScaleAnimation(true);
    }

    /** Scale in from the centre (in) or out to it (!in). */
    protected Animation getDefaultScaleAnimation(boolean in) {
        float from = in ? 0f : 1f;
        float to = in ? 1f : 0f;
        Animation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }

    /** Vertical slide, from and to given in multiples of the view's own height. */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * The window itself. The framework calls dismiss() on it for the back key (and outside
     * touches); that goes through the popup's own rules, while the popup closes it by dismissNow().
     */
    private class PopupWindowProxy extends PopupWindow {

        PopupWindowProxy(View contentView) {
            super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }

        @Override
        public void dismiss() {
            if (backPressEnable) {
                BasePopupWindow.this.dismiss();
            }
        }

        void dismissNow() {
            super.dismiss();
        }
    }
}
