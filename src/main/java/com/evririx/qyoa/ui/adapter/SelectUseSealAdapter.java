/*
 * Shows the chosen people (PersonBookBean) followed by one add cell, capped at MAX cells.
 * getItemCount and getItemViewType together decide where the add cell appears, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder wires each cell's clicks to setImageClick.
 * setImageClick forwards a type constant and the position to OnImageClickListener. Photo cells
 * report TYPE_PHOTO for the image and TYPE_DELETE for the delete button; the add cell reports
 * TYPE_ADD.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.PersonBookBean;

import java.util.ArrayList;

public class SelectUseSealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    SelectUseSealAdapter.OnImageClickListener mListener;

    public interface OnImageClickListener {
        /**
         * type is one of TYPE_ADD, TYPE_PHOTO or TYPE_DELETE, and position is the position
         * captured when the cell was bound.
         */
        void onImageClick(int type, int position);
    }

    private LayoutInflater inflater;//加载布局

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    /**
     * TYPE_DELETE is never returned as a view type; it only tags clicks on a photo cell's delete
     * button.
     */
    public static final int TYPE_DELETE = 3;

    public void setOnImageClickListener(SelectUseSealAdapter.OnImageClickListener listener) {
        mListener = listener;

    }

    private ArrayList<PersonBookBean> photoPaths = new ArrayList<PersonBookBean>();

    /**
     * Caps the total number of cells, add cell included.
     */
    public static final int MAX = 10;//最多显示几个

    public SelectUseSealAdapter(Context mContext, ArrayList<PersonBookBean> photoPaths) {
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // 根据不同的item加载不同的布局
        switch (viewType) {
            case TYPE_PHOTO:

                View view = inflater.inflate(R.layout.select_seal_use_item, viewGroup, false);
                holder = new SelectUseSealAdapter.PhotoViewHolder(view);
                break;
            case TYPE_ADD://1

                View view2 = inflater.inflate(R.layout.add_seal_use, viewGroup, false);
                holder = new SelectUseSealAdapter.AddPhotoHolder(view2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The view type decides how the holder is cast, so it must match what onCreateViewHolder
        // built for the same position.
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_PHOTO) {
            SelectUseSealAdapter.PhotoViewHolder contentHolder = (SelectUseSealAdapter.PhotoViewHolder) holder;
            PersonBookBean path = photoPaths.get(position);

            contentHolder.contactsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setImageClick(TYPE_PHOTO, position);
                }
            });
            contentHolder.deleteContacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setImageClick(TYPE_DELETE, position);
                }
            });
        } else {
            SelectUseSealAdapter.AddPhotoHolder addHolder = (SelectUseSealAdapter.AddPhotoHolder) holder;
            addHolder.addPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setImageClick(TYPE_ADD, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One cell more than the list, for the add cell, but never above MAX: 3 people give 4
        // cells, 9 give 10, and 10 or more give 10, which pushes the add cell out.
        return photoPaths.size() + 1 > MAX ? MAX : photoPaths.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {

        // The add cell sits right after the last person, at position photoPaths.size(). With 9
        // people that is position 9, an add cell; with 10 or more, only positions 0 to 9 exist, so
        // every visible cell is a photo.
        return position == photoPaths.size() && position != MAX ? TYPE_ADD : TYPE_PHOTO;
    }

    private void setImageClick(int type, int position) {
        if (mListener != null) {
            mListener.onImageClick(type, position);
        }
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView contactsImage;//普通布局上面的ImageView
        private ImageView deleteContacts;//普通布局上面的ImageView
        private TextView mContactsName;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            contactsImage = itemView.findViewById(R.id.contactsImage);

            deleteContacts = itemView.findViewById(R.id.deleteContacts);

            mContactsName = itemView.findViewById(R.id.contactsName);

        }
    }

    public static class AddPhotoHolder extends RecyclerView.ViewHolder {

        ImageView addPhoto;

        public AddPhotoHolder(View itemView) {
            super(itemView);
            addPhoto = itemView.findViewById(R.id.addPhoto);

        }
    }
}
