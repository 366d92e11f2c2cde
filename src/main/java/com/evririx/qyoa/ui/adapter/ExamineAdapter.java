/*
 * Shows a mixed list of approval rows and contract rows in a RecyclerView, choosing the row kind
 * from each bean's item type. setData replaces the list, and onBindViewHolder fills each holder,
 * whose click handlers report to an optional OnExperienceListener. Example rows carry a close
 * control. Clicking it stores the row's bean in adapter fields and opens a shared confirmation
 * dialog. When the dialog calls back onCommonDialog, the stored bean's guide is updated and the
 * bean is removed from the list, so the close click must happen before that callback.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.Html;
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
import com.evririx.qyoa.bean.info.InternalExamineBean;
import com.evririx.qyoa.bean.info.InternalExamineDetailINfo;
import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.model.NewbieGuideModel;
import com.evririx.qyoa.util.ContractStatusUtils;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.ExamineStatusUtils;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;
import com.evririx.qyoa.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class ExamineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnCommonDialogListener {

    private Context mContext;
    /**
     * Starts empty so getItemViewType and binding work before setData. setData replaces it with
     * the caller's list object itself, so removals in onCommonDialog also change that list.
     */
    private List<InternalExamineBean> mList = new ArrayList<>();
    /**
     * Bean whose close control was clicked last; both holders write it, and onCommonDialog reads
     * it when the dialog is confirmed.
     */
    private InternalExamineBean mExamineBean;
    private OnExperienceListener mListener;
    private CommonDialog mCommonDialog;
    private boolean isContract = false;

    public ExamineAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<InternalExamineBean> list) {
        this.mList = list;
        // notifyDataSetChanged rebinds every visible row, so click handlers capture fresh
        // positions and beans.
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout id passed as viewType into parent without attaching it, so the
     * RecyclerView adds the view itself while the parent's layout params still apply.
     */
    protected View getView(ViewGroup parent, int viewType) {
        //通过该方法将一个布局id生成view对象
        return LayoutInflater.from(mContext).inflate(viewType, parent, false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Item type 0 gives an approval row, and every other value, not only 1, gives a contract
        // row. onBindViewHolder applies the same test, so the cast there matches the holder
        // created here.
        return viewType == 0 ? new ExamineHolder(getView(parent, R.layout.examine_item)) : new
                ContractHolder(getView(parent, R.layout.flow_pandect_item));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0)
            ((ExamineHolder) holder).setData(position, mList.get(position));
        else ((ContractHolder) holder).setContractData(position, mList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from each bean; for example, a bean with item type 2 is shown as a
        // contract row.
        return mList.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ExamineHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.matter_image)
        ImageView mMatterImage;
        @BindView(R.id.flowName)
        TextView mFlowName;
        @BindView(R.id.firstModule)
        TextView mFirstModule;
        @BindView(R.id.sponsorTime)
        TextView mSponsorTime;
        @BindView(R.id.secondModule)
        TextView mSecondModule;
        @BindView(R.id.matterStatus)
        TextView mMatterStatus;
        @BindView(R.id.thirdlyModule)
        TextView mThirdlyModule;
        @BindView(R.id.goExperience)
        TextView mGoExperience;
        @BindView(R.id.examineView)
        LinearLayout mExamineView;
        @BindView(R.id.notShow)
        TextView mNotShow;
        @BindView(R.id.layout_not_show)
        LinearLayout mLayoutNotShow;

        public ExamineHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, InternalExamineBean info) {
            // An empty status code is replaced by "0", so ExamineStatusUtils always receives a
            // non-empty code.
            String status = "0";
            if (!TextUtils.isEmpty(info.getAuditStatusCode())) status = info.getAuditStatusCode();
            ExamineStatusUtils.showExamineStatue(mContext, mMatterStatus, status);
            // The label prefix is always shown, and the start time is appended only when present.
            mSponsorTime.setText(!TextUtils.isEmpty(info.getStartTime()) ? "申请时间：" + info.getStartTime() : "申请时间：");
            mFlowName.setText(TextUtils.isEmpty(info.getFormName()) ? "" : info.getFormName());
            // The first three detail entries fill the three module rows in order, and any further
            // entries are ignored. Each row is hidden when the list is too short; for example, two
            // entries show the first and second rows and hide the third.
            if (info.getDetails() != null) {
                mFirstModule.setVisibility(info.getDetails().size() > 0 ? View.VISIBLE : View.GONE);
                if (info.getDetails().size() > 0) {
                    InternalExamineDetailINfo detailINfo = info.getDetails().get(0);
                    // The full-width colon is added only after a non-empty field name, so an entry
                    // without a name shows just its value. The helper's result is parsed as HTML.
                    String fieldName = TextUtils.isEmpty(detailINfo.getFieldName()) ? "" : detailINfo.getFieldName() + "：";
                    String value = TextUtils.isEmpty(detailINfo.getValue()) ? "" : detailINfo.getValue();
                    mFirstModule.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray59(fieldName, value)));
                }
                mSecondModule.setVisibility(info.getDetails().size() > 1 ? View.VISIBLE : View.GONE);
                if (info.getDetails().size() > 1) {
                    InternalExamineDetailINfo detailINfo = info.getDetails().get(1);
                    String fieldName = TextUtils.isEmpty(detailINfo.getFieldName()) ? "" : detailINfo.getFieldName() + "：";
                    String value = TextUtils.isEmpty(detailINfo.getValue()) ? "" : detailINfo.getValue();
                    mSecondModule.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray59(fieldName, value)));
                }
                mThirdlyModule.setVisibility(info.getDetails().size() > 2 ? View.VISIBLE : View.GONE);
                if (info.getDetails().size() > 2) {
                    InternalExamineDetailINfo detailINfo = info.getDetails().get(2);
                    String fieldName = TextUtils.isEmpty(detailINfo.getFieldName()) ? "" : detailINfo.getFieldName() + "：";
                    String value = TextUtils.isEmpty(detailINfo.getValue()) ? "" : detailINfo.getValue();
                    mThirdlyModule.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray59(fieldName, value)));
                }
            }
            // A non-empty icon path is turned into a full URL by Utils.getImageUrl. Otherwise the
            // experience icon is passed to Glide unchanged, and empty_img is given as the default
            // image in both cases.
            if (!TextUtils.isEmpty(info.getIcon())) {
                GlideUtil.getInstance().displayImage(mContext, mMatterImage, Utils.getImageUrl(info.getIcon
                        ()), R.mipmap.empty_img);
            } else {
                GlideUtil.getInstance().displayImage(mContext, mMatterImage, info
                        .getExperienceIcon(), R.mipmap.empty_img);
            }
            // The close controls are visible only on experience rows.
            mLayoutNotShow.setVisibility(info.isExperience() ? View.VISIBLE : View.GONE);
            // Listeners are set anew on every bind and capture this bind's position and bean; with
            // no listener set, clicks do nothing. The experience button always reports isCreate
            // true, while a tap on the row reports the bean's own experience flag.
            mGoExperience.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onExperience(position, true, false, info);
                }
            });
            mExamineView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onExperience(position, info.isExperience(), false, info);
                }
            });
            mNotShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is stored before the dialog opens because the confirm callback
                    // takes no arguments and reads it from the adapter.
                    mExamineBean = info;
                    isContract = false;
                    showHintDialog("当前示例关闭后将不再于首页继续展示, 如有需要可前往帮助中心模块查看！");
                }
            });
        }
    }

    class ContractHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.contractView)
        View mContractView;
        @BindView(R.id.contract_Name)
        TextView mContractName;
        @BindView(R.id.initiator_time)
        TextView mInitiatorTime;
        @BindView(R.id.initiator_name)
        TextView mInitiatorName;
        @BindView(R.id.deadline_time)
        TextView mDeadlineTime;
        @BindView(R.id.signatory_name)
        TextView mSignatoryName;
        @BindView(R.id.sign_status)
        TextView mSignStatus;
        @BindView(R.id.goExperience)
        TextView mGoExperience;
        @BindView(R.id.layout_not_show)
        View mLayoutNotShow;
        @BindView(R.id.notShowDemo)
        TextView mNotShowDemo;

        public ContractHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Empty texts are shown as blank, and an empty status clears the status text.
         */
        public void setContractData(int position, InternalExamineBean bean) {
            mContractName.setText(TextUtils.isEmpty(bean.getFormName()) ? "" : bean.getFormName());
            mInitiatorTime.setText(TextUtils.isEmpty(bean.getStartTime()) ? "" : bean.getStartTime());
            mInitiatorName.setText(TextUtils.isEmpty(bean.getStartUserName()) ? "" : bean.getStartUserName());
            mDeadlineTime.setText(TextUtils.isEmpty(bean.getEndTime()) ? "" : bean.getEndTime());
            mSignatoryName.setText(TextUtils.isEmpty(bean.getSignName()) ? "" : bean.getSignName());
            if (!TextUtils.isEmpty(bean.getAuditStatusCode()))
                ContractStatusUtils.getContractStatus(mContext, bean.getAuditStatusCode(), mSignStatus);
            else mSignStatus.setText("");
            mLayoutNotShow.setVisibility(bean.isExperience() ? View.VISIBLE : View.GONE);
            // Contract rows report isContract true on both clicks, where approval rows report
            // false.
            mGoExperience.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onExperience(position, true, true, bean);
                }
            });
            mContractView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onExperience(position, bean.isExperience(), true, bean);
                }
            });
            mNotShowDemo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isContract = true;
                    mExamineBean = bean;
                    showHintDialog("当前示例关闭后将不再于首页继续展示, 如有需要可前往帮助中心模块查看！");
                }
            });
        }
    }

    @Override
    public void onCommonDialog() {
        // mCommonDialog is non-null here because the adapter registers as the dialog's listener
        // only in showHintDialog, right after creating it.
        mCommonDialog.dismiss();
        // The stored bean's guide id is sent with a null third argument. The bean is then removed
        // with List.remove(Object), which drops its first equal element, and all rows are rebound
        // so the positions captured by click handlers stay correct.
        NewbieGuideModel.updateGuide(mContext, mExamineBean.getGuideId(), null);
        mList.remove(mExamineBean);
        notifyDataSetChanged();
    }

    public void setOnExperienceListener(OnExperienceListener listener) {
        this.mListener = listener;
    }

    /**
     * Callback for row taps. isCreate is true for the experience button and otherwise the bean's
     * experience flag, and isContract tells which row kind sent it.
     */
    public interface OnExperienceListener {
        void onExperience(int position, boolean isCreate, boolean isContract, InternalExamineBean bean);
    }

    private void showHintDialog(String content) {
        // One dialog is created lazily and reused; registering the listener only here keeps a
        // single registration however often the dialog is shown.
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(mContext);
            mCommonDialog.setOnCommonDialogListener(this);
        }
        mCommonDialog.showDialog(content);
    }
}
