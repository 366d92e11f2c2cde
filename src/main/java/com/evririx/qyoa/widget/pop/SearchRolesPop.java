/*
 * Shows roles from the search_role_pop layout in a full-screen dropdown window and reports a
 * chosen RolesInfo to a listener. Selections arrive two ways: row taps through
 * RecyclerItemClickListener and the adapter's own OnSelectRolesListener callback. Both forward the
 * RolesInfo at that position in mList. ButterKnife must bind mSearchRecycler before initAdapter
 * attaches the SelectRolesAdapter. setData replaces the list that both the adapter and the lookups
 * use.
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
import com.evririx.qyoa.bean.info.RolesInfo;
import com.evririx.qyoa.ui.adapter.SelectRolesAdapter;
import com.evririx.qyoa.util.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 角色选择
 */
public class SearchRolesPop extends PopupWindow implements RecyclerItemClickListener.OnItemClickListener,SelectRolesAdapter.OnSelectRolesListener {

    private View mView;
    /**
     * The window actually displayed; the inherited PopupWindow state of this object is not used
     * for showing.
     */
    private PopupWindow mPop = null;
    private Context mContext;
    @BindView(R.id.searchRecycler)
    RecyclerView mSearchRecycler;
    private SelectRolesAdapter mRolesAdapter;
    private List<RolesInfo> mList;
    /**
     * Package-private and null until setOnItemClickListener; both selection paths skip the
     * callback while it is null.
     */
    OnItemClickListener mListener;

    public SearchRolesPop(Context mContext) {
        this.mContext = mContext;
        // The only place mList starts empty, since initAdapter does not reset it; taps before
        // setData are ignored by the size check.
        mList = new ArrayList<>();
        onCreatePop();
    }

    private void onCreatePop(){

        mView = LayoutInflater.from(mContext).inflate(R.layout.search_role_pop, null);
        // Must run before initAdapter, which configures the RecyclerView bound here.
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

        // An empty BitmapDrawable draws nothing but still acts as the background that
        // outside-touch dismissal needs.
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.update();
        initAdapter();
    }

    private void initAdapter(){

        // 角色列表
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchRecycler.setLayoutManager(manager);
        mRolesAdapter = new SelectRolesAdapter(mContext);
        mSearchRecycler.setAdapter(mRolesAdapter);
        // 创建条目点击事件
        mSearchRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext,this));
        // Registers this class for the adapter's selection callback, so selections the adapter
        // reports also reach onSelectRoles.
        mRolesAdapter.setOnSelectRolesListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {

        // An empty list (before setData or after empty results) returns without notifying the
        // listener.
        if (mList.size() == 0){
            return;
        }

        if (mListener !=null){
            mListener.onItemClick(position,mList.get(position));
        }



    }

    @Override
    public void onSelectRoles(int position, Object object) {

        // The object argument is not used; the RolesInfo is taken from mList by position, as in
        // onItemClick.
        if (mListener !=null){
            mListener.onItemClick(position,mList.get(position));
        }


    }


    public void showWindow(View view){
        if (mPop != null && !mPop.isShowing()) {
            // The isShowing guard stops a visible window from being shown again; it drops below
            // the anchor with no offset.
            mPop.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
        }
    }

    public void dismissWindow(){
        if (mPop != null) {
            mPop.dismiss();
        }
    }

    public void setData(List<RolesInfo> list){
        // The same list goes to the adapter and to the position lookups, keeping row positions and
        // RolesInfo entries aligned.
        mList = list;
        mRolesAdapter.setRolesData(mList);
    }

    public interface OnItemClickListener{
        /**
         * RecyclerView的Item点击事件
         * @param position
         * @param rolesName
         */
        void onItemClick(int position, RolesInfo rolesName);
    }

    /**
     * 角色的Item点击事件监听
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

}
