/*
 * Shows the device's photos in a four-column grid and hands the chosen one back to the calling
 * screen. Each photo path from PhotoUtils.getSystemPhotoList is wrapped in a ProblemFlagBean and
 * given to SignSelectAdapter. A tap reaches onClickSelect, which passes it back to the adapter.
 * The adapter then reports the current selection through onSelectSign. That selection enables the
 * next button and becomes mProblemFlagBean, which next_go returns with RESULT_OK. initSignPhoto
 * builds the adapter from mContext, so it depends on initView having run first.
 */
package com.evririx.qyoa.widget.crop_photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.ProblemFlagBean;
import com.evririx.qyoa.listener.OnSelectSignListener;
import com.evririx.qyoa.ui.adapter.SignSelectAdapter;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.widget.head_pop.PhotoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPhotoActivity extends BaseBinderActivity implements OnSelectSignListener {
    /**
     * The tag only prefixes the selection dump logged in onSelectSign.
     */
    private static final String TAG = "SelectSignActivity";
    @BindView(R.id.signRecycler)
    RecyclerView mSignRecycler;
    @BindView(R.id.close_select)
    LinearLayout mCloseSelect;
    @BindView(R.id.next_go)
    TextView mNextGo;
    private Context mContext;
    private SignSelectAdapter mSignAdapter;
    private List<ProblemFlagBean> mSignList;
    /**
     * Holds a copy of the latest selection map the adapter reported; it is cleared and refilled on
     * every report.
     */
    private Map<Integer, ProblemFlagBean> mSelectSignMap;
    /**
     * The bean handed back on next; it starts empty and is replaced from the selection map.
     */
    ProblemFlagBean mProblemFlagBean;

    @Override
    public void initView() {
        initTitleBar(false, false,
                false, "",
                getResources().getColor(R.color.colorGray_38));
        mContext = this;
    }

    @Override
    public void initData() {
        // Gives next_go a non-null bean to return even if no photo has been selected yet.
        mProblemFlagBean = new ProblemFlagBean();
        initSignPhoto();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.close_select, R.id.next_go})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_select:
                finish();
                break;
            case R.id.next_go:
                Intent intent = new Intent();
                // The caller must read the result under this extra key.
                intent.putExtra("selectSignPhoto",mProblemFlagBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void initSignPhoto() {
        mSignList = new ArrayList<>();
        mSelectSignMap = new HashMap<>();
        mSignAdapter = new SignSelectAdapter(mContext);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 4);
        mSignRecycler.setLayoutManager(mGridLayoutManager);
        DividerItemDecoration divider_height = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider_height.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_height_bg_white_1));
        mSignRecycler.addItemDecoration(divider_height);

        DividerItemDecoration divider_wide = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
        divider_wide.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_white_1));
        mSignRecycler.addItemDecoration(divider_wide);
        mSignAdapter.setOnSelectSignListener(this);
        mSignRecycler.setAdapter(mSignAdapter);
        // Single-choice mode is requested from the adapter; the loop in onSelectSign relies on the
        // map holding one entry to pick a definite bean.
        mSignAdapter.setMultipleChoice(false);
        List<String> list = PhotoUtils.getSystemPhotoList(mContext);
        // When no list comes back, the adapter never receives data and the grid stays empty.
        if (list != null) {
           for (String path : list){
               ProblemFlagBean problemFlagBean = new ProblemFlagBean();
               // The photo's file path is carried in the bean's flag field.
               problemFlagBean.setFlag(path);
               mSignList.add(problemFlagBean);
           }
            mSignAdapter.setPhotoData(mSignList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_photo;
    }


    @Override
    public void onClickSelect(int position, ProblemFlagBean problemFlagBean) {
        // The adapter owns the selection state and answers through onSelectSign.
        mSignAdapter.setSelectSign(position, problemFlagBean);

    }

    @Override
    public void onSelectSign(Map<Integer, ProblemFlagBean> selectsignBeans) {
        mSelectSignMap.clear();
        mSelectSignMap.putAll(selectsignBeans);
        // An empty selection disables next, so a deselect cannot return a stale choice through the
        // button.
        if (selectsignBeans.size() == 0){
            mNextGo.setEnabled(false);
        }else {
            mNextGo.setEnabled(true);
        }
        // With several entries, HashMap iteration order decides which bean is kept, not tap order.
        for (Integer key : mSelectSignMap.keySet()) {
            mProblemFlagBean = mSelectSignMap.get(key);
        }
        LogUtils.i(TAG + ":" + selectsignBeans.toString());
    }

}
