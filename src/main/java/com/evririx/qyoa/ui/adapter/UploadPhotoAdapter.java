/*
 * Shows photos in order, each with a number and a delete button, followed by one tile for adding
 * more. mPhotoList holds the order: deletes, drags and swipes change it in place, and deletes and
 * moves hand that same list to the listener. Drag and swipe arrive through onMove and onSwiped. A
 * long press on a photo passes its holder to onItemDrag.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.ProblemFlagBean;
import com.evririx.qyoa.util.glide.GlideUtil;
import com.evririx.qyoa.widget.drag_view.helper.MyItemTouchCallback;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 相册上传
 */
public class UploadPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MyItemTouchCallback.ItemTouchAdapter {
    private Context mContext;
    private ArrayList<ProblemFlagBean> mPhotoList = new ArrayList<>();
    /**
     * (1 << 31) overflows to Integer.MIN_VALUE, and subtracting 1 wraps to Integer.MAX_VALUE, so
     * by default there is no cap.
     */
    private int mMaxSize = (1 << 31) - 1;// 最大上传图片数量
    private OnPhotoAdapterListener mListener;

    public UploadPhotoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setMaxSize(int mMaxSize) {
        this.mMaxSize = mMaxSize;
    }

    public interface OnPhotoAdapterListener {
        void onItemAddClick();

        void onItemDrag(int position, RecyclerView.ViewHolder holder);

        void onItemRefreshData(ArrayList<ProblemFlagBean> list);
    }

    public void setPhotoData(ArrayList<ProblemFlagBean> photoList) {
        mPhotoList = photoList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(getView(parent, R.layout.upload_photo_item));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PhotoHolder) holder).setData(position, holder);
    }

    @Override
    public int getItemCount() {
        // One row more than the photos, for the add tile, capped by mMaxSize. With a cap of 9, 3
        // photos give 4 rows, while 9 photos give 9 rows and the add tile no longer shows.
        int count = mPhotoList.size() + 1;
        return Math.min(mMaxSize, count);
    }

    class PhotoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photoImg)
        ImageView mPhotoImg;
        @BindView(R.id.deletePhoto)
        ImageView mDeletePhoto;
        @BindView(R.id.photoNum)
        TextView mPhotoNum;
        @BindView(R.id.continueAdd)
        ImageView mContinueAdd;
        @BindView(R.id.photoFl)
        FrameLayout mPhotoFl;

        public PhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, RecyclerView.ViewHolder holder) {
            // 是否已经上传图片
            boolean hasPhoto = position < mPhotoList.size();
            // The row at index mPhotoList.size() is the add tile; every lower index is a photo.
            mPhotoFl.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
            mContinueAdd.setVisibility(hasPhoto ? View.GONE : View.VISIBLE);
            mPhotoNum.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);

            if (hasPhoto) {
                ProblemFlagBean bean = mPhotoList.get(position);
                GlideUtil.getInstance().displayImage(mContext, mPhotoImg, bean.getFlag(), R.mipmap.empty_img);
                // Numbers are 1-based: position 0 shows "1 ".
                mPhotoNum.setText((position + 1) + " ");
            }
            // 继续添加
            mContinueAdd.setOnClickListener(new View.OnClickListener() {
                // Listeners are set on every bind because recycled holders move between rows; each
                // one captures the position and holder of this binding.
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemAddClick();
                    }
                }
            });
            // 拖动
            mPhotoImg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mListener != null) {
                        mListener.onItemDrag(position, holder);
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
            // 删除
            mDeletePhoto.setOnClickListener(new View.OnClickListener() {
                // Removes the photo at the captured position, then rebinds every row so numbers
                // and captured positions follow the new order.
                @Override
                public void onClick(View v) {
                    // 删除
                    mPhotoList.remove(position);
                    // 刷新
                    notifyDataSetChanged();
                    // 监听
                    if (mListener != null) {
                        mListener.onItemRefreshData(mPhotoList);
                    }
                }
            });
        }
    }

    /**
     * A drop on the add tile or beyond returns early, leaving list and rows as they are.
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        // 最后一张数据为添加按钮（不能拖动）
        if (toPosition >= mPhotoList.size()) {
            return;
        }
        // Adjacent swaps carry the dragged photo one step at a time: moving 0 to 2 swaps (0,1)
        // then (1,2), so photo A ends at 2 and the two photos after it shift up by one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mPhotoList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mPhotoList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        // The payload rebinds the moved rows in place, so their numbers and delete positions follow
        // the new order without ending the drag.
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(toPosition - fromPosition) + 1, "move");
        if (mListener != null) {
            mListener.onItemRefreshData(mPhotoList);
        }
    }

    @Override
    public void onSwiped(int position) {
        mPhotoList.remove(position);
        notifyItemRemoved(position);
    }

    protected View getView(ViewGroup parent, int itemLayout) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params for the inflated root.
        return LayoutInflater.from(mContext).inflate(itemLayout, parent, false);
    }

    public void setOnPhotoAdapterListener(OnPhotoAdapterListener listener) {
        mListener = listener;
    }
}
