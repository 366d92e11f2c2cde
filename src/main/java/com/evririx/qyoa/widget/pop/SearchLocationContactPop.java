/*
 * Shows local-contact search results in a full-screen dropdown window and hands a tapped Contacts
 * entry to an OnRecyclerItemClickListener. It reuses the search_firm_pop layout, and ButterKnife
 * must bind mSearchResultRecycler before initCompanyAdapter attaches the ContactAdapter.
 * setSearchData keeps the list for click lookups, gives it to the adapter and closes the window.
 * showWindow only opens the window when it is not already visible.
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
import com.evririx.qyoa.listener.OnRecyclerItemClickListener;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.local_book.ContactAdapter;
import com.evririx.qyoa.util.local_book.Contacts;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 本地通讯录搜索结果Pop
 */
public class SearchLocationContactPop extends PopupWindow implements RecyclerItemClickListener.OnItemClickListener {

    private View mView;
    /**
     * The window actually displayed; the inherited PopupWindow state of this object is not used
     * for showing.
     */
    private PopupWindow mPop = null;
    /** Context */
    private Context mContext;

    @BindView(R.id.search_resultRecycler)
    RecyclerView mSearchResultRecycler;

    private ContactAdapter mContactAdapter;
    /**
     * Null until setOnRecyclerItemClickListener is called; taps are ignored while it is null.
     */
    private OnRecyclerItemClickListener mListener;
    private List<Contacts> mContactList;

    public SearchLocationContactPop(Context context) {
        this.mContext = context;
        onCreatePop();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener){
        this.mListener = listener;
    }

    private void onCreatePop() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.search_firm_pop, null);
        // Must come before initCompanyAdapter, which uses the RecyclerView this call assigns.
        ButterKnife.bind(this, mView);
        //设置PopupWindow的View
        mPop = new PopupWindow(mView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        //以下代码可以让popwindow不遮挡信息输入框
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //测试常用参数
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);


        mPop.setFocusable(true);// 取得焦点
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        mPop.setOutsideTouchable(true);
        //设置弹框出现的动画效果
        mPop.setAnimationStyle(R.style.mypopwindow_anim_style);
        // A BitmapDrawable with no bitmap draws nothing, but it still counts as a background, so
        // outside touches can close the window.
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.update();

        initCompanyAdapter();

    }

    private void initCompanyAdapter() {
        // Starts empty, so onItemClick ignores taps until setSearchData supplies results.
        mContactList = new ArrayList<>();
        // 联系人列表
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchResultRecycler.setLayoutManager(manager);
        mContactAdapter = new ContactAdapter(mContext);
        mSearchResultRecycler.setAdapter(mContactAdapter);
        // 创建条目点击事件
        mSearchResultRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    @Override
    public void onItemClick(View view, int position) {

        if (mContactList != null && mContactList.size() != 0) {
            if (mListener !=null){
                // position is used directly as an index into mContactList, which must be the same
                // list the adapter shows.
                mListener.onRecyclerItemClick(mContactList.get(position));
            }
        }
    }

    public void setSearchData(List<Contacts> contacts) {
        mContactList = contacts;
        mContactAdapter.setContactData(contacts);
        // Each new result set closes the popup, so the caller must call showWindow afterwards to
        // display it.
        dismissWindow();
    }

    public void showWindow(View view) {
        if (mPop != null && !mPop.isShowing()) {
            mPop.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
        }
    }

    public void dismissWindow() {
        if (mPop != null) {
            mPop.dismiss();
        }
    }

}
