/*
 * Holds back onLazyInit until the fragment both has a view and has been marked visible through
 * setUserVisibleHint; whichever of the two comes second triggers onShow. The loaded flag limits
 * onLazyInit to once per view. onDestroyView resets it, so a recreated view initializes again.
 */
package com.evririx.qyoa.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LazyFragment extends BaseBinderFragment {
    private boolean onViewCreated = false;
    private boolean visible = false;
    private boolean loaded = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated = true;
        if (visible) {
            onShow();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
        // A hint that arrives before the view exists only records visibility; onViewCreated acts
        // on it later.
        if (onViewCreated) {
            if (isVisibleToUser) {
                onShow();
            } else {
                onHidden();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图销毁
        onViewCreated = false;
        loaded = false;
    }

    protected void onShow() {
        // Because loaded is set afterwards, repeated shows of the same view call onLazyInit once.
        if (!loaded) {
            onLazyInit();
        }
        loaded = true;
    }

    protected void onHidden() {

    }

    /**
     * 懒加载初始化UI
     */
    protected void onLazyInit() {

    }
}
