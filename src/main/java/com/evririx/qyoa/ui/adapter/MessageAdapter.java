/*
 * Lists messages as RecyclerView rows, marking unread ones and labelling each by its type.
 * setMessageAdapter swaps in the list, and each bind fills one row from the entry at its position.
 * updateItem marks an entry read and rebinds that row so its unread flag disappears.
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
import com.evririx.qyoa.bean.abandon.MessageListInfo;
import com.evririx.qyoa.bean.info.MessageContentInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Replaced by setMessageAdapter; updateItem changes entries in it in place.
     */
    private List<MessageListInfo> mList = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.mContext = context;
        setEmptyContent("暂无消息");
    }

    public void setMessageAdapter(List<MessageListInfo> messageAdapter) {
        this.mList = messageAdapter;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(getView(parent, R.layout.message_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageHolder messageHolder = (MessageHolder) holder;
        messageHolder.setData(position, mList.get(position));
    }

    public class MessageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.unread_flag)
        ImageView mUnreadFlag;
        @BindView(R.id.messageTitle)
        TextView mMessageTitle;
        @BindView(R.id.messageTime)
        TextView mMessageTime;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.messageContent)
        TextView mMessageContent;
        @BindView(R.id.lookDetail)
        LinearLayout mLookDetail;


        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position, MessageListInfo info) {
            // The content object is read unconditionally, so every entry is expected to carry one.
            final MessageContentInfo infoItem=info.getContent();
            // Status 2 means read and hides the flag; any other status, including before
            // updateItem runs, shows it.
            if (info.getStatus() == 2) {
                mUnreadFlag.setVisibility(View.GONE);
            } else {
                mUnreadFlag.setVisibility(View.VISIBLE);
            }
            String typeStr = "";
            String type = info.getType();

            // Comparing from the literal side keeps a null type from throwing, and a null type
            // then falls into the other-messages label.
            if ("oa".equals(type)) {
                typeStr = "审批消息";
            } else if ("audit_sign".equals(type)) {
                typeStr = "审签消息";
            } else if ("system".equals(type)) {
                typeStr = "系统消息";
            } else {
                typeStr = "其他消息";
            }
            mMessageTitle.setText(typeStr);

            // Empty or null fields become empty text, so a reused row does not keep the previous
            // message's values.
            mName.setText(!TextUtils.isEmpty(infoItem.getNickName()) ? infoItem.getNickName() : "");

            mMessageContent.setText(!TextUtils.isEmpty(infoItem.getContent()) ? infoItem.getContent() : "");

            mMessageTime.setText(!TextUtils.isEmpty(info.getCreateDate()) ? info.getCreateDate() : "");

            // The detail link shows only when the tags are non-empty and not "undo".
            if (!TextUtils.isEmpty(info.getTags())) {
                if (info.getTags().equals("undo")) {
                    mLookDetail.setVisibility(View.GONE);
                } else {
                    mLookDetail.setVisibility(View.VISIBLE);
                }
            } else {
                mLookDetail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the entry at position to status 2 and redraws only that row; the position must lie
     * within the list.
     */
    public void updateItem(int position) {
        mList.get(position).setStatus(2);
        notifyItemChanged(position);
    }
}
