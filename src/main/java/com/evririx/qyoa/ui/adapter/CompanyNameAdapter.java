/*
 * Lists plain company-name strings in a RecyclerView, each row with a delete area that can be
 * shown or hidden. setCompanyNameData swaps in the caller's list and refreshes all rows. setDelete
 * sets one flag that every row reads when it is bound. A delete tap hands the row's bound position
 * to the OnCompanyNameDeleteListener.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompanyNameAdapter extends BaseAdapter {

    /**
     * Starts empty so the count is zero; later it holds the caller's own list, which must not be
     * null.
     */
    private List<String> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Read on every bind, but setDelete does not notify, so a change only shows on rows bound
     * afterwards unless the caller refreshes.
     */
    private boolean mIsDelete;
    private OnCompanyNameDeleteListener mListener;

    public CompanyNameAdapter(Context context){
        mContext = context;
    }

    public void setDelete(boolean isDelete){
        mIsDelete = isDelete;
    }
    public void setCompanyNameData(List<String> list){
        mList = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompanyNameHolder(getView(parent,R.layout.company_name_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompanyNameHolder companyNameHolder = (CompanyNameHolder) holder;
        // Only the position is passed, and the holder reads the name from mList itself.
        companyNameHolder.setData(position);
    }

    /**
     * This only notifies the view. The entry must already be gone from the list, or the count and
     * the rows will disagree. The full refresh rebinds every remaining row, so the positions their
     * delete listeners pass match the shortened list.
     */
    public void removeItem(int position){
        notifyItemRemoved(position);
        notifyDataSetChanged();

    }
    public void refreshItem(int position){
        // Rebinds this one row, which rereads both its name and the current mIsDelete.
        notifyItemChanged(position);

    }

    class CompanyNameHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.companyName)
        TextView mCompanyName;
        @BindView(R.id.delete)
        LinearLayout mDelete;


        public CompanyNameHolder(View itemView) {

            super(itemView);
           ButterKnife.bind(this,itemView);
        }
        public void setData(final int position){
            // The delete area follows the adapter-wide flag, not anything in the entry.
            if (mIsDelete){
                mDelete.setVisibility(View.VISIBLE);
            }else {
                mDelete.setVisibility(View.GONE);
            }
            // A null or empty name clears the text the view already had.
            if (!TextUtils.isEmpty(mList.get(position))){
                mCompanyName.setText(mList.get(position));
            }else {
                mCompanyName.setText("");
            }
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null){
                        // The position is the one captured at bind time, an index into mList as it
                        // was then.
                        mListener.onCompanyNameDelete(position);
                    }
                }
            });


        }
    }

    public interface OnCompanyNameDeleteListener{
        void onCompanyNameDelete(int position);
    }

    public void setOnCompanyNameDeleteListener(OnCompanyNameDeleteListener listener){
        mListener = listener;
    }
}
