/*
 * Lists attendance rule groups in a RecyclerView, each with a title and a collapsible body. Data
 * comes through setRuleData. Each bind fills the title, gives the body a fresh
 * ClockRuleItemAdapter holding the group's rule strings, and shows or hides the body according to
 * the group's open flag. Tapping the header calls refreshUI, which flips that flag and redraws
 * only that row, so several groups can be open at once.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.ClockRuleBean;
import com.evririx.qyoa.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ClockRuleAdapter extends BaseAdapter {

    private List<ClockRuleBean> mList = new ArrayList();
    private Context mContext;

    public ClockRuleAdapter(Context context) {
        this.mContext = context;
        setEmptyContent("暂未考勤规则");
    }

    public void setRuleData(List<ClockRuleBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClockRuleHolder(getView(parent, R.layout.clock_rule_item_new));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ClockRuleHolder) holder).setData(position, mList.get(position));
    }

    /**
     * 点击展开规则
     *
     * @param position
     * @param ruleBean
     */
    private void refreshUI(int position, ClockRuleBean ruleBean) {
        // Mutates the bean in place, and the set call stores the same object back.
        // notifyItemChanged then rebinds the row, so setData applies the new state.
        if (ruleBean.isOpen()) {
            ruleBean.setOpen(false);
        } else {
            ruleBean.setOpen(true);
        }
        mList.set(position, ruleBean);
        notifyItemChanged(position);
    }

    class ClockRuleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rule_tile)
        TextView mRuleTile;
        @BindView(R.id.ruleStatus)
        ImageView mRuleStatus;
        @BindView(R.id.ruleClick)
        LinearLayout mRuleClick;
        @BindView(R.id.ruleContentLl)
        LinearLayout mRuleContentLl;
        @BindView(R.id.clockRuleList)
        MyListView mClockRuleList;

        public ClockRuleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position, ClockRuleBean ruleBean) {
            if (!TextUtils.isEmpty(ruleBean.getTitle())) {
                mRuleTile.setText(ruleBean.getTitle());
            } else {
                mRuleTile.setText("");
            }

            // A new inner adapter is built on every bind, so the nested list shows this group's
            // rules and location flag even when the row view is reused.
            ClockRuleItemAdapter adapter = new ClockRuleItemAdapter(mContext, ruleBean.isLocation());
            mClockRuleList.setAdapter(adapter);
            adapter.setData(ruleBean.getRuleList());
            adapter.notifyDataSetChanged();

            //如果展开则展示规则内容
            if (ruleBean.isOpen()) {
                mRuleContentLl.setVisibility(View.VISIBLE);
                mRuleStatus.setImageResource(R.mipmap.rule_close_iv);
            } else {
                mRuleContentLl.setVisibility(View.GONE);
                mRuleStatus.setImageResource(R.mipmap.rule_open_iv);
            }

            //点击展开收起规则
            mRuleClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshUI(position, ruleBean);
                }
            });
        }
    }
}
