package com.evririx.qyoa.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import com.evririx.qyoa.R;

/**
 * The bottom tab bar: a BottomNavigationView whose labels, selection animation and shifting can
 * be switched on and off.
 */
public class BottomNavigationTabView extends BottomNavigationView {
    private final int mDefaultActiveAppearance;
    private final int mDefaultInactiveAppearance;
    private boolean mTextVisible = true;
    private boolean mShifting = true;

    public BottomNavigationTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultActiveAppearance = getItemTextAppearanceActive();
        mDefaultInactiveAppearance = getItemTextAppearanceInactive();
    }

    /**
     * Shows or hides the labels under the icons.
     */
    public void setTextVisibility(boolean visible) {
        mTextVisible = visible;
        updateLabelMode();
    }

    /**
     * Without animation the selected tab's label keeps the size of the others, so the tab does
     * not move up or grow when picked.
     */
    public void enableAnimation(boolean enable) {
        if (enable) {
            if (mDefaultInactiveAppearance != 0) {
                setItemTextAppearanceInactive(mDefaultInactiveAppearance);
            }
            if (mDefaultActiveAppearance != 0) {
                setItemTextAppearanceActive(mDefaultActiveAppearance);
            }
        } else {
            setItemTextAppearanceInactive(R.style.BottomNavigationTabText);
            setItemTextAppearanceActive(R.style.BottomNavigationTabText);
        }
    }

    /**
     * Without shifting every tab keeps its width and label; with it, only the selected tab shows
     * its label and is widened.
     */
    public void enableShiftingMode(boolean enable) {
        mShifting = enable;
        setItemHorizontalTranslationEnabled(enable);
        updateLabelMode();
    }

    private void updateLabelMode() {
        if (!mTextVisible) {
            setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
        } else if (mShifting) {
            setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_AUTO);
        } else {
            setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        }
    }
}
