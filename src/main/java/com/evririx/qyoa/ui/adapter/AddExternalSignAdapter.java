/*
 * Shows an ordered list of external signers in a RecyclerView, drawing each NodeInfo as a firm row
 * or a person row according to its item type. The adapter holds the caller's list by reference and
 * edits it in place when rows are dragged, swiped or deleted. After a drag it renumbers node
 * indexes and the "接收N" labels, then passes the list to the drag listener. Each holder's setData
 * reads its NodeInfo from the shared list by position, applies the edit-mode swipe lock, fills in
 * texts and images, and routes delete, detail and drag gestures to the OnExternalListener.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.net.contract.JoinUserListInfo;
import com.evririx.qyoa.bean.net.contract.NodeInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnAlreadyDragListener;
import com.evririx.qyoa.listener.OnDeleteNodeListener;
import com.evririx.qyoa.listener.OnExternalListener;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.SealSelectTypeUtils;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;
import com.evririx.qyoa.widget.drag_view.helper.MyItemTouchCallback;
import com.evririx.qyoa.widget.flowlayout.FlowLayout;
import com.evririx.qyoa.widget.swipreveallayout.SwipeRevealLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加外部签署
 */
public class AddExternalSignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements MyItemTouchCallback.ItemTouchAdapter {
    /**
     * These values must match what NodeInfo.getItemType returns, since getItemViewType passes that
     * value straight through.
     */
    private static final int PERSON_TYPE = 1;
    private static final int FIRM_TYPE = 0;

    /**
     * Replaced wholesale by setExternalList, which keeps the caller's list itself. As a result,
     * moves and removals here also change the caller's list.
     */
    private List<NodeInfo> mList = new ArrayList<>();

    private OnExternalListener mListener;

    private Context mContext;


    /**
     * Read only during binding, so a change made through setEdit takes effect when rows are next
     * bound.
     */
    private boolean mIsEdit;

    private OnDeleteNodeListener<NodeInfo> mNodeListener;

    private OnAlreadyDragListener mDragListener;

    public AddExternalSignAdapter(Context context) {
        mContext = context;
    }

    public void setOnExternalListener(OnExternalListener listener) {
        mListener = listener;
    }

    public void setEdit(boolean edit) {
        mIsEdit = edit;
    }

    public void setOnDeleteNodeListener(OnDeleteNodeListener nodeListener) {
        mNodeListener = nodeListener;
    }

    public void setOnAlreadyDragListener(OnAlreadyDragListener listener) {
        mDragListener = listener;
    }

