package com.alvaza.wallet.animation;

import android.animation.Animator;

public class AnimatorCanceler implements Cancelable {
    private Animator animator;

    private AnimatorCanceler(Animator animator) {
        this.animator = animator;
    }

    public static AnimatorCanceler wrap(Animator animator){
        return new AnimatorCanceler(animator);
    }

    @Override
    public void cancel() {
        // Only a started animator (running or still in its start delay) is cancelled; an unstarted or finished one is left alone.
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
    }
}
