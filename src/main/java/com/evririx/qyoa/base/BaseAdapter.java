/*
 * Base RecyclerView adapter that shows a single placeholder row when the subclass reports no
 * items. getItemCount asks getCusItemCount, records the result in isEmpty and returns 1 for an
 * empty list. getItemViewType reads isEmpty, so every position is either TYPE_EMPTY or TYPE_DATA.
 * Data rows are created and bound by the subclass hooks. The empty row is inflated from
 * state_layout_empty and filled from title, mImage and the placeholder flag.
 */
package com.evririx.qyoa.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;

public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_EMPTY = -1;
    public static final int TYPE_DATA = 0;
    /**
     * Overwritten on every getItemCount call, so a value set through isEmpty(boolean) lasts only
     * until the next count.
     */
    public boolean isEmpty = false;
    //空数据显示内容
    private String title = "暂无数据";

    private int mImage = R.mipmap.not_have_contract_iv;

    /**
     * When true, the empty row hides both its image and text and stays blank. getItemCount resets
     * it whenever there is data, so it must be set again before the next empty display.
     */
    private boolean mIsPlaceHolder;
    private int mPlaceHolderImage = R.mipmap.empty_img;

    public void setEmptyContent(String message) {
        title = message;
    }

    public void setEmptyImage(int image) {
        mImage = image;
    }

    public void setPlaceHolder(boolean isShow) {
        mIsPlaceHolder = isShow;
    }

    public void isEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty ? TYPE_EMPTY : TYPE_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (getItemViewType(viewType)) {
            case TYPE_EMPTY:
                return new EmptyHolder(getView(parent, R.layout.state_layout_empty));
            case TYPE_DATA:
                return onCusCreateViewHolder(parent, viewType);
        }
        // Reached only if the type is neither TYPE_EMPTY nor TYPE_DATA.
        return null;
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_empty)
        public LinearLayout layout_empty;

        @BindView(R.id.empty_view_content)
        Button empty_view_content;

        @BindView(R.id.not_have_data)
        ImageView mNotHaveData;

        public EmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_EMPTY:
                EmptyHolder normalHolder = (EmptyHolder) holder;
                normalHolder.layout_empty.setVisibility(View.VISIBLE);
                normalHolder.empty_view_content.setText(title);
                // Placeholder mode hides the image and text but leaves layout_empty visible, so
                // the row still takes up space.
                if (mIsPlaceHolder) {
                    normalHolder.mNotHaveData.setVisibility(View.GONE);
                    normalHolder.empty_view_content.setVisibility(View.GONE);
                } else {
                    normalHolder.mNotHaveData.setImageResource(mImage);
                    normalHolder.mNotHaveData.setVisibility(View.VISIBLE);
                    normalHolder.empty_view_content.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_DATA:
                onCusBindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Example: getCusItemCount()==0 gives isEmpty=true and one empty row at position 0, while
        // 3 gives three data rows and turns placeholder mode off.
        if (getCusItemCount() == 0) {
            isEmpty = true;
            return 1;
        } else {
            isEmpty = false;
            mIsPlaceHolder = false;
            return getCusItemCount();
        }
    }

    public abstract RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getCusItemCount();

    protected View getView(ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the parent's layout params apply but RecyclerView itself adds
        // the view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
