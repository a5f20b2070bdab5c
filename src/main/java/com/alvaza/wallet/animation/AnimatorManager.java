/*
 * Tracks started animators per owner object so they can be cancelled together. start registers the
 * animator under its owner before starting it. cancelFor cancels every animator registered for
 * that owner and forgets the owner.
 */
package com.alvaza.wallet.animation;

import android.animation.Animator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AnimatorManager {
    /**
     * Each owner's entry stays, keeping its animators referenced, until cancelFor is called for
     * it.
     */
    private Map<Object, Set<Cancelable>> cancelables = new HashMap<>();

    private static class SingletonHolder{
        private static final AnimatorManager INSTANCE = new AnimatorManager();
    }

    public static AnimatorManager getInstance(){
        return AnimatorManager.SingletonHolder.INSTANCE;
    }

    public void start(Object owner, Animator animator) {
        register(owner, animator);
        animator.start();
    }

    private void register(Object owner, Animator animator){
        Set<Cancelable> set;
        if(cancelables.get(owner) == null){
            set = new HashSet<>();
            cancelables.put(owner, set);
        } else {
            set = cancelables.get(owner);
        }
        // A new wrapper is added per call, so starting the same animator twice gives two entries.
        set.add(AnimatorCanceler.wrap(animator));
    }

    public void cancelFor(Object owner){
        Set<Cancelable> cancelSet = cancelables.get(owner);
        if (cancelSet == null || cancelSet.isEmpty()){
            return;
        }
        for (Cancelable cancelable : cancelSet){
            cancelable.cancel();
        }
        cancelables.remove(owner);
    }

}