    public void setExternalList(List<NodeInfo> list) {
        // The list is stored as given, without a copy, and notifyDataSetChanged rebinds every row
        // against it.
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type comes from getItemViewType, so it is the node's own item type. For
        // example, 0 inflates the firm layout and 1 inflates the person layout.
        switch (viewType) {
            case FIRM_TYPE:
                holder = new FirmHolder(getView(parent,R.layout.add_firm_sign_item));
                break;
            case PERSON_TYPE:
                holder = new PersonHolder(getView(parent,R.layout.add_person_sign_item));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Any type other than FIRM_TYPE is treated as a person row here.
        if (type == FIRM_TYPE) {
            FirmHolder firmHolder = (FirmHolder) holder;
            firmHolder.setData(position,holder);
        } else {
            PersonHolder personHolder = (PersonHolder) holder;
            personHolder.setData(position,holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onMove(int srcPosition, int targetPosition) {
        //数据交换
        if (srcPosition < targetPosition) {
            for (int i = srcPosition; i < targetPosition; i++) {
                Collections.swap(mList, i, i + 1);
                //接收位置交换
                int temp = mList.get(i).getNodeIndex();
                mList.get(i).setNodeIndex(mList.get(i + 1).getNodeIndex());
                mList.get(i + 1).setNodeIndex(temp);
            }
        } else {
            for (int i = srcPosition; i > targetPosition; i--) {
                Collections.swap(mList, i, i - 1);
                int temp = mList.get(i).getNodeIndex();
                mList.get(i).setNodeIndex(mList.get(i - 1).getNodeIndex());
                mList.get(i - 1).setNodeIndex(temp);
            }
        }
        // Only the source and target rows are rebound, which refreshes their "接收N" labels.
        notifyItemMoved(srcPosition, targetPosition);
        notifyItemChanged(srcPosition);
        notifyItemChanged(targetPosition);

        //重新设置接收位置
        for (int i = 0; i < mList.size(); i++) {
            NodeInfo nodeInfo = mList.get(i);
            nodeInfo.setAspect("接收" + (i + 1));
            mList.set(i,nodeInfo);
        }
        if (mDragListener != null) {
            // The listener receives the whole reordered list, including the renumbered indexes and
            // aspects.
            mDragListener.onAlreadyDrag(mList);
        }

    }

    @Override
    public void onSwiped(int position) {
        // A swipe removes the row without calling mNodeListener, unlike removeData.
        mList.remove(position);
        notifyItemRemoved(position);
    }

    protected View getView(ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the parent's layout params apply while the RecyclerView itself
        // attaches the view.
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    /**
     * 删除对应position的数据
     * @param position
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        // A full rebind after the removal gives every row new click listeners, because those
        // listeners capture their position at bind time.
        notifyDataSetChanged();
        if (mNodeListener != null) {
            // The delete listener receives the list after the removal.
            mNodeListener.onRefreshView(mList);
        }
    }

    /**
     * 刷新对应position的数据
     * @param position
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    class PersonHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delete)
        TextView mDelete;
        @BindView(R.id.acceptor)
        TextView mAcceptor;
        @BindView(R.id.friendHead)
        ImageView mPersonHead;
        @BindView(R.id.friendName)
        TextView mPersonName;
        @BindView(R.id.friendPhone)
        TextView mPersonPhone;
        @BindView(R.id.drag_item)
        LinearLayout mDragItem;
        @BindView(R.id.close_swip)
        SwipeRevealLayout mCloseSwip;
        @BindView(R.id.clickItem)
        LinearLayout mClickItem;
        @BindView(R.id.haveData)
        LinearLayout mHaveData;
        @BindView(R.id.notHaveData)
        TextView mPersonNotHaveData;
        /**
         * Records which joined user this holder last showed, so an avatar request that finishes
         * after the holder has been rebound to another row can be ignored.
         */
        private JoinUserListInfo mBoundInfo;

        public PersonHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(int position,RecyclerView.ViewHolder holder) {
            // The NodeInfo is read from the shared list at this position, so the list must not
            // have shrunk since the bind was requested.
            NodeInfo info = mList.get(position);
            if (info.isDrag()) {
                mDragItem.setVisibility(View.VISIBLE);
            } else {
                mDragItem.setVisibility(View.GONE);
            }
            // Swiping is locked outside edit mode, so the delete action can be revealed only while
            // editing.
            if (mIsEdit) {
                mCloseSwip.setLockDrag(false);
            } else {
                mCloseSwip.setLockDrag(true);
            }
            // Only the first joined user is shown. When that list is null or empty, the name,
            // phone, avatar and acceptor label are left as they were.
            if (info.getJoinUserList() != null && info.getJoinUserList().size() != 0) {
                JoinUserListInfo joinUserListInfo = info.getJoinUserList().get(0);
                // A missing user name switches the row to its empty-state text instead of the
                // detail block.
                if (!TextUtils.isEmpty(joinUserListInfo.getUserName())) {
                    mPersonName.setText(joinUserListInfo.getUserName());
                    mPersonNotHaveData.setVisibility(View.GONE);
                    mHaveData.setVisibility(View.VISIBLE);
                } else {
                    mPersonNotHaveData.setVisibility(View.VISIBLE);
                    mHaveData.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(joinUserListInfo.getPhone())) {
                    mPersonPhone.setText(joinUserListInfo.getPhone());
                } else {
                    mPersonPhone.setText("");
                }
                // Set before the avatar request starts, so the identity check in its callback
                // compares against this binding.
                mBoundInfo = joinUserListInfo;
                //头像
                if (!TextUtils.isEmpty(joinUserListInfo.getUserHead())) {
                    GlideUtil.getInstance().displayImage(mContext, mPersonHead, Utils.getImageUrl(joinUserListInfo.getUserHead()), R.mipmap.defualt_head);
                } else {
                    mPersonHead.setImageResource(R.mipmap.defualt_head);
                    Map<String,Object> map = new HashMap<>();
                    map.put("userIds",joinUserListInfo.getUserId());
                    UserInfoModel userInfoModel = new UserInfoModel();
                    userInfoModel.getUserInfoById(mContext, map, new HttpListener<List<LoginInfo>>() {
                        @Override
                        public void onSuccess(int requestId, RespBean<List<LoginInfo>> object) {
                            // The holder has been recycled for another row since this request was
                            // sent, so the result is dropped instead of overwriting that row's
                            // avatar.
                            if (mBoundInfo != joinUserListInfo) {
                                return;
                            }
                            // The avatar is updated only when the response code equals
                            // Common.RESPONSE_CODE and at least one user came back. In that case
                            // the first user's image URL is used.
                            if (object.getCode() == Common.RESPONSE_CODE) {
                                if (object.getData() != null && object.getData().size() > 0) {
                                    LoginInfo userInfo =  object.getData().get(0);
                                    GlideUtil.getInstance().displayImage(mContext, mPersonHead, Utils.getImageUrl(userInfo.getImgUrl()), R.mipmap.defualt_head);
                                }
                            }
                        }
                    });
                }
                // Labels are one-based, so position 0 reads "接收1".
                mAcceptor.setText("接收" + (position + 1));
            }
            //删除按钮
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is captured when the row is bound, so the listener gets the
                        // index from the last bind. true marks a delete, and the detail click
                        // passes false.
                        mListener.onItemClick(position,true);
                    }
                    mCloseSwip.close(true);
                }
            });
            //拖拽
            mDragItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        // The holder is passed on so the listener can start a drag for this row.
                        mListener.onDrag(position,holder);
                    }
                    // Returning true consumes the long press so no further long-click handling
                    // runs on this view.
                    return true;
                }
            });
            //点击详情
            mClickItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position,false);
                    }
                    mCloseSwip.close(true);
                }
            });
        }
    }

    class FirmHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delete)
        TextView mDelete;
        @BindView(R.id.acceptor)
        TextView mAcceptor;
        @BindView(R.id.firmImage)
        ImageView mFirmImage;
        @BindView(R.id.firmName)
        TextView mFirmName;
        @BindView(R.id.operatorTv)
        TextView mOperatorTv;
        @BindView(R.id.flowLayout)
        FlowLayout mFlowLayout;
        @BindView(R.id.drag_item)
        LinearLayout mDragItem;
        @BindView(R.id.close_swip)
        SwipeRevealLayout mCloseSwip;
        @BindView(R.id.clickItem)
        LinearLayout mClickItem;
        @BindView(R.id.notHaveData)
        TextView mNotHaveData;
        @BindView(R.id.haveData)
        LinearLayout mHaveData;

        public FirmHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(int position,RecyclerView.ViewHolder holder) {
            // Firm rows follow the same drag-visibility and edit-lock rules as person rows.
            NodeInfo info = mList.get(position);
            if (info.isDrag()) {
                mDragItem.setVisibility(View.VISIBLE);
            } else {
                mDragItem.setVisibility(View.GONE);
            }
            if (mIsEdit) {
                mCloseSwip.setLockDrag(false);
            } else {
                mCloseSwip.setLockDrag(true);
            }
            //删除
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position,true);
                    }
                    mCloseSwip.close(true);
                }
            });

            //点击item
            mClickItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position,false);
                    }
                    mCloseSwip.close(true);
                }
            });
            //拖拽
            mDragItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        mListener.onDrag(position,holder);
                    }
                    return true;
                }
            });
            // Firm details are filled only when at least one joined user exists. The first joined
            // user is treated as the operator, while the firm name comes from the node itself.
            if (info.getJoinUserList() != null && info.getJoinUserList().size() != 0) {
                JoinUserListInfo joinUserListInfo = info.getJoinUserList().get(0);
                // An empty subject name shows the empty-state text in place of the detail block.
                if (!TextUtils.isEmpty(info.getSubjectName())) {
                    mFirmName.setText(info.getSubjectName());
                    mHaveData.setVisibility(View.VISIBLE);
                    mNotHaveData.setVisibility(View.GONE);
                } else {
                    mHaveData.setVisibility(View.GONE);
                    mNotHaveData.setVisibility(View.VISIBLE);
                }
                //经办人
                String operatorString = "";
                if (!TextUtils.isEmpty(joinUserListInfo.getUserName())) {
                    operatorString += "经办人:" + joinUserListInfo.getUserName();
                }
                if (!TextUtils.isEmpty(joinUserListInfo.getPhone())) {
                    operatorString += " 账号:" + joinUserListInfo.getPhone();
                }
                mOperatorTv.setText(operatorString);
                //接收位置
                mAcceptor.setText("接收" + (position + 1));
                //企业图标
                if (!TextUtils.isEmpty(info.getImageUrl())) {
                    GlideUtil.getInstance().displayImage(mContext, mFirmImage, Utils.getImageUrl(info.getImageUrl()), R.mipmap.company_default);
                }

                //印章和签名标签
                mFlowLayout.removeAllViews();
                if (info.getFlowText() != null) {
                    // Each flow text entry becomes one tag, with its display text taken from
                    // SealSelectTypeUtils.getSignRequest.
                    for (int i = 0;i < info.getFlowText().size();i++) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.already_select_person_item,mFlowLayout,false);
                        TextView alreadySelectTv = view.findViewById(R.id.alreadySelectPerson);
                        // setTextSize with a single argument uses scaled pixels, so the tags
                        // follow the user's font scale.
                        alreadySelectTv.setTextSize(10);
                        alreadySelectTv.setText(SealSelectTypeUtils.getSignRequest(info.getFlowText().get(i)));
                        mFlowLayout.addView(alreadySelectTv);
                    }
                }
            }
        }
    }
}
