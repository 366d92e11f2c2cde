/*
 * Lists category names in a RecyclerView through the BaseNotEmptyAdapter hooks. The caller swaps
 * in a list of strings with setCategoryData, the row count equals that list's size, and each row
 * is built from the category item layout with an image view and a name view bound by ButterKnife.
 * The holder receives only the position when it is bound.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseNotEmptyAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuestionCategoryAdapter extends BaseNotEmptyAdapter {
    private Context mContext;
    /**
     * Empty until data is set, so the count starts at zero.
     */
    private List<String> mList = new ArrayList<>();

    public QuestionCategoryAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list by reference and redraws the whole list.
     */
    public void setCategoryData(List<String> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup viewGroup, int i) {
        // getView is inherited from the base adapter and inflates the category item layout into
        // the parent.
        return new CategoryHolder(getView(viewGroup, R.layout.question_category_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryHolder holder = (CategoryHolder) viewHolder;
        // Only the index reaches the holder, not the string at that index.
        holder.setData(i);
    }

    class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.categoryImage)
        ImageView mCategoryImage;
        @BindView(R.id.categoryName)
        TextView mCategoryName;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            // Attaches the image and name fields to the row's views.
            ButterKnife.bind(this, itemView);
        }

        public void setData(int i) {

        }
    }
}
