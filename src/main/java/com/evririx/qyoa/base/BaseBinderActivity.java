package com.evririx.qyoa.base;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity twin of BaseBinderFragment: adds getLayoutId() to the base frame, binds ButterKnife
 * fields, then runs initView and initData in that order.
 */
public abstract class BaseBinderActivity extends BaseActivity {
    private Unbinder unBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.setContentView adds the layout into the base frame, so the bound views
        // exist before ButterKnife looks them up.
        setContentView(getLayoutId());
        unBinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Bound fields are null from here on, also in a subclass's onDestroy after its super call.
        unBinder.unbind();
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();
}
