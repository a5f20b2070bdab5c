package com.alvaza.common.mvp;

/**
 * Something the screen releases when it is destroyed (its presenter).
 */
public interface Destroyable {

    void onDestroy();
}
