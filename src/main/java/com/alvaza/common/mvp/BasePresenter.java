package com.alvaza.common.mvp;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly, so a request that outlives its screen does not keep it alive, and the
 * model that registModel() gives.
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseView> implements Destroyable {

    private WeakReference<V> viewRef;
    private M model;

    public BasePresenter(V view) {
        viewRef = new WeakReference<>(view);
        model = registModel();
    }

    public abstract M registModel();

    public M getModel() {
        return model;
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    @Override
    public void onDestroy() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
