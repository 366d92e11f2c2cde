/*
 * Shows a list of purchasable set meals in a RecyclerView and tracks which one is chosen. Data
 * arrives through setBuySetMealData, SetMealHolder binds each row from the list, and row taps go
 * to an OnBuySetMealViewListener. Selection changes only when the owner calls setSelectItem, which
 * flips the given entry, clears the previously chosen one and redraws both rows.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.BuySetMealInfo;

import java.util.ArrayList;
import java.util.List;

public class BuySetMealDetailAdapter extends BaseAdapter {

    /**
     * After setBuySetMealData this is the caller's own list, not a copy, and selection changes
     * mutate its entries in place.
     */
    private List<BuySetMealInfo> mList = new ArrayList();
    private OnBuySetMealViewListener mListener;
    private Context mContext;
    /**
     * Index last passed to setSelectItem; as an int field it reads 0 before the first call.
     */
    private int mSelectPosition;

    public BuySetMealDetailAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The list must not be null, since the item count reads its size.
     */
    public void setBuySetMealData(List<BuySetMealInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new SetMealHolder(getView(parent, R.layout.buy_set_meal_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SetMealHolder) holder).setSetMealData(position);
    }

    class SetMealHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.buySetMeal)
        LinearLayout mBuySetMeal;
        @BindView(R.id.setMealName)
        TextView mSetMealName;
        @BindView(R.id.setMealPrice)
        TextView mSetMealPrice;
        @BindView(R.id.signCopies)
        TextView mSignCopies;
        @BindView(R.id.setMealDetail)
        TextView mSetMealDetail;

        public SetMealHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        public void setSetMealData(int position) {
            BuySetMealInfo info = mList.get(position);

            // Selected rows get the highlighted background and show the detail link; other rows
            // get the grey outline and hide the link.
            if (info.isSelect()) {
                mBuySetMeal.setBackgroundResource(R.drawable.bg_buy_set_meal_view_select);
                mSetMealDetail.setVisibility(View.VISIBLE);
            } else {
                mBuySetMeal.setBackgroundResource(R.drawable.bg_stroke_gray_5);
                mSetMealDetail.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(info.getName())) {
                mSetMealName.setText(info.getName());
            } else {
                mSetMealName.setText("");
            }

            // A price above 1 is cut to whole units, so a fractional price such as 99.9 shows ￥99.
            // A price of 1 or less keeps its own string form.
            if (info.getPrice() > 1) {
                int price = (int) info.getPrice();
                mSetMealPrice.setText("￥" + price);
            } else {
                mSetMealPrice.setText("￥" + info.getPrice());
            }

            if (!TextUtils.isEmpty(info.getDescr())) {
                mSignCopies.setText(info.getDescr());
            }

            // The copies line becomes the capacity followed by 份, with the service name appended
            // when one is given.
            if (!TextUtils.isEmpty(info.getServiceName())) {
                mSignCopies.setText(info.getCapacity() + "份" + info.getServiceName());
            } else {
                mSignCopies.setText(info.getCapacity() + "份");
            }

            // Both listeners capture the position and entry from this bind, so a tap reports the
            // row as it was when last bound. With no listener set, a tap does nothing.
            mBuySetMeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onBuySetMealView(position, info);
                    }
                }
            });

            mSetMealDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onBuySetMealDetail(position, info);
                    }
                }
            });

        }
    }

    public void setOnBuySetMealViewListener(OnBuySetMealViewListener listener) {
        this.mListener = listener;
    }

    public interface OnBuySetMealViewListener {

        void onBuySetMealView(int position, BuySetMealInfo info);

        void onBuySetMealDetail(int position, BuySetMealInfo info);
    }

    /**
     * Example: with row 0 chosen, a call for row 2 marks row 2 selected, clears row 0, redraws
     * both rows and stores 2. Calling again for row 2 unselects it.
     */
    public void setSelectItem(int position, BuySetMealInfo info) {

        //刷新当前选中选项的ui
        if (info.isSelect()) {
            info.setSelect(false);
        } else {
            info.setSelect(true);
        }
        mList.set(position, info);
        notifyItemChanged(position);

        //刷新之前选中选项的ui
        if (mSelectPosition != -1 && mSelectPosition != position) {
            BuySetMealInfo info1 = mList.get(mSelectPosition);
            info1.setSelect(false);
            mList.set(mSelectPosition, info1);
            notifyItemChanged(mSelectPosition);
        }
        mSelectPosition = position;


    }
}
