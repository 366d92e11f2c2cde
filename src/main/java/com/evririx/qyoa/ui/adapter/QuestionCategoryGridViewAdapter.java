/*
 * Feeds a grid of help-center categories, each cell showing an icon and a name taken from a
 * HelpCenterInfo. Cells are recycled through the classic view-holder pattern: a new cell is
 * inflated and its holder is stored as the view tag, and a reused cell gets its holder back from
 * that tag. Icons are loaded through GlideUtil from a URL that Utils.getImageUrl builds out of the
 * last path segment of the icon string.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.HelpCenterInfo;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionCategoryGridViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so getCount is zero until setCategoryData is called.
     */
    private List<HelpCenterInfo> mList = new ArrayList<>();

    public QuestionCategoryGridViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list by reference and redraws every cell.
     */
    public void setCategoryData(List<HelpCenterInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The tag set on the inflated cell is what lets a recycled convertView be cast back to its
        // holder.
        CategoryHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the cell's root layout parameters from the XML are not
            // applied.
            convertView = View.inflate(mContext, R.layout.question_category_item, null);
            holder = new CategoryHolder();
            holder.mCategoryImage = convertView.findViewById(R.id.categoryImage);
            holder.mCategoryName = convertView.findViewById(R.id.categoryName);
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }
        // The name and icon are each set when non-empty, and otherwise cleared.
        HelpCenterInfo info = mList.get(position);
        if (!TextUtils.isEmpty(info.getHelpCenterName())) {
            holder.mCategoryName.setText(info.getHelpCenterName());
        } else {
            holder.mCategoryName.setText("");
        }
        if (!TextUtils.isEmpty(info.getIcon())) {
            // Only the part after the last slash is used. Example: an icon of "a/b/c.png" splits
            // into three parts and passes "c.png" to getImageUrl. A string with no slash is used
            // as it is.
            String[] imgs = info.getIcon().split("/");
            // empty_img is passed as the fallback image for the load.
            GlideUtil.getInstance().displayImage(mContext, holder.mCategoryImage,
                    Utils.getImageUrl(imgs[imgs.length - 1]), R.mipmap.empty_img);
        } else {
            holder.mCategoryImage.setImageResource(R.mipmap.empty_img);
        }
        return convertView;
    }

    /**
     * Caches the two child views so that recycled cells skip findViewById.
     */
    class CategoryHolder {
        ImageView mCategoryImage;
        TextView mCategoryName;
    }
}
