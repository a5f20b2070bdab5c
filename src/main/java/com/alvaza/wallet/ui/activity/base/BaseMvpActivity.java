/*
 * Adds a presenter to the top-bar screen. createPresenter is called once in onInitData, after the
 * views and top bar are ready. The presenter's onDestroy runs before the base teardown, while
 * views are still bound.
 */
package com.alvaza.wallet.ui.activity.base;

import android.os.Bundle;

import com.alvaza.common.mvp.Destroyable;

public abstract class BaseMvpActivity<P extends Destroyable> extends BaseTopBarActivity {

    public abstract P createPresenter();

    public P presenter;

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        presenter = createPresenter();
    }

    protected P getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

}
