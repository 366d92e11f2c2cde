/*
 * Shows person search results in a full-screen dropdown window and passes a tapped PersonBookBean
 * to a listener. The constructor inflates search_firm_pop, binds mSearchResultRecycler with
 * ButterKnife and configures mPop. Only then does initCompanyAdapter attach a SelectPersonAdapter
 * and a tap listener. setFirmData replaces the list used both for display and for mapping a tapped
 * position to its item.
 */
package com.evririx.qyoa.widget.pop;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.ui.adapter.SelectPersonAdapter;
import com.evririx.qyoa.util.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 相对 SearchFirmPop 而言 参数类型发生改变 特此说明（方法实现基本未发生改变）
 */
public class SearchPersonPop extends PopupWindow implements RecyclerItemClickListener.OnItemClickListener {

    private View mView;
    /**
     * The window actually displayed; showWindow and dismissWindow act only on this.
     */
    private PopupWindow mPop = null;
    /** Context */
    private Context mContext;

    @BindView(R.id.search_resultRecycler)
    RecyclerView mSearchResultRecycler;
    private SelectPersonAdapter mCompanyAdapter;
    private List<PersonBookBean> mFirmList;
    /**
     * Package-private and null until setOnItemClickListener; while null, taps produce no callback.
     */
    OnItemClickListener mListener;

    public SearchPersonPop(Context mContext) {
        this.mContext = mContext;
        mFirmList = new ArrayList<>();
        onCreatePop();
    }

    private void onCreatePop(){

        mView = LayoutInflater.from(mContext).inflate(R.layout.search_firm_pop, null);
        // Must precede initCompanyAdapter, since it assigns the RecyclerView that method
        // configures.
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

        // An empty BitmapDrawable draws nothing but gives the window the background it needs for
        // outside touches to dismiss it.
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.update();
        initCompanyAdapter();
    }

    public void showWindow(View view){
        if (mPop != null && !mPop.isShowing()) {
            // The isShowing check keeps repeated calls from re-showing a visible window; it
            // appears directly below the anchor with no offset.
            mPop.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
        }
    }

    public void dismissWindow(){
        if (mPop != null) {
            mPop.dismiss();
        }
    }

    public void setFirmData(List<PersonBookBean> list){
        // Stored so onItemClick indexes the same list the adapter shows; passing null makes later
        // taps skip the callback.
        mFirmList = list;
        mCompanyAdapter.setPersonData(mFirmList);
    }

    private void initCompanyAdapter(){
        // Reset to empty, so taps before setFirmData fail the size check below.
        mFirmList = new ArrayList<>();
        // 人员列表
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchResultRecycler.setLayoutManager(manager);
        mCompanyAdapter = new SelectPersonAdapter(mContext);
        mSearchResultRecycler.setAdapter(mCompanyAdapter);
        // 创建条目点击事件
        mSearchResultRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext,this));
    }

    @Override
    public void onItemClick(View view, int position) {

        // A null or empty list returns without a callback; otherwise position indexes mFirmList
        // directly.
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
        void onItemClick(int position, PersonBookBean firmInfo);
    }

    /**
     * 人员的Item点击事件监听
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }
}
