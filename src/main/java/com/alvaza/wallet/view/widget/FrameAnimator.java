/*
 * Plays an array of drawables one after another in an ImageView, a fixed delay apart, for a set
 * number of rounds. start and both setFrames overloads begin a round through playFrame. playFrame
 * posts a Runnable on the ImageView, and that Runnable reposts itself. Each run shows one frame
 * and reposts; a run past the last frame either starts another round or ends playback. The running
 * flag and the listener callbacks follow those rounds, and all timing goes through the view's
 * message queue on the UI thread.
 */
package com.alvaza.wallet.view.widget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class FrameAnimator {
    private ImageView imageView;
    private Drawable[] frames;// 动画的帧图片
    private int frameDuration; // 帧间隔
    private int lastIndex; // 最后一帧索引
    private boolean running = false; // 是否在播放
    /**
     * Rounds still to play. It is decremented after each round, and playback stops once it drops
     * to 0 or below, so a value of 0 or less still gives one round.
     */
    private int repeatCount = 1; //最大播放次数
    FrameAnimator.FrameListener listener; // 回调监听
    private Runnable frameRunnable; // 当前帧链

    public interface FrameListener {

        void onFramesStart();

        void onFramesEnd();
    }


    /**
     *
     * @param imageView 显示帧图片的控件
     * @param frames 动画每个图片的数组
     * @param duration 动画间隔
     * @param repeatCount 播放次数
     */
    public FrameAnimator(ImageView imageView, Drawable[] frames, int duration, int repeatCount) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameDuration = duration;
        this.lastIndex = frames.length - 1;
        this.repeatCount = repeatCount;
    }


    /**
     * Null or empty frames make this a no-op, and running is left unchanged.
     */
    public void start() {
        if (frames == null || frames.length == 0) {
            return;
        }
        playFrame(0);
    }





    // 直接传入一组帧图片数组，可以替换之前的动画帧图片数组
    public void setFrames(Drawable[] frames) {
        if (frames == null) {
            return;
        }
        // Restarts from the first frame at once and cancels any chain in progress, but keeps
        // whatever repeatCount is left from earlier rounds.
        this.frames = frames;
        playFrame(0);
    }

    // 直接传入一组帧图片数组，可以替换之前的动画帧图片数组，并且用新传入的次数
    public void setFrames(Drawable[] frames, int count) {
        if (frames == null) {
            return;
        }
        this.frames = frames;
        this.repeatCount = count;
        playFrame(0);
    }

    // 从第一帧开始播放一轮
    private void playFrame(int index) {
        // Each call posts its own chain with frameIndex from 0; a chain started earlier is
        // removed first.
        running = true;
        if (listener != null){
            // onFramesStart fires once per round, at its start, not once per frame.
            listener.onFramesStart();
        }
        if (frameRunnable != null) {
            imageView.removeCallbacks(frameRunnable);
        }
        frameRunnable = new Runnable() {
            int frameIndex = 0;

            @Override
            public void run() {
                // This branch runs one delay after the last frame is shown. With 3 frames and 100
                // ms, frames appear at 100, 200 and 300 ms and this runs at 400 ms. With
                // repeatCount 2, the first pass leaves 1 and replays; the second leaves 0 and
                // ends.
                if (frameIndex > frames.length - 1) {
                    // 播放结束
                    repeatCount--;
                    if (repeatCount>0){
                        // The replay builds a fresh Runnable whose frameIndex starts at 0.
                        playFrame(0);
                    }else {
                        running = false;
                        if (listener != null){
                            listener.onFramesEnd();
                        }
                    }

                } else {
                    // A null entry stops the chain here: nothing is reposted and no callback
                    // fires.
                    if (frames[frameIndex] == null){
                        return;
                    }
                    imageView.setImageDrawable(frames[frameIndex]);
                    frameIndex++;
                    imageView.postDelayed(this, frameDuration);
                }
            }
        };
        // The first frame appears only after one frameDuration, not immediately.
        imageView.postDelayed(frameRunnable, frameDuration);
    }

    /**
     * True from any playFrame call until the final round's end branch runs.
     */
    public boolean isRunning(){
        return running;
    }


    public void setFrameListener(FrameListener listener) {
        this.listener = listener;
    }
}
