/*
 * Lists notification settings, each row showing a name and an on/off switch. setNotificationData
 * swaps in the list and redraws. On bind, the holder sets the switch from the bean with its
 * listener detached, then attaches a new listener that reports user toggles as the row's position
 * and bean.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.NotificationContentBean;
import com.evririx.qyoa.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知适配器
 **/

public class NotificationSettingAdapter extends BaseAdapter {
    //上下文
    private Context mContext;
    //数据源
    private List<NotificationContentBean> mList = new ArrayList<>();
    //点击监听
    private OnSwitchClickListener mListener;

    public NotificationSettingAdapter(Context context){
        this.mContext = context;
    }

    //赋值数据
    public void setNotificationData(List<NotificationContentBean>dataList){
        // Replaces the field with the given list, which must not be null because getCusItemCount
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
        return new NotificationHolder(getView(parent,R.layout.notification_setting_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationHolder notificationHolder = (NotificationHolder) holder;
        notificationHolder.setData(position,mList.get(position));
    }

    public class NotificationHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.notificationName)
        TextView mNotificationName;
        @BindView(R.id.notificationSwitch)
        Switch mNotificationSwitch;

        public NotificationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(int position, NotificationContentBean bean){
            // An empty or null name clears the label, so a reused row shows no stale text.
            if (!TextUtils.isEmpty(bean.getName())){
                mNotificationName.setText(bean.getName());
            }else {
                mNotificationName.setText("");
            }
            // The previous bind's listener is removed first, so redrawing a row sends nothing.
            mNotificationSwitch.setOnCheckedChangeListener(null);
            // Only a value of 1 turns the switch on; 0 or any other value leaves it off.
            if (bean.getChecked() == 1){
                mNotificationSwitch.setChecked(true);
            }else {
                mNotificationSwitch.setChecked(false);
            }
            // Attached after setChecked so that only later toggles reach it. It reports the
            // position and bean captured at this bind. isChecked goes only to the log, and the
            // bean's checked value is left as it was.
            mNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    LogUtils.i("xyz===>"+isChecked);
                    // mListener is read when the switch changes, so a listener set after binding
                    // still gets the event.
                    if (mListener != null){
                        mListener.onSwitchClick(position,bean);
                    }
                }
            });
        }
    }

    public void setOnSwitchClickListener(OnSwitchClickListener listener){
        this.mListener = listener;
    }

    public interface OnSwitchClickListener{
        void onSwitchClick(int position,NotificationContentBean contentBean);
    }
}
