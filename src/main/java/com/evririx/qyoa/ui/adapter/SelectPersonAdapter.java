/*
 * Lists address-book contacts in a RecyclerView with a tick icon per row, for picking one or
 * several people. setPersonData replaces the list without notifying the adapter.
 * PersonHolder.setData fills in the name, phone and avatar, and when a bean has no avatar URL it
 * asks UserInfoModel for one. A row tap only reports to OnSelectPersonListener; setSelectPosition
 * toggles a pick and keeps mSelectList in step, and removeSelectPerson undoes a pick through the
 * index stored in the bean.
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
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnSelectPersonListener;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPersonAdapter extends BaseAdapter {
  private Context mContext;

  private List<PersonBookBean> mList = new ArrayList<>();
  /**
   * Ticked beans. setSelectPersonList makes the caller's list object this field, so adds and
   * removes here show up in the caller's list.
   */
  private List<PersonBookBean> mSelectList = new ArrayList<>();
  private boolean mIsMultipleChoice = false;
  /**
   * Starts at 0 and holds the index of the last bean passed to setSelectPosition.
   */
  private int mSelectPosition;
  /**
   * Written into each bound bean via setSelectType; setData compares it with "firmMemberType".
   */
  private String mSelectPersonType = "";
  private OnSelectPersonListener mListener;

  public SelectPersonAdapter(Context context) {
    mContext = context;
  }

  public void setSelectPersonType(String type) {
    mSelectPersonType = type;
  }

  public void setSelectPersonList(List<PersonBookBean> list) {
    mSelectList = list;
  }

  /**
   * 是否多选联系人
   */
  public void setMultipleChoice(boolean isChoice) {
    this.mIsMultipleChoice = isChoice;
  }

  public void setOnSelectPersonListener(OnSelectPersonListener listener) {
    mListener = listener;
  }

  public void setPersonData(List<PersonBookBean> list) {
    LogUtils.e("dev       ========>");
    this.mList = list;
  }

  @Override
  public int getCusItemCount() {
    return mList.size();
  }

  @Override
  public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
    return new PersonHolder(getView(parent, R.layout.select_person_item));
  }

  @Override
  public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((PersonHolder) holder).setData(position, mList.get(position));
  }

  /**
   * 选中联系人
   *
   * @param position :联系人在列队中的索引
   * @param bean     :联系人
   */
  public void setSelectPosition(int position, PersonBookBean bean) {
    if (bean.isSelect()) {
      bean.setSelect(false);
    } else {
      bean.setSelect(true);
    }

    // The index is kept in the bean so that removeSelectPerson can find its row without searching
    // mList.
    bean.setPosition(position);
    if (bean.isSelect()) {
      mSelectList.add(bean);
    } else {
      // List.remove drops the first element equal to bean by its equals method.
      mSelectList.remove(bean);
    }
    mList.set(position, bean);
    notifyItemChanged(position);

    // In single-choice mode, tapping another row unticks the previous row and removes its bean.
    // For example, picking 5 after 2 leaves only the bean at 5 in mSelectList.
    if (!mIsMultipleChoice && mSelectPosition != -1) {
      if (mSelectPosition != position) {
        // 当前选中的position不相等时
        PersonBookBean b = mList.get(mSelectPosition);
        mSelectList.remove(b);
        b.setSelect(false);
        mList.set(mSelectPosition, b);
        notifyItemChanged(mSelectPosition);
      }
    }

    mSelectPosition = position;
  }

  /**
   * 删除已经选中的联系人
   */
  public void removeSelectPerson(PersonBookBean bean) {
    int position = bean.getPosition();
    // Returns with no change when the stored index is past the current list, for example index 7
    // with 5 rows.
    if (position >= mList.size()) {
      return;
    }
    if (bean.isSelect()) {
      bean.setSelect(false);
    }
    mList.set(position, bean);
    mSelectList.remove(bean);
    notifyItemChanged(position);
  }

  class PersonHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.select_person_iv)
    ImageView mSelectPersonIv;
    @BindView(R.id.select_person)
    LinearLayout mSelectPerson;
    @BindView(R.id.friendHead)
    ImageView mFriendHead;
    @BindView(R.id.friendName)
    TextView mFriendName;
    @BindView(R.id.friendPhone)
    TextView mFriendPhone;
    @BindView(R.id.letter)
    TextView mLetter;

    /**
     * The bean last bound to this holder; the avatar callback checks it against its own bean.
     */
    private PersonBookBean mBoundBean;

    public PersonHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void setData(int position, PersonBookBean bookBean) {
      mBoundBean = bookBean;
      // Both branches choose the name the same way: the alias first, then the user name, else
      // empty text.
      if (mSelectPersonType.equals("firmMemberType")) {
        if (!TextUtils.isEmpty(bookBean.getAliasName())) {
          mFriendName.setText(bookBean.getAliasName());
        } else {
          if (!TextUtils.isEmpty(bookBean.getUserName())) {
            mFriendName.setText(bookBean.getUserName());
          } else {
            mFriendName.setText("");
          }
        }
      } else {
        if (!TextUtils.isEmpty(bookBean.getAliasName())) {
          mFriendName.setText(bookBean.getAliasName());
        } else {
          if (!TextUtils.isEmpty(bookBean.getUserName())) {
            mFriendName.setText(bookBean.getUserName());
          } else {
            mFriendName.setText("");
          }
        }

      }
      bookBean.setSelectType(mSelectPersonType);

      if (bookBean.isSelect()) {
        mSelectPersonIv.setImageResource(R.mipmap.select);
      } else {
        mSelectPersonIv.setImageResource(R.mipmap.normal);
      }

      //显示头像
      if (!TextUtils.isEmpty(bookBean.getImgUrl())) {
        GlideUtil.getInstance().displayImage(mContext, mFriendHead, Utils.getImageUrl(bookBean.getImgUrl()), R.mipmap.defualt_head);
      } else {
        // Shows the default head at once, then requests the user's info by userId. The image of
        // the first returned LoginInfo replaces the default only if the code equals
        // Common.RESPONSE_CODE and the data list is non-empty. Only onSuccess is handled here.
        mFriendHead.setImageResource(R.mipmap.defualt_head);
        //获取用户信息
        Map<String, Object> userMap = new HashMap<>();
        userMap.put("userIds", bookBean.getUserId());
        UserInfoModel userInfoModel = new UserInfoModel();
        userInfoModel.getUserInfoById(mContext, userMap, new HttpListener<List<LoginInfo>>() {
          @Override
          public void onSuccess(int code, RespBean<List<LoginInfo>> userModelData) {
            // The holder may have been rebound to another bean while the request ran; in that case
            // this reply is ignored, so a recycled row does not show a stale avatar.
            if (mBoundBean != bookBean) {
              return;
            }
            if (userModelData.getCode() == Common.RESPONSE_CODE){
              if (userModelData.getData() != null && userModelData.getData().size() > 0) {
                LoginInfo info = userModelData.getData().get(0);
                GlideUtil.getInstance().displayImage(mContext, mFriendHead, Utils.getImageUrl(info.getImgUrl()), R.mipmap.defualt_head);
              }
            }
          }
        });
      }

      if (!TextUtils.isEmpty(bookBean.getAuthenPhone())) {
        mFriendPhone.setText(bookBean.getAuthenPhone());
      } else {
        mFriendPhone.setText("");
      }

      // The tap changes no selection state itself; it only reports the bound position and bean to
      // the listener.
      mSelectPerson.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (mListener != null) {
            mListener.onSelectPerson(position, bookBean);
          }
        }
      });
    }
  }
}
