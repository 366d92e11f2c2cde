/*
 * Shows firm search results in a full-screen dropdown window and passes a tapped row's FirmInfo to
 * a listener. The constructor inflates search_firm_pop and binds mSearchResultRecycler through
 * ButterKnife before initCompanyAdapter uses that view. Callers give results to setFirmData and
 * anchor the window with showWindow. Row taps reach onItemClick through RecyclerItemClickListener,
 * and onItemClick looks the row up in mFirmList by position. The class extends PopupWindow, but
 * only the inner mPop is shown or dismissed.
 */
package com.evririx.qyoa.widget.pop;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.FirmInfo;
import com.evririx.qyoa.ui.adapter.SearchFirmNameAdapter;
import com.evririx.qyoa.util.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchFirmPop extends PopupWindow implements RecyclerItemClickListener.OnItemClickListener {

    private View mView;
    /**
     * The window actually displayed; showWindow and dismissWindow act on this, not on the
     * inherited PopupWindow.
     */
    private PopupWindow mPop = null;
    /** Context */
    private Context mContext;

    @BindView(R.id.search_resultRecycler)
    RecyclerView mSearchResultRecycler;
    private SearchFirmNameAdapter mCompanyAdapter;
    private List<FirmInfo> mFirmList;
    /**
     * Package-private and null until setOnItemClickListener; while null, taps are dropped.
     */
    OnItemClickListener mListener;

    public SearchFirmPop(Context mContext) {
        this.mContext = mContext;
        mFirmList = new ArrayList<>();
        onCreatePop();
    }

    private void onCreatePop(){

        mView = LayoutInflater.from(mContext).inflate(R.layout.search_firm_pop, null);
        // Must run before initCompanyAdapter, since it fills mSearchResultRecycler from mView.
        ButterKnife.bind(this,mView);
        mPop = new PopupWindow(mView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        //以下代码可以让popwindow不遮挡信息输入框
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //测试常用参数
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        mPop.setFocusable(true);// 取得焦点
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        mPop.setOutsideTouchable(true);
        //设置弹框出现的动画效果
        mPop.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Transparent background; as the note above says, outside touches only dismiss the window
        // when a background is set.
        mPop.setBackgroundDrawable(mContext.getResources().getDrawable((android.R.color.transparent)));
        mPop.update();
        initCompanyAdapter();
    }

    public void showWindow(View view){
        if (mPop != null && !mPop.isShowing()) {
            // The isShowing guard keeps repeated calls from re-showing a visible window; the popup
            // drops below the anchor view with no offset.
            mPop.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
        }
    }

    public void dismissWindow(){
        if (mPop != null) {
            mPop.dismiss();
        }
    }

    public void setFirmData(List<FirmInfo> list){
        // Stored so onItemClick can map a position to the same list the adapter displays; list
        // must be non-null, since size() is called on it.
        mFirmList = list;
        ViewGroup.LayoutParams layoutParams = mSearchResultRecycler.getLayoutParams();
        // Five or fewer results wrap their content; more cap the list at 750 pixels so it scrolls,
        // e.g. six results get a fixed 750px height.
        if (list.size() <= 5){
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else {
            layoutParams.height = 750;
        }

        mSearchResultRecycler.setLayoutParams(layoutParams);
        mCompanyAdapter.setCompanyList(mFirmList);
    }

    private void initCompanyAdapter(){
        // Starts empty, so taps before setFirmData fail the size check in onItemClick and are
        // ignored.
        mFirmList = new ArrayList<>();
        // 集合公司名称
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchResultRecycler.setLayoutManager(manager);
        mCompanyAdapter = new SearchFirmNameAdapter(mContext);
        mSearchResultRecycler.setAdapter(mCompanyAdapter);
        // 创建条目点击事件
        mSearchResultRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext,this));
    }

    @Override
    public void onItemClick(View view, int position) {

        // A null or empty list skips the callback; otherwise position indexes mFirmList directly.
        if (mFirmList != null && mFirmList.size() != 0){
            if (mListener != null){
                mListener.onItemClick(position,mFirmList.get(position));
            }
        }
    }

    public interface OnItemClickListener{
        /**
         * RecyclerView的Item点击事件
         * @param position
         * @param firmInfo
         */
        void onItemClick(int position, FirmInfo firmInfo);
    }

    /**
     * 公司名称的Item点击事件监听
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }
}
