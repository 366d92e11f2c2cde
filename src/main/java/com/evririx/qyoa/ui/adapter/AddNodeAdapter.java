/*
 * Shows a list of NodeInfo entries as rows that are linked one after another. Each row has a node
 * name, up to two joined people with name and avatar, extra views that depend on how many people
 * there are, and a swipe-to-reveal delete button. setNodeData fills the list and setEdit switches
 * edit mode, which controls swiping and the edit and delete buttons when a row is bound. Every
 * click is reported to the two listeners with the row position captured at bind time, and
 * removeData reports the changed list back through OnDeleteNodeListener. When a person has no
 * stored head URL, their avatar is fetched by user id on each bind.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.net.contract.JoinUserListInfo;
import com.evririx.qyoa.bean.net.contract.NodeInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnDeleteNodeListener;
import com.evririx.qyoa.listener.OnDeleteSelectPersonListener;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;
import com.evririx.qyoa.widget.swipreveallayout.SwipeRevealLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddNodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflation, image loading, user lookups and toasts.
     */
    private Context mContext;
    /**
     * Starts empty so getItemCount returns 0 before data arrives; setNodeData stores the caller's
     * list object itself, so changes made through either reference are seen by both.
     */
    private List<NodeInfo> mList = new ArrayList<>();
    private OnDeleteNodeListener<NodeInfo> mListener;
    /**
     * Read only inside setData, and setEdit does not notify, so rows already on screen keep their
     * old mode until they are rebound.
     */
    private boolean mIsEdit;
    private OnDeleteSelectPersonListener mPersonListener;

    public AddNodeAdapter(Context context) {
        this.mContext = context;
    }

    public void setEdit(boolean edit) {
        this.mIsEdit = edit;
    }

    public void setOnDeleteNodeListener(OnDeleteNodeListener listener) {
        this.mListener = listener;
    }

    public void setOnDeleteSelectPersonListener(OnDeleteSelectPersonListener listener) {
        this.mPersonListener = listener;
    }

    public void setNodeData(List<NodeInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * position must lie inside mList, or List.set throws; only that one row is rebound.
     */
    public void setChangeItem(int position,NodeInfo beanSelect) {
        mList.set(position,beanSelect);
        notifyItemChanged(position);
    }

    /**
     * attachToRoot is false, so the parent supplies layout params and RecyclerView adds the view
     * itself.
     */
    protected View getView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // There is a single row type, so the viewType argument is not used.
        return new AddNodeHolder(getView(viewGroup, R.layout.add_node_item));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AddNodeHolder holder = (AddNodeHolder) viewHolder;
        holder.setData(i, mList.get(i));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Besides the removal animation, a full rebind is requested because top and bottom visibility
     * and the captured click positions depend on each row's index. For example, removing row 2 of
     * 3 makes row 1 the last row, and its bottom view must then hide.
     */
    public void removeData(int i) {
        mList.remove(i);
        notifyItemRemoved(i);
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onRefreshView(mList);
        }
    }

    /**
     * Non-static inner class, so setData reads the adapter's mList, mIsEdit and listeners
     * directly.
     */
    class AddNodeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delete)
        TextView mDelete;
        @BindView(R.id.topView)
        View mTopView;
        @BindView(R.id.bottomView)
        View mBottomView;
        @BindView(R.id.personNodeRecycler)
        RecyclerView mPersonNodeRecycler;
        @BindView(R.id.nodeName)
        TextView mNodeName;
        @BindView(R.id.edNode)
        ImageView mEdNode;
        @BindView(R.id.close_swip)
        SwipeRevealLayout mCloseSwip;
        @BindView(R.id.personHead)
        ImageView mOnePersonHead;
        @BindView(R.id.personName)
        TextView mOnePersonName;
        @BindView(R.id.delete_node_person)
        LinearLayout mOneDeleteNodePerson;
        @BindView(R.id.personHeadTwo)
        ImageView mTwoPersonHead;
        @BindView(R.id.personNameTwo)
        TextView mTwoPersonName;
        @BindView(R.id.delete_node_personTwo)
        LinearLayout mTwoDeleteNodePerson;
        @BindView(R.id.personOne)
        FrameLayout mPersonOne;
        @BindView(R.id.personTwo)
        FrameLayout mPersonTwo;
        @BindView(R.id.styleViewOne)
        TextView mStyleViewOne;
        @BindView(R.id.styleViewTwo)
        TextView mStyleViewTwo;
        @BindView(R.id.allPersonView)
        FrameLayout mAddPersonView;

        public AddNodeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, NodeInfo beanInfo) {
            // For three rows: row 0 hides its top view, row 2 hides its bottom view and row 1
            // shows both. A single row hides both views.
            if (position == 0) {
                mTopView.setVisibility(View.GONE);
            } else {
                mTopView.setVisibility(View.VISIBLE);
            }

            if (position == (mList.size() - 1)) {
                mBottomView.setVisibility(View.GONE);
            } else {
                mBottomView.setVisibility(View.VISIBLE);
            }
            // An empty name leaves the TextView's current text as it is.
            if (!TextUtils.isEmpty(beanInfo.getNodeName())) {
                mNodeName.setText(beanInfo.getNodeName());
            }
            // Edit mode unlocks the swipe that uncovers mDelete and shows the edit and
            // person-delete buttons. The first delete button's visibility is decided again further
            // down.
            if (mIsEdit) {
                mCloseSwip.setLockDrag(false);
                mEdNode.setVisibility(View.VISIBLE);
                mTwoDeleteNodePerson.setVisibility(View.VISIBLE);
                mOneDeleteNodePerson.setVisibility(View.VISIBLE);

            } else {
                mCloseSwip.setLockDrag(true);
                mEdNode.setVisibility(View.GONE);
                mTwoDeleteNodePerson.setVisibility(View.GONE);
                mOneDeleteNodePerson.setVisibility(View.GONE);
            }

            // Reports the position and bean captured at this bind, then closes the swipe layout
            // with animation whether or not a listener is set.
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        mListener.onDeleteNode(position, beanInfo);
                    }
                    mCloseSwip.close(true);
                }
            });
            // A null join user list counts as no people, so every person view is hidden.
            int size = beanInfo.getJoinUserList() == null ? 0 : beanInfo.getJoinUserList().size();
            // For the first person, the alias name is preferred over the user name. The avatar
            // comes from userHead when present; otherwise the user is looked up by id and the
            // first result's imgUrl is loaded. Other response codes or empty data leave the avatar
            // unchanged.
            if (size >= 1) {
                JoinUserListInfo infoOne = beanInfo.getJoinUserList().get(0);

                if (!TextUtils.isEmpty(infoOne.getAliasName())) {
                    mOnePersonName.setText(infoOne.getAliasName());
                } else if (!TextUtils.isEmpty(infoOne.getUserName())) {
                    mOnePersonName.setText(infoOne.getUserName());
                }
                if (!TextUtils.isEmpty(infoOne.getUserHead())) {
                    GlideUtil.getInstance().displayImage(mContext, mOnePersonHead, Utils.getImageUrl(infoOne.getUserHead()), R.mipmap.defualt_head);
                } else {

                    Map<String, Object> mStringObjectHashMap = new HashMap<>();
                    // The id is sent under the "userIds" key.
                    mStringObjectHashMap.put("userIds", infoOne.getUserId());
                    UserInfoModel regModel = new UserInfoModel();
                    regModel.getUserInfoById(mContext, mStringObjectHashMap, new HttpListener<List<LoginInfo>>() {
                        @Override
                        public void onSuccess(int id, RespBean<List<LoginInfo>> result) {
                            if (result.getCode() == Common.RESPONSE_CODE) {
                                if (result.getData() != null && result.getData().size() > 0) {
                                    LoginInfo regResult = result.getData().get(0);
                                    GlideUtil.getInstance().displayImage(mContext, mOnePersonHead, Utils.getImageUrl(regResult.getImgUrl()), R.mipmap.defualt_head);
                                }
                            }
                        }
                    });

                }
            }
            // Same handling for the second person, at index 1.
            if (size >= 2) {
                JoinUserListInfo infoTwo = beanInfo.getJoinUserList().get(1);
                if (!TextUtils.isEmpty(infoTwo.getAliasName())) {
                    mTwoPersonName.setText(infoTwo.getAliasName());
                } else if (!TextUtils.isEmpty(infoTwo.getUserName())) {
                    mTwoPersonName.setText(infoTwo.getUserName());
                }

                if (!TextUtils.isEmpty(infoTwo.getUserHead())) {
                    GlideUtil.getInstance().displayImage(mContext, mTwoPersonHead, Utils.getImageUrl(infoTwo.getUserHead()), R.mipmap.defualt_head);
                } else {

                    Map<String, Object> mStringObjectHashMap = new HashMap<>();
                    mStringObjectHashMap.put("userIds", infoTwo.getUserId());
                    UserInfoModel regModel = new UserInfoModel();
                    regModel.getUserInfoById(mContext, mStringObjectHashMap, new HttpListener<List<LoginInfo>>() {
                        @Override
                        public void onSuccess(int id, RespBean<List<LoginInfo>> result) {
                            if (result.getCode() == Common.RESPONSE_CODE) {
                                if (result.getData() != null && result.getData().size() > 0) {
                                    LoginInfo regResult = result.getData().get(0);
                                    GlideUtil.getInstance().displayImage(mContext, mTwoPersonHead, Utils.getImageUrl(regResult.getImgUrl()), R.mipmap.defualt_head);
                                }
                            }
                        }
                    });

                }
            }

            // Visibility by count: 0 hides every person view; 1 shows only person one; 2 adds
            // person two and mStyleViewOne; 3 or more also shows mStyleViewTwo and mAddPersonView.
            if (size >= 1) {
                mPersonOne.setVisibility(View.VISIBLE);
            } else {
                mPersonOne.setVisibility(View.GONE);
            }

            if (size > 1) {
                mStyleViewOne.setVisibility(View.VISIBLE);
            } else {
                mStyleViewOne.setVisibility(View.GONE);
                mStyleViewTwo.setVisibility(View.GONE);
            }

            if (size >= 2) {
                mPersonTwo.setVisibility(View.VISIBLE);
            } else {
                mPersonTwo.setVisibility(View.GONE);
            }

            if (size > 2) {
                mStyleViewTwo.setVisibility(View.VISIBLE);
            } else {
                mStyleViewTwo.setVisibility(View.GONE);
            }
            if (size >= 3) {
                mAddPersonView.setVisibility(View.VISIBLE);
            } else {
                mAddPersonView.setVisibility(View.GONE);
            }
            // Shown in edit mode when there is more than one person. This overrides the mIsEdit
            // setting above.
            if (size == 1 || !mIsEdit) {
                mOneDeleteNodePerson.setVisibility(View.GONE);
            } else {
                mOneDeleteNodePerson.setVisibility(View.VISIBLE);
            }

            // With exactly one person, a click shows a warning toast and reports nothing;
            // otherwise it reports this row and person index 0.
            mOneDeleteNodePerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (size == 1) {
                        ToastUtil.showWarnToast(mContext, "请去编辑中编辑");
                        return;
                    }
                    if (null != mPersonListener) {
                        mPersonListener.onDeleteSelectPerson(position, 0);
                    }
                }
            });
            // Reports this row and person index 1 without checking the count.
            mTwoDeleteNodePerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (null != mPersonListener) {
                        mPersonListener.onDeleteSelectPerson(position, 1);
                    }
                }
            });
            // Asks the person listener to edit this node, passing the position and bean from this
            // bind.
            mEdNode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mPersonListener) {
                        mPersonListener.onCompileNode(position, beanInfo);
                    }
                }
            });
        }
    }
}
