/*
 * Shows a list of companies as tappable names and keeps track of the selected row. A row's click
 * reports its position and item to the listener, which sets the new select flag and calls
 * setSelectPosition back; that redraws the row and, unless multiple choice is on, clears and
 * redraws the row selected before. The list passed in is kept by reference, so flags set here are
 * visible to the caller.
 */
package com.evririx.qyoa.ui.activity.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.affirmCompany.CompanyInfo;

import java.util.List;

public class AffirmCompanyAdapter extends BaseAdapter {
    /**
     * Starts at 0, not -1, so the first tap on another row also clears row 0's flag. Example:
     * first tap on row 2 gives 0 != -1 and 0 != 2, so row 0 is set false.
     */
    private int mSelectPosition;
    private Context mContext;
    private boolean mIsMultipleChoice;
    private OnCompanySelectListener mListener;
    private List<CompanyInfo> mList;

    public void setMultipleChoice(boolean choice) {
        mIsMultipleChoice = choice;
    }

    public void setOnCompanySelectListener(OnCompanySelectListener listener) {
        this.mListener = listener;
    }


    public AffirmCompanyAdapter(Context context, List<CompanyInfo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCusItemCount() {
        // A null list gives zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompanyHolder(getView(parent, R.layout.affirm_company_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CompanyHolder) holder).setData(position, mList.get(position));
    }

    public void setSelectPosition(int position, CompanyInfo companyInfo) {
        mList.set(position, companyInfo);
        notifyItemChanged(position);
        // Skipped when the same row is tapped again, so toggling a row off leaves the others as
        // they are.
        if (!mIsMultipleChoice && mSelectPosition != -1 && mSelectPosition != position) {
            CompanyInfo info = mList.get(mSelectPosition);
            info.setSelect(false);
            mList.set(mSelectPosition, info);
            notifyItemChanged(mSelectPosition);
        }
        mSelectPosition = position;
    }

    class CompanyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.companyName)
        TextView mCompanyName;

        public CompanyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position, final CompanyInfo companyInfo) {
            mCompanyName.setText(TextUtils.isEmpty(companyInfo.getCompanyName()) ? "" : companyInfo.getCompanyName());
            // The selected state comes from the item's flag each time the row is bound.
            mCompanyName.setSelected(companyInfo.isSelect() ? true : false);
            // The listener captures the position and item of this bind; a later rebind of the
            // holder replaces it.
            mCompanyName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onCompanySelect(position, companyInfo);
                    }
                }
            });
        }
    }

    public interface OnCompanySelectListener {
        void onCompanySelect(int position, CompanyInfo companyInfo);
    }
}
