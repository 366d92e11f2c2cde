package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.MessageNotificationBean;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知提醒
 */
public class MessageNotificationAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so the count is 0 before setData. Both the list and the context are read when
     * rows bind.
     */
    private List<MessageNotificationBean> mList = new ArrayList<>();

    public MessageNotificationAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationHolder(getView(parent,R.layout.message_notification_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationHolder notificationHolder = (NotificationHolder) holder;
        // onCusCreateViewHolder only ever creates NotificationHolder, so this cast holds.
        notificationHolder.setViewData(mList.get(position));
    }

    class NotificationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        ImageView mLogo;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.unread_flag)
        ImageView mUnreadFlag;

        public NotificationHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setViewData(MessageNotificationBean notificationBean) {
            if(!TextUtils.isEmpty(notificationBean.getTitle())) {
                mTitle.setText(notificationBean.getTitle());
            } else {
                mTitle.setText("");
            }

            if (!TextUtils.isEmpty(notificationBean.getContent())) {
                mContent.setText(notificationBean.getContent());
            } else {
                mContent.setText("");
            }

            // 0 is never a valid resource id, so a logo of 0 shows the default logo.
            if (notificationBean.getLogo() != 0) {
                GlideUtil.getInstance().displayImageID(mContext, mLogo, notificationBean.getLogo());
            } else {
                mLogo.setImageResource(R.mipmap.company_default);
            }
            // Both branches set visibility because a recycled holder keeps the unread flag of the
            // item it showed before.
            if (notificationBean.isShowUnread()) {
                mUnreadFlag.setVisibility(View.VISIBLE);
            } else {
                mUnreadFlag.setVisibility(View.GONE);
            }
        }
    }

    public void setData(List<MessageNotificationBean> list) {
        if (this.mList != null)
            this.mList.clear();
        // The adapter keeps the caller's list itself, not a copy; a null list would fail in
        // getCusItemCount.
        this.mList = list;
        notifyDataSetChanged();
    }
}
