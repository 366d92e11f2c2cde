/*
 * Shows a three-page full-screen intro with a row of indicator dots and a skip button that leads
 * to LoginOrRegisterActivity. onCreate inflates the pages into viewList and builds one dot per
 * page into dots. It then wires a page-change listener and a PagerAdapter that both read those
 * lists, so the page count, dot count and last-page check stay in step. The only way out is the
 * button, which starts the next activity and closes this one.
 */
package com.evririx.qyoa.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evririx.qyoa.R;
import com.evririx.qyoa.ui.activity.login.LoginOrRegisterActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {
    private ViewPager viewPager;
    private LinearLayout dot;
    private Button skip;
    private List<View> viewList;
    private View view1;
    private View view2;
    private View view3;

    private List<View> dots = new ArrayList<>();
    private long mDownTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag and the no-title feature are both set before setContentView, because
        // Android requires window features to be requested before content is added and throws
        // otherwise.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        viewPager = findViewById(R.id.viewPager);
        LayoutInflater inflater = getLayoutInflater();
        // The pages are inflated with a null parent and attached to the pager only later, by the
        // adapter's instantiateItem.
        view1 = inflater.inflate(R.layout.pager1, null);
        view2 = inflater.inflate(R.layout.pager2, null);
        view3 = inflater.inflate(R.layout.pager3, null);
        dot = findViewById(R.id.dot);
        skip = findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2秒内的重复点击不处理
                if ((System.currentTimeMillis() - mDownTime > 2000)) {
                    // mDownTime starts at 0, so the first click always passes. After that, clicks
                    // within 2000 ms are ignored: a click at t and another at t+1500 ms start only
                    // one activity.
                    mDownTime = System.currentTimeMillis();
                    Intent intent = new Intent(GuideActivity.this,
                            LoginOrRegisterActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        });

        viewList = new ArrayList<>();
        // 加入view到对应的viewList里
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);

        for (int i = 0; i < viewList.size(); i++) {
            // One dot is made per page; with three pages the dots get ids 0, 1 and 2, matching
            // their indexes in dots.
            View v = new View(this);
            v.setId(i);

            // Sizes and margins are raw pixels. Each dot is 18 x 18 px with 10 px margins on the
            // left and right and 5 px on the top and bottom, so three dots span 3 * (18 + 20) =
            // 114 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(18, 18);
            params.setMargins(10, 5, 10, 5);

            // Page 0 is shown first, so its dot starts out focused.
            if (i == 0) {
                v.setBackgroundResource(R.drawable.dot_focused);
            } else {
                v.setBackgroundResource(R.drawable.dot_normal);
            }

            dot.addView(v, params);

            dots.add(v);

        }
        dot.invalidate();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Every dot is reset before the selected one is set, so exactly one dot is focused
                // at a time.
                for (int j = 0; j < dots.size(); j++) {
                    View v = dots.get(j);
                    v.setBackgroundResource(R.drawable.dot_normal);
                }
                dots.get(i).setBackgroundResource(R.drawable.dot_focused);

                // Only the last page, index 2 here, shows the button with its enter text; every
                // other page hides it with GONE. How the button looks before the first page change
                // comes from the layout.
                if (i == viewList.size() - 1) {
                    skip.setVisibility(View.VISIBLE);
                    skip.setText("立即进入");
                } else {
                    skip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object obj) {
                // Removes the same view that instantiateItem added for this position. The views
                // come from viewList and are reused, so each page lives as long as the activity.
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page view itself is returned as the key, which is why isViewFromObject can
                // compare by identity.
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public boolean isViewFromObject(View v, Object o) {
                return v == o;
            }
        };
        viewPager.setAdapter(adapter);



    }

}
