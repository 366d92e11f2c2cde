/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.ConvenientBanner), an image banner;
 * no registry serves it. A FrameLayout holding a ViewPager whose pages are made by the holders
 * of setPages(creator, items); startTurning(ms) moves to the next page (wrapping to the first)
 * every ms milliseconds until stopTurning(); a tap on a page reports its position.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    private final ViewPager pager;
    private final List<T> items = new ArrayList<>();
    private CBViewHolderCreator<T> creator;
    private OnItemClickListener itemClickListener;
    private long turningMs;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = items.size();
            if (turningMs > 0 && count > 1) {
                // From the last page this scrolls back across all pages to the first, unlike
                // ConvenientBanner, whose looping pager moves forward onto the first page.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
                postDelayed(this, turningMs);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return creator == null ? 0 : items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                Holder<T> holder = creator.createHolder();
                View page = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, items.get(position));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<T> holderCreator, List<T> data) {
        this.creator = holderCreator;
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        pager.getAdapter().notifyDataSetChanged();
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    /**
     * Turning here keeps going while the banner is touched; ConvenientBanner stops it on touch
     * down and starts it again on release.
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        removeCallbacks(turn);
        turningMs = autoTurningTime;
        postDelayed(turn, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turningMs = 0;
        removeCallbacks(turn);
    }
}
