/*
 * Shows the user's unused set meals in a list. setNotUseSetMealData swaps in the list and redraws,
 * and each row's holder fills the name, remaining copies and remaining days from the item at its
 * position. A tap on the detail view goes to the listener with that position and item.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.MySetMealInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 未使用套餐适配器
 **/

public class NotUseSetMealAdapter extends BaseAdapter {
    //数据源
    public List<MySetMealInfo>mList = new ArrayList<>();
    //上下文
    private Context mContext;
    //接口
    private OnSetMealDetailListener mListener;

    //构造器
    public NotUseSetMealAdapter(Context context){
        this.mContext = context;
    }

    //赋值数据源
    public void setNotUseSetMealData(List<MySetMealInfo>dataList){
        // The given list replaces the field itself. It must not be null, because the item count
        // calls size on it.
        this.mList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new SetMealHolder(getView(parent,R.layout.not_use_set_meal_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SetMealHolder setMealHolder = (SetMealHolder) holder;
        setMealHolder.setMealData(position);
    }

    class SetMealHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.residueCopies)
        TextView mResidueCopies;
        @BindView(R.id.residueDay)
        TextView mResidueDay;
        @BindView(R.id.setMealName)
        TextView mSetMealName;
        @BindView(R.id.setMealDetail)
        TextView mSetMealDetail;

        public SetMealHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setMealData(int position){
            // Reads the outer list at bind time, so mList must still hold the item counted for
            // this position.
            MySetMealInfo mealInfo = mList.get(position);
            if (!TextUtils.isEmpty(mealInfo.getMealName())){
                mSetMealName.setText(mealInfo.getMealName());
            }else {
                mSetMealName.setText("");
            }
            //剩余份数
            int residueCopies = mealInfo.getMealResidueNum();
            mResidueCopies.setText(residueCopies+"");
            //剩余天数
            int residueDay = mealInfo.getMealDayNum();
            // A day count of -1 shows a fixed word instead of a number. Any other value, 0
            // included, is shown as digits.
            if (residueDay == -1){
                mResidueDay.setText("永久");
            }else {
                mResidueDay.setText(residueDay+"");
            }

            //套餐详情点击
            mSetMealDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mListener is read at click time, so a listener set after binding still
                    // receives taps. The position and item passed are the ones captured at this
                    // bind.
                    if (mListener != null){
                        mListener.setMealDetail(position,mealInfo);
                    }
                }
            });
        }
    }

    public void setOnSetMealDetailListener(OnSetMealDetailListener listener){
        this.mListener = listener;
    }

    //套餐详情点击的接口
    public interface OnSetMealDetailListener{
        void setMealDetail(int position, MySetMealInfo mealInfo);
    }
}
