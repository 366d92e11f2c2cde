/*
 * Shows a list of person messages in a RecyclerView through the project's BaseNotEmptyAdapter
 * hooks, one row per message. The caller hands in the list with setContentData, the row count
 * follows its size, and each bind passes the message at that position to the holder, which writes
 * a name line and a content line. The holder's views are attached by ButterKnife when the holder
 * is built.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseNotEmptyAdapter;
import com.evririx.qyoa.bean.info.PersonMessageInfo;

import java.util.ArrayList;
import java.util.List;

public class PersonMessageContentAdapter extends BaseNotEmptyAdapter {
    private Context mContext;
    /**
     * Starts empty so the count is zero before any data arrives, rather than failing on a null
     * list.
     */
    private List<PersonMessageInfo> mList = new ArrayList<>();

    public PersonMessageContentAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list by reference instead of copying it, so later edits to that list show
     * up on the next redraw; a null list would make getCusItemCount throw.
     */
    public void setContentData(List<PersonMessageInfo> list){
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup viewGroup, int i) {
        // getView comes from the base adapter and builds the row from the message-content item
        // layout.
        return new ContentHolder(getView(viewGroup, R.layout.person_message_content_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ContentHolder holder = (ContentHolder) viewHolder;
        // Positions follow the list directly, so position i always shows mList.get(i).
        holder.setData(i, mList.get(i));
    }

    /**
     * Holds the two text views of one row, which are reused as rows scroll.
     */
    class ContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.messageContentName)
        TextView mMessageContentName;
        @BindView(R.id.messageContent)
        TextView mMessageContent;

        public ContentHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; until this runs, both fields are null.
            ButterKnife.bind(this, itemView);
        }

        /**
         * The name is written only when it is non-empty, and cleared otherwise. Empty content is
         * never left blank: it gets a fixed placeholder string instead.
         */
        public void setData(int i, PersonMessageInfo info) {
            if (!TextUtils.isEmpty(info.getMessageName())) {
                mMessageContentName.setText(info.getMessageName());
            } else {
                mMessageContentName.setText("");
            }
            if (!TextUtils.isEmpty(info.getMessageContent())) {
                mMessageContent.setText(info.getMessageContent());
            } else {
                mMessageContent.setText("无");
            }
        }
    }
}
