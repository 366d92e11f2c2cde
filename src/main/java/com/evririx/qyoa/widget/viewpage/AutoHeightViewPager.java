package com.evririx.qyoa.widget.viewpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * @Desc :   解决viewpager下view自适应高度
 */
public class AutoHeightViewPager extends ViewPager {

    public AutoHeightViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The current page's view is taken from the adapter: the pager keeps its children in the
        // order they were added, not in page order. view is null while that page has no view.
        View view = ((FragmentAdapter) getAdapter()).getItem(getCurrentItem()).getView();
        if(view!=null){
            // Re-measures the child with the pager's own specs so its height can be read below.
            view.measure(widthMeasureSpec,heightMeasureSpec);
        }
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, view));

    }

    /**
     * EXACTLY keeps the given size. Otherwise the child's height is used, capped by the AT_MOST
     * size, or 0 with no child. For example, AT_MOST 500 with a child of 800 gives 500.
     */
    private int measureHeight(int measureSpec, View view) {

        int result = 0;
        int specType = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specType == MeasureSpec.EXACTLY) { // 匹配的布局
            result = specSize;
        } else {

            if (view != null){
                result = view.getMeasuredHeight();  // 获取视图的测量高度
            }

            if (specType == MeasureSpec.AT_MOST) { // 自适应布局
                result = Math.min(result, specSize);
            }

        }
        return result;
    }

}
