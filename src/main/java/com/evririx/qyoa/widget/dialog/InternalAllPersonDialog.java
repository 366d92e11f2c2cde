/*
 * Shows a centered list of joined users, with a cancel button that dismisses the dialog. initView
 * sets up the recycler once, with a vertical layout manager, a gray divider and the adapter.
 * showPersonDialog then shows the dialog, fixes the list height when there are more than five
 * entries, and hands the users and a user lookup map to the adapter. mPersonAdapter and the
 * recycler's setup come only from initView, so showPersonDialog needs initView to have run first.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.bean.info.JoinUserInfo;
import com.evririx.qyoa.bean.info.UserInfo;
import com.evririx.qyoa.ui.adapter.InternalAllPersonAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InternalAllPersonDialog extends BaseDialog {
    @BindView(R.id.allPersonRecycler)
    RecyclerView mAllPersonRecycler;

    @BindView(R.id.cancel)
    TextView mCancel;

    /**
     * Used for the layout manager, the divider, the adapter and resource lookups.
     */
    private Context mContext;
    private List<JoinUserInfo> mPersonList;
    private InternalAllPersonAdapter mPersonAdapter;

    public InternalAllPersonDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_internal_all_person;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getPadding() {
        return 50;
    }

    @Override
    protected void initView() {
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initPersonAdapter();
    }


    private void initPersonAdapter() {
        // This empty list never reaches the adapter; showPersonDialog replaces it with the
        // caller's list.
        mPersonList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mAllPersonRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_gray_1));
        mAllPersonRecycler.addItemDecoration(dividerItemDecoration);
        mPersonAdapter = new InternalAllPersonAdapter(mContext);
        mAllPersonRecycler.setAdapter(mPersonAdapter);

    }

    public void showPersonDialog(List<JoinUserInfo> personList, Map<String, UserInfo> userMap) {
        show();
        this.mPersonList = personList;
        // With six or more users the recycler gets the fixed dp_300 height, so the dialog stops
        // growing with the list. For example, 6 users get the fixed height, while 5 keep the
        // height from the layout.
        if (mPersonList.size() > 5) {
            ViewGroup.LayoutParams layoutParams = mAllPersonRecycler.getLayoutParams();
            layoutParams.height = (int) (mContext.getResources().getDimension(R.dimen.dp_300));
            mAllPersonRecycler.setLayoutParams(layoutParams);
        }
        // The map is given to the adapter before the list, so it is already in place when the user
        // data arrives.
        mPersonAdapter.setUserMap(userMap);
        mPersonAdapter.setUserData(mPersonList);


    }
}
