/*
 * Single-method contract for anything AnimatorManager can cancel.
 */
package com.alvaza.wallet.animation;

public interface Cancelable {
    void cancel();
}
