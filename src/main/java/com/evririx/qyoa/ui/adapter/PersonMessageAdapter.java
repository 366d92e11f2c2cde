/*
 * Shows message categories as expandable rows. Each row has a header with an icon and name, plus a
 * nested list of that category's messages that is visible only while the bean is open. Tapping the
 * header flips the bean's open flag in clickOpen and redraws just that row, which reads the flag
 * again to pick the arrow and the visibility.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.PersonMessageBean;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人消息适配器
 **/

public class PersonMessageAdapter extends BaseAdapter {
    //数据源
    private List<PersonMessageBean> mList = new ArrayList<>();
    //上下文
    private Context mContext;

    public PersonMessageAdapter(Context context){
        this.mContext = context;
    }

    //赋值
    public void setMessageData(List<PersonMessageBean> dataList){
        // The given list replaces the field and must not be null, since the item count calls size
        // on it.
        this.mList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(getView(parent,R.layout.person_message_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageHolder messageHolder = (MessageHolder) holder;
        messageHolder.setData(position,mList.get(position));
    }

    class MessageHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.messageImage)
        ImageView mMessageImage;
        @BindView(R.id.messageName)
        TextView mMessageName;
        @BindView(R.id.messageRecycler)
        RecyclerView mMessageRecycler;
        @BindView(R.id.messageView)
        LinearLayout mMessageView;
        @BindView(R.id.messageCategory)
        LinearLayout mMessageCategory;
        @BindView(R.id.openStatus)
        ImageView mOpenStatus;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(int position,PersonMessageBean bean){
            // The arrow and the message area both follow the bean's open flag, so every rebind
            // restores the right state in recycled rows.
            if (bean.isOpen()) {
                //如果为开启状态
                mOpenStatus.setImageResource(R.mipmap.close_arrows);
                mMessageView.setVisibility(View.VISIBLE);
            } else {
                //如果为关闭状态
                mOpenStatus.setImageResource(R.mipmap.open_arrows);
                mMessageView.setVisibility(View.GONE);
            }
            // A fresh inner adapter and a vertical layout manager are created on every bind and
            // filled from the bean's message list.
            PersonMessageContentAdapter messageAdapter = new PersonMessageContentAdapter(mContext);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.VERTICAL);
            mMessageRecycler.setLayoutManager(manager);
            mMessageRecycler.setAdapter(messageAdapter);
            messageAdapter.setContentData(bean.getMessageList());

            if (!TextUtils.isEmpty(bean.getCategoryName())){
                mMessageName.setText(bean.getCategoryName());
            } else {
                mMessageName.setText("");
            }
            // Loads the icon URL as given, passing the empty image resource as the default.
            GlideUtil.getInstance().displayImage(mContext,mMessageImage,bean.getIcon(), R.mipmap.empty_img);

            mMessageCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position and bean captured at this bind.
                    clickOpen(position,bean);
                }
            });
        }

    }

    /**
     * Toggles the open flag on the bean object itself, then stores that bean back at the same
     * position.
     */
    private void clickOpen(int position,PersonMessageBean bean){
        //如果为开启状态
        if (bean.isOpen()){
            bean.setOpen(false);
        }else {
            //如果为关闭状态
            bean.setOpen(true);
        }
        mList.set(position,bean);
        // Rebinds only this row, which reruns setData and switches the arrow and visibility to the
        // new state.
        notifyItemChanged(position);
    }
}
