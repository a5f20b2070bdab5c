/*
 * Runs a mining mini-game panel: a panda frame animation, a swinging clamp on a rope that grabs
 * rock icons scattered over a ground area, and three animated coin totals. setRocks places up to
 * eight non-overlapping rocks and keeps rock views index-aligned with the rocks list. Tapping a
 * rock aims and extends the clamp; tapping the enabled panda takes every rock at once. Both paths
 * report through OperationListener. A FrameAnimator listener switches the panda between PLAY, WALK
 * and STOP frame sequences from the shared status field, and setCurrency animates coin deltas
 * before rolling the numbers to their new values.
 */
package com.alvaza.wallet.view.rockman;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.animation.AnimatorManager;
import com.alvaza.wallet.util.ScreenUtils;
import com.alvaza.wallet.util.SoundPlayer;
import com.alvaza.wallet.contract.find.Rock;
import com.alvaza.wallet.model.bean.CoinBean;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.view.widget.FrameAnimator;
import com.alvaza.wallet.view.widget.risetext.RiseNumberTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class RockManLayout extends FrameLayout {

    /**
     * Panda states, read by the FrameAnimator listener whenever a frame sequence ends or starts,
     * to pick what plays next.
     */
    private final static int STOP = 1003; // 小熊猫 停止状态
    private final static int WALK = 1001; // 行走状态
    private final static int PLAY = 1002; // 播放挖矿的动画


    // 操作监听器
    public interface OperationListener {
        /**
         * Gets a one-element list after a single clamp catch, or every rock caught since the last
         * setRocks after a one-key catch.
         */
        void onRocksCaught(List<Rock> rocks);
        /**
         * Called after rockArea has been laid out, once areaWidth and areaHeight hold real sizes;
         * placing rocks before this falls back to screen-based bounds.
         */
        void onLayoutReady();

        void onAllCaught();
    }

    private ObjectAnimator walkAnimator, walkLeftAnimator, walkRightAnimator;
    // 页面上元素
    private TextView ethUpText, bchUpText, btcUpText;
    private RiseNumberTextView ethText, bchText, btcText;
    private TextView minerText;
    RelativeLayout rockArea;
    ImageView onekeyTips;
    ImageView lineImage, clipImage;
    RelativeLayout clipLayout; // 钳子的整个View
    TextView findingText, findingDotText;
    private ImageView pandaImage, rockImage;
    ImageView clipArm;
    OperationListener operationListener;

    private int areaWidth, areaHeight; // 矿石区域
    private int[] rockIcons = {R.drawable.ic_rock_green, R.drawable.ic_rock_orange, R.drawable.ic_rock_purple};
    // 帧动画
    private Drawable[]
            stopFrames,
            firstRightWalkFrames,
            rightWalkFrames,
            rightTurnFrames,
            leftWalkFrames,
            leftTurnFrames,
            cahanFrames,
            playingFrames;
    /**
     * Walk cycle sequences in play order; the WALK branch of onFramesEnd steps through them with
     * frameIndex and then loops over entries 2 to 6.
     */
    private List<Drawable[]> frameList = new ArrayList<>();
    private FrameAnimator frameAnimator;
    /**
     * Position in frameList for the next WALK sequence; PLAY and STOP reset it to 0 so the next
     * walk starts from the first turn.
     */
    private int frameIndex = 0;
    private int status = PLAY;
    /**
     * Length in milliseconds of one leg of the clamp stroke, and also the delay before the caught
     * rock is swapped onto the clamp.
     */
    private int delayMs = 500;
    /**
     * True from launchClip until showClip starts swinging again; rock taps are ignored while it is
     * set.
     */
    private boolean clipping = false; // 钳子正在伸展动画。
    private Random random = new Random();

    /**
     * Placed rocks, kept index-aligned with rockViews so that rocks.indexOf(rock) finds the
     * matching ImageView.
     */
    private List<Rock> rocks = new ArrayList<>(); // 矿石数
    private List<ImageView> rockViews = new ArrayList<>();
    private final int maxRocks = 8; // 最大矿石数
    /**
     * Guards the one-key catch on the panda against a second start, and stops showClip after a
     * single catch while it is set.
     */
    private boolean isCatching = false;
    private double ethAmount = 0, bchAmount = 0, btcAmount = 0;
    /**
     * Gate for all taps; both the rock and panda click handlers return at once while it is false.
     */
    private boolean canCatch = false;
    /**
     * Collects rocks taken by the one-key catch; it is reported whole and cleared only by the next
     * setRocks.
     */
    private List<Rock> caughtRocks = new ArrayList<>();
    /**
     * Set once the swing animation is running, so repeated showClip calls don't restart it.
     */
    private boolean clipShown = false;

    public void setCanCatch(boolean canCatch) {
        this.canCatch = canCatch;
    }

    public boolean isReady() {
        return ready;
    }

    private boolean ready = false;

    public RockManLayout(Context context) {
        this(context, null);
    }

    public RockManLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view, then wires the children and state. initState depends on
     * the views found by initViews.
     */
    public RockManLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 填充布局
        LayoutInflater.from(context).inflate(R.layout.layout_rockman, this, true);
        initViews();
        initState();
    }

    private void initViews() {
        rockArea = (RelativeLayout) findViewById(R.id.layout_rockman_layout_rockman);
        onekeyTips = (ImageView) findViewById(R.id.layout_rockman_iv_onekey_tips);
        lineImage = (ImageView) findViewById(R.id.layout_rockman_iv_line);
        clipImage = (ImageView) findViewById(R.id.layout_rockman_iv_clip);
        pandaImage = (ImageView) findViewById(R.id.layout_rockman_iv_panda);
        clipLayout = (RelativeLayout) findViewById(R.id.layout_rockman_layout_clip);
        rockImage = (ImageView) findViewById(R.id.layout_rockman_iv_rock);
        clipArm = (ImageView) findViewById(R.id.layout_rockman_iv_clip2);
        findingText = (TextView) findViewById(R.id.layout_rockman_tv_finding);
        findingDotText = (TextView) findViewById(R.id.layout_rockman_tv_finding_dot);
        ethText = (RiseNumberTextView) findViewById(R.id.layout_rockman_tv_eth);
        ethUpText = (TextView) findViewById(R.id.layout_rockman_tv_eth_up);
        bchText = (RiseNumberTextView) findViewById(R.id.layout_rockman_tv_bch);
        bchUpText = (TextView) findViewById(R.id.layout_rockman_tv_bch_up);
        btcText = (RiseNumberTextView) findViewById(R.id.layout_rockman_tv_btc);
        btcUpText = (TextView) findViewById(R.id.layout_rockman_tv_btc_up);
        minerText = (TextView) findViewById(R.id.layout_rockman_tv_kuangji);

        // 设定矿石的初始大小
        ViewGroup.LayoutParams rockParams = rockImage.getLayoutParams();
        // Rocks are squares one eighth of the screen width, the same size placeRocks gives each
        // Rock, so the clamp's rock matches the one on the ground.
        rockParams.width = AppUtils.widthPixels / 8;
        rockParams.height = AppUtils.widthPixels / 8;
        rockImage.requestLayout();
        rockImage.setVisibility(View.INVISIBLE);
        // 修改搜素.... 的动画
         dotCount = 0;
        // Self-reposting runnable that cycles the dot text through 1, 2, 3 and 0 dots every 500 ms
        // for as long as the view's message queue runs.
        findingDotText.post(new Runnable() {
            @Override
            public void run() {
                dotCount++;
                if (dotCount > 3) {
                    dotCount = 0;
                }
                String dots = "";
                for (int i = 0; i < dotCount; i++) {
                    dots += ".";
                }
                findingDotText.setText(dots);
                findingDotText.postDelayed(this, 500);
            }
        });
    }

    private int dotCount;

    /**
     * Sets the starting numbers and sizes, loads every frame array, installs the one-key catch on
     * the panda and, after layout, starts the panda in PLAY.
     */
    private void initState() {
        // 初始化页面上的数字
        ethText.setText(String.valueOf(ethAmount));
        ethText.setCurrentNumber((float) ethAmount);
        btcText.setText(String.valueOf(btcAmount));
        btcText.setCurrentNumber((float) btcAmount);
        bchText.setText(String.valueOf(bchAmount));
        bchText.setCurrentNumber((float) bchAmount);

        int minerCount = UserInfoManager.getMinerCount();
        minerText.setText(minerCount <= 0 ? "0" : String.valueOf(minerCount));

        // 地上的area高度固定占3/5，宽度占满
        int groundHeight = (AppUtils.heightPixels - ScreenUtils.dp2px(50)) * 3 / 5;
        rockArea.getLayoutParams().height = groundHeight * 4 / 5;
        rockArea.requestLayout();
        ViewGroup.LayoutParams pandaContainerParams = pandaImage.getLayoutParams();
        pandaContainerParams.width = pandaContainerParams.height = groundHeight / 5;
        pandaImage.requestLayout();
        rockArea.measure(0, 0);
        // Width and height are only valid after layout, so they are read in a post. Rock placement
        // uses them, which is why the listener waits for onLayoutReady.
        rockArea.post(() -> {
            areaWidth = rockArea.getWidth();
            areaHeight = rockArea.getHeight();
            if (operationListener != null) {
                operationListener.onLayoutReady();
            }
        });
        clipArm.setVisibility(INVISIBLE);

        firstRightWalkFrames = loadFrames(R.array.panda_first_right_walk);
        rightWalkFrames = loadFrames(R.array.panda_right_walk);
        rightTurnFrames = loadFrames(R.array.panda_right_turn);
        leftWalkFrames = loadFrames(R.array.panda_left_walk);
        leftTurnFrames = loadFrames(R.array.panda_left_turn);
        cahanFrames = loadFrames(R.array.panda_cahan);
        playingFrames = loadFrames(R.array.panda_playing);
        stopFrames = loadFrames(R.array.panda_stop);

        frameList.add(rightTurnFrames);
        frameList.add(firstRightWalkFrames);
        frameList.add(leftTurnFrames);
        frameList.add(leftWalkFrames);
        frameList.add(cahanFrames);
        frameList.add(rightTurnFrames);
        frameList.add(rightWalkFrames);

        // One-key catch. It only works when catching is allowed, the clamp is showing and no catch
        // is running. setHintVisible enables the panda only when eight rocks are on the ground.
        pandaImage.setOnClickListener(view -> {
            if (!canCatch) return;
            if (clipLayout.getVisibility() == View.VISIBLE && !isCatching) {
                playClipSoundRepeated();
                pandaImage.setEnabled(false);
                isCatching = true;
                // Removing through the iterator avoids a ConcurrentModificationException. Each
                // view is looked up by index before its rock leaves the list, so the two lists
                // stay aligned.
                Iterator<Rock> iterator = rocks.iterator();
                while (iterator.hasNext()) {
                    Rock rock = iterator.next();
                    // 1.关联View 删除矿石和ImageView
                    ImageView rockView = rockViews.get(rocks.indexOf(rock));
                    rockArea.removeView(rockView);
                    rockViews.remove(rockView);
                    iterator.remove(); // 在这里去掉
                    caughtRocks.add(rock);
                    // Reset on every removal, so the flag is false again once the loop ends.
                    isCatching = false;
                    // 通知各种状态改变
                    if (rocks.size() == 0) {
                        findingText.setVisibility(VISIBLE);
                        findingDotText.setVisibility(VISIBLE);
                        if (operationListener != null) {
                            operationListener.onRocksCaught(caughtRocks);
                            onekeyTips.setVisibility(GONE);
                        }
                        if (operationListener != null) {
                            operationListener.onAllCaught();
                        }
                    }
                }
            }
        });

        // Panda coordinates are only known after layout; they are saved as the home spot that PLAY
        // and STOP return it to, and the frame animator is created here.
        pandaImage.post(() -> {
            pandaHomeX = pandaImage.getX();
            pandaHomeY = pandaImage.getY();
            setupPanda();
            setCurrentStatus(PLAY);
        });

        // Set before the posted steps run, so isReady() can report true while areaWidth is still 0
        // and frameAnimator is still unset.
        ready = true;
    }

    /**
     * Shows the clamp and swings it from -60 to 60 degrees about its top centre, 2000 ms per side,
     * reversing forever. Being swung again is what makes rocks tappable.
     */
    private void showClip() {

        if (clipShown) return;
        clipLayout.setVisibility(VISIBLE);
        clipLayout.post(() -> {
            clipShown = true;
            rockImage.setVisibility(INVISIBLE);
            clipLayout.setPivotX(clipLayout.getWidth() / 2);
            clipLayout.setPivotY(0);
            // The pivot is given in pixels, so the swing hangs from the middle of the clamp's top
            // edge, the same point launchClip aims from.
            RotateAnimation rotateAnimation = new RotateAnimation(-60, 60, clipLayout.getWidth() / 2, 0.0f);
            rotateAnimation.setDuration(2000);
            rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            rotateAnimation.setRepeatMode(Animation.REVERSE);
            rotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
            clipLayout.startAnimation(rotateAnimation);
            // Cleared only once the swing has restarted, which re-enables rock taps after a catch.
            clipping = false;
        });
    }

    private void hideClip() {
        // Posted, so it runs after any pending showClip post and leaves the clamp hidden when a
        // walk starts.
        clipLayout.post(() -> {
            clipLayout.clearAnimation();
            clipLayout.setVisibility(INVISIBLE);
            clipShown = false;
        });
    }


    private Activity hostActivity;

    /**
     * Activity passed to SoundPlayer when the clamp sound is loaded.
     */
    public void setActContext(Activity context) {
        hostActivity = context;
    }
    /**
     * 钳子伸展动画
     */
    private void launchClip(Rock rock, float centerX, float centerY) {
        clipping = true;
        setHintVisible(false);
        clipLayout.clearAnimation();
        clipShown = false;
        // 1.旋转角度 --> centerX, centerY 是矿石直径的中心点。
        float clipLayoutCenterX = (float) (clipLayout.getX() + clipLayout.getWidth()/2); // 钳子的中心店
        float clipLayoutY = (float) clipLayout.getY(); // 钳子的顶部, 旋转的动画中心
        float width = centerX - clipLayoutCenterX;
        float height = centerY - clipLayoutY;

        // Angle from the clamp pivot to the target. acos gives 0 to 180 degrees from the +x axis,
        // and the sign of height picks the half plane. Example: width 100 and height 100 give 45
        // degrees.
        double x = Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2)); // sqrt 开根号
        double radian = Math.acos(width / x) ;
        // Same as radian * 180 / PI; converts radians to degrees.
        double angle = 180 / (Math.PI / radian);
        if (height < 0) {
            angle = -angle;
        } else if (height == 0 && width < 0) {
            angle = 180;
        }
        // Rotation 0 hangs the clamp straight down, which is 90 degrees from +x with y pointing
        // down. A target directly below therefore gives 0, and the 45-degree example gives -45.
        float finalAngle = (float) (angle - 90);
        clipLayout.post(() -> clipLayout.setRotation(finalAngle));
        // 伸展钳子
        float distancex = centerX - AppUtils.widthPixels / 2;
        float distanceY = centerY - rockArea.getTop() - AppUtils.getStatusBarHeight();
        // Repeat count 1 with REVERSE moves the arm down and back up, each leg lasting delayMs, so
        // a full stroke takes 2 * delayMs.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(clipArm, "translationY", 0, distanceY);
        animator.setDuration(delayMs);
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                playClipSound();
                pandaImage.setEnabled(false);
                // showCaughtRock waits delayMs, so the rock leaves the ground just as the arm
                // reaches it and rides the clamp back up.
                showCaughtRock(rock);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // 在这里去掉ImageView
                int index = rocks.indexOf(rock);
                // The view must be taken out by index before the rock leaves the list; removing
                // the rock first would shift the indexes of the views that follow.
                ImageView imageView = rockViews.remove(index);
                rockArea.removeView(imageView);
                rocks.remove(rock);

                if (operationListener != null) {
                    // This local list hides the field only inside the if block; the size check
                    // below reads the field.
                    List<Rock> rocks = new ArrayList<>();
                    rocks.add(rock);
                    operationListener.onRocksCaught(rocks);
                    onekeyTips.setVisibility(View.GONE);
                }

                if (rocks.size() == 0) {
                    findingText.setVisibility(VISIBLE);
                    findingDotText.setVisibility(VISIBLE);
                    if (operationListener != null) {
                        operationListener.onAllCaught();
                    }
                }
                // Undoes the aiming rotation so the swing restarts from straight down; showClip is
                // skipped while a one-key catch is running.
                clipLayout.setRotation(0);
                if (!isCatching) {
                    showClip();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Stretches the rope along the slanted path. Example: distancex 150, distanceY 300 and
        // value 300 give valueX 150 and a length of about 335 px plus dp2px(10).
        animator.addUpdateListener(valueAnimator -> {
            Float value = (Float) valueAnimator.getAnimatedValue();
            Float valueX = value * (distancex / distanceY);
            lineImage.getLayoutParams().height = (int) (Math.sqrt(valueX * valueX +
                    value * value) + ScreenUtils.dp2px(10));
            lineImage.requestLayout();
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Started through AnimatorManager under this view's context, which is the same key
        // onDetachedFromWindow cancels.
        AnimatorManager.getInstance().start(getContext(), animator);
    }

    /**
     * 显示抓到的岩石
     */
    private void showCaughtRock(Rock rock) {
        // The index is taken now, before onAnimationEnd removes the rock, so it still points at
        // this rock's view.
        int index = rocks.indexOf(rock);
        ImageView imageView = rockViews.get(index);
        postDelayed(() -> {
            imageView.setVisibility(INVISIBLE);
            rockImage.setImageResource(rockIcons[typeToIndex(rock.getType())]);
            rockImage.setVisibility(VISIBLE);
        }, delayMs);
    }

    /**
     * Maps type "0", "1" or "2" to the matching rockIcons entry; any other string falls back to
     * index 0.
     */
    private int typeToIndex(String type) {
        int index = 0;
        switch (type) {
            case "0":
                index = 0;
                break;
            case "1":
                index = 1;
                break;
            case "2":
                index = 2;
                break;
        }
        return index;
    }

    /**
     * Builds a square view at the rock's size. Pivot, random rotation and position are set in a
     * post so they apply once the view is in rockArea.
     */
    private ImageView createRockView(Rock rock) {
        ImageView imageView = new ImageView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rock.getSize(), rock.getSize());
        imageView.setLayoutParams(params);
        imageView.post(() -> {
            imageView.setPivotX(rock.getSize() / 2);
            imageView.setPivotY(rock.getSize() / 2);
            imageView.setRotation(random.nextInt(360));
            imageView.setX(rock.getPositionX());

            imageView.setY(rock.getPositionY());
        });
        return imageView;
    }

    public void startWalk() {
        setCurrentStatus(WALK);
    }

    private boolean settingRocks = false;

    /**
     * @param rocks 矿石的初始数据
     */
    public void setRocks(List<Rock> rocks) {
        // Re-entry guard. All of this runs on the UI thread, so it only blocks a call made from
        // inside the method itself.
        if (settingRocks) return;
        settingRocks = true;
        caughtRocks.clear();

        int count = rocks.size() > 8 ? 8 : rocks.size(); // 顺便过滤在8个之上的rocks
        if (status == PLAY) {
            showClip();
            // The hint, and with it the panda tap, is turned on only for a full set of eight
            // rocks.
            setHintVisible(count == 8);
        }
        setCurrentStatus(PLAY);
        // set Positions
        placeRocks(rocks, count);
        for (int i = 0; i < count; i++) {
            Rock rock = rocks.get(i);
            ImageView rockView = createRockView(rock);
            rockView.setImageResource(rockIcons[typeToIndex(rock.getType())]);
            rockViews.add(rockView);
            rockView.setOnClickListener(view -> {
                if (!canCatch) return;
                if (clipLayout.getVisibility() == VISIBLE) {
                    // While the clamp is moving or a one-key catch is running, the tap is dropped
                    // instead of queued.
                    if (clipping || isCatching) return;
                    float x = rockView.getX();
                    // 挖掘动画 参数为矿石的中心点
                    launchClip(rock, x + rock.getSize()/2, rockView.getY() + rock.getSize()/2 + rockArea.getTop());
                }
            });
            rockArea.addView(rockView);
        }
        // 消除搜索找矿工
        findingText.setVisibility(GONE);
        findingDotText.setVisibility(GONE);
        settingRocks = false;
    }

    /**
     * 放置矿石
     */
    private void placeRocks(List<Rock> rockList, int count) {
        for (int i = 0; i < count; i++) {
            Rock rock = rockList.get(i);
            rock.setSize((int) (AppUtils.getScreenWidth() / 8f)); // 设定size
            rock = randomizePosition(rock);
            boolean intersects = false;
            for (Rock r : rocks) {
                intersects = overlaps(r, rock);
                if (intersects) {
                    i--;
                    break;
                };
            }
            if (!intersects) {
                rocks.add(rock);
            }
        }
    }

    /**
     * x lies in [0, maxX) and y is pushed at least dp2px(100) down. Example with dp2px(20) at 60
     * px, areaWidth 1080, areaHeight 900 and size 135: x is in [0, 885) and y in [300, 705).
     */
    private Rock randomizePosition(Rock rock) {
        int maxX = areaWidth - ScreenUtils.dp2px(20) - rock.getSize();
        // areaWidth is 0 until rockArea has been laid out; the bound then comes from the screen
        // width instead.
        maxX = maxX < 0 ? (int) (AppUtils.getScreenWidth() - ScreenUtils.dp2px(20) - rock.getSize()) : maxX;
        int x = new Random().nextInt(maxX);
        int maxY = areaHeight - ScreenUtils.dp2px(20) - rock.getSize() - ScreenUtils.dp2px(100);
        maxY = maxY < 0 ? (int) (AppUtils.getScreenHeight()/3f) - ScreenUtils.dp2px(20) - rock.getSize() - ScreenUtils.dp2px(100) : maxY;
        int y = new Random().nextInt(maxY) + ScreenUtils.dp2px(100);

        rock.setPositionX(x);
        rock.setPositionY(y);
        return rock;
    }

    /**
     * Axis-aligned square test with strict comparisons, so rocks whose edges only touch count as
     * separate. Example: x 0 and 135 with size 135 gives 135 > 135, which is false.
     */
    private boolean overlaps(Rock rock1, Rock rock2) {
        // 判断矿石位置是否重叠
        return rock1.getPositionX() + rock1.getSize() > rock2.getPositionX()
                && rock2.getPositionX() + rock2.getSize() > rock1.getPositionX()
                && rock1.getPositionY() + rock1.getSize() > rock2.getPositionY()
                && rock2.getPositionY() + rock2.getSize() > rock1.getPositionY();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the clamp animators started for this context, so their end listeners don't run
        // against a detached view.
        AnimatorManager.getInstance().cancelFor(getContext());
    }

    /**********************************************************************************************/

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * The hint and the panda's enabled state always change together, which makes the panda
     * tappable only while the one-key hint shows.
     */
    private void setHintVisible(boolean isVisible) {
        if (isVisible) {
            onekeyTips.setVisibility(VISIBLE);
            pandaImage.setEnabled(true);
        } else {
            onekeyTips.setVisibility(GONE);
            pandaImage.setEnabled(false);
        }
    }

    public void setMinners(String miner) {
        minerText.setText(miner);
    }

    /**
     * Sets the totals without animation. Ids "1", "2" and "3" feed eth, bch and btc; other ids are
     * skipped, and commas are stripped, so "1,234.5" becomes 1234.5.
     */
    public void setCoinAmounts(List<CoinBean> coinBeanList) {
        for (CoinBean coinBean : coinBeanList) {
            switch (coinBean.getId()) {
                case "1":
                    ethAmount = Double.valueOf(coinBean.getAmount().replaceAll(",", ""));
                    break;
                case "2":
                    bchAmount = Double.valueOf(coinBean.getAmount().replaceAll(",", ""));
                    break;
                case "3":
                    btcAmount = Double.valueOf(coinBean.getAmount().replaceAll(",", ""));
                    break;

            }
        }
        // toPlainString prevents exponent notation, so 1.0E-5 is shown as 0.000010.
        ethText.setText(BigDecimal.valueOf(ethAmount).toPlainString());
        ethText.setCurrentNumber((float) ethAmount);
        btcText.setText(BigDecimal.valueOf(btcAmount).toPlainString());
        btcText.setCurrentNumber((float) btcAmount);
        bchText.setText(BigDecimal.valueOf(bchAmount).toPlainString());
        bchText.setCurrentNumber((float) bchAmount);
    }
    /**
     * 在页面上显示货币的情况
     * @param coinBeanList
     */
    public void setCurrency(List<CoinBean> coinBeanList) {
        // Ids missing from the list leave their new amount at 0, which then counts as a change
        // against the stored total.
        double newEthAmount = 0, newBchAmount = 0, newBtcAmount = 0;
        float deltaEth, deltaBch, deltaBtc;
        for (CoinBean coinBean : coinBeanList) {
            switch (coinBean.getId()) {
                case "1":
                    newEthAmount = Double.valueOf(coinBean.getAmount().replaceAll(",", ""));
                    break;
                case "2":
                    newBchAmount = Double.valueOf(coinBean.getAmount().replaceAll(",", ""));
                    break;
                case "3":
                    newBtcAmount = Double.valueOf(coinBean.getAmount().replaceAll(",", ""));
                    break;

            }
        }

        // 检查是否有变化
        if (newEthAmount != ethAmount) {
            // The difference is computed before the stored total is replaced, and the float delta
            // only feeds the label text.
            deltaEth = (float) (newEthAmount - ethAmount);
            animateChange(ethText, ethUpText, newEthAmount, deltaEth);
            ethAmount = newEthAmount;
        }
        if (newBtcAmount != btcAmount) {
            deltaBtc = (float) (newBtcAmount - btcAmount);
            animateChange(btcText, btcUpText, newBtcAmount, deltaBtc);
            btcAmount = newBtcAmount;
        }
        if (newBchAmount != bchAmount) {
            deltaBch = (float) (newBchAmount - bchAmount);
            animateChange(bchText, bchUpText, newBchAmount, deltaBch);
            bchAmount = newBchAmount;
        }
    }

    /**
     * Fades the up label in and back out over 600 ms each way, then hides it and rolls the number
     * to newAmount.
     */
    private void animateChange(RiseNumberTextView numberTextView,
                               TextView upTextView,
                               double newAmount, float delta) {
        numberTextView.post(() -> {
            // The float is turned into a string first, so the label shows its short decimal form;
            // 1.0E-4 becomes +0.00010↑.
            upTextView.setText("+" + new BigDecimal(String.valueOf(delta)).toPlainString() +"↑");
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(600);
            alphaAnimation.setRepeatMode(ValueAnimator.REVERSE);
            alphaAnimation.setRepeatCount(1);
            alphaAnimation.setAnimationListener(new razerdp.util.SimpleAnimationUtils.AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    upTextView.setVisibility(INVISIBLE);
                    numberTextView.setTargetNumber((float) newAmount);
                    numberTextView.start();
                }
            });
            upTextView.startAnimation(alphaAnimation);
        });
    }

    /**********************************************************************************************/

    private void setCurrentStatus(int status) {
        Drawable[] frames = null;
        this.status = status;
        switch (status) {
            case STOP:
                break;
            case WALK:
                frames = leftWalkFrames;
                break;
            case PLAY:
                frames = playingFrames;
                break;
        }
        if (!frameAnimator.isRunning()) {
            frameAnimator.setFrames(frames);
            frameAnimator.start();
        }
    }

    private float pandaHomeX, pandaHomeY;

    /**
     * 熊猫的帧动画, 按当前状态切换帧序列
     */
    private void setupPanda() {
        // Built once the panda has been laid out; the listener below decides every later sequence
        // from status.
        frameAnimator = new FrameAnimator(pandaImage, playingFrames, 100, 1);
        frameAnimator.setFrameListener(new FrameAnimator.FrameListener() {
            @Override
            public void onFramesEnd() {
                switch (status) {
                    case PLAY:
                        // Each PLAY cycle puts the panda back home and, if a walk hid the clamp,
                        // shows it again with the hint rule for eight rocks.
                        frameIndex = 0;
                        pandaImage.setX(pandaHomeX);
                        pandaImage.setY(pandaHomeY);
                        frameAnimator.setFrames(playingFrames);
                        if (clipLayout.getVisibility() == INVISIBLE) {
                            showClip();
                            setHintVisible(rocks.size() == 8);
                        }
                        break;

                    case WALK:
                        // Entry 1 repeats 3 times and entries 3 and 6 repeat 6 times, giving the
                        // long walks time to cover the ground. Past the end the cycle restarts at
                        // entry 2 and then moves on to 3, skipping the opening turn and first
                        // walk.
                        if (frameIndex < frameList.size()) {
                            int repeatCount = 1;
                            if (frameIndex == 1) {
                                repeatCount = 3;
                            } else if (frameIndex == 3 || frameIndex == 6) {
                                repeatCount = 6;
                            }
                            frameAnimator.setFrames(frameList.get(frameIndex), repeatCount);
                        } else {
                            frameIndex = 2;
                            frameAnimator.setFrames(frameList.get(frameIndex));
                        }
                        frameIndex++;
                        break;
                    case STOP:
                        frameIndex = 0;
                        pandaImage.clearAnimation();
                        pandaImage.setX(pandaHomeX);
                        pandaImage.setY(pandaHomeY);
                        frameAnimator.setFrames(stopFrames);
                        break;
                }
            }

            @Override
            public void onFramesStart() {
                // WALK hides the clamp and starts the matching slide. Any other state cancels all
                // three slides so the panda stays where PLAY or STOP puts it.
                if (status == WALK) {// WALK
                    hideClip();
                    playWalk(frameIndex);
                } else { // PLAY or STOP
                   if (walkLeftAnimator != null) {
                       walkLeftAnimator.cancel();
                   }
                    if (walkRightAnimator != null) {
                        walkRightAnimator.cancel();
                    }
                    if (walkAnimator != null) {
                        walkAnimator.cancel();
                    }
                }
            }
        });
        // 启动程序
        frameAnimator.start();
    }
    /**
     * 熊猫行走时的平移动画
     * @param walkType
     */
    private void playWalk(int walkType) {
        float walkWidth = AppUtils.widthPixels / 2 - ScreenUtils.dp2px(50);
        if (walkType == 3) {
            // Each animator is created on first use and reused, so its start and end values stay
            // fixed at the first walkWidth.
            if (walkLeftAnimator == null) {
                walkLeftAnimator = ObjectAnimator.ofFloat(pandaImage, "translationX", walkWidth, -walkWidth);
                walkLeftAnimator.setDuration(8400);
            }
            walkLeftAnimator.start();
        } else if (walkType == 6) {
           if (walkRightAnimator == null) {
               walkRightAnimator = ObjectAnimator.ofFloat(pandaImage, "translationX", -walkWidth, walkWidth);
               walkRightAnimator.setDuration(8400);
           }
            walkRightAnimator.start();
        } else if (walkType == 1) {
            // 第一个步行的动画片
            if (walkAnimator == null) {
                walkAnimator = ObjectAnimator.ofFloat(pandaImage, "translationX", 0, walkWidth);
                walkAnimator.setDuration(8400 / 2);
            }
            walkAnimator.start();
        }
    }

    /**
     * Loads every drawable listed in a typed array resource in order; the array is recycled once
     * all ids have been read.
     */
    private Drawable[] loadFrames(int array) {
        TypedArray typedArray = getResources().obtainTypedArray(array);
        Drawable[] frames = new Drawable[typedArray.length()];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = getContext().getResources().getDrawable(typedArray.getResourceId(i, -1));
        }
        typedArray.recycle();
        return frames;
    }
    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * 延迟播放钳子的声音
     */
    private void playClipSound() {
        // Delayed 500 ms, which equals the default delayMs, the moment the arm reaches the rock.
        postDelayed(() -> SoundPlayer.getInstance().load(hostActivity, R.raw.music_clip), 500);
    }

    /**
     * 重复播放钳子的声音
     */
    private void playClipSoundRepeated() {
        // Loads the sound at once and then three more times, 100 ms apart: times counts 3, 2, 1,
        // 0, and the fourth run posts nothing.
        post(new Runnable() {
            int times = 3;
            @Override
            public void run() {
                SoundPlayer.getInstance().load(hostActivity, R.raw.music_clip);
                if (times > 0) {
                    times--;
                    postDelayed(this, 100);
                }
            }
        });
    }
}
