/*
 * RecyclerView adapter base that hands view holder creation, binding and item count to the
 * abstract onCus methods. getItemViewType always returns TYPE_DATA, so unless a subclass overrides
 * it, every row goes to onCusCreateViewHolder. getView inflates row layouts and falls back to the
 * application context when context is unset. EmptyHolder binds the views of an empty page.
 */
package com.evririx.qyoa.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.LitheOApplication;
import com.evririx.qyoa.R;

public abstract class BaseNotEmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public static final int TYPE_EMPTY = -1;

    public static final int TYPE_DATA = 0;
    public  Context context;

    public boolean isEmpty = false;

    public void isEmpty(boolean isEmpty){
        this.isEmpty = isEmpty;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Only TYPE_DATA reaches onCusCreateViewHolder; any other type, such as TYPE_EMPTY,
        // returns null here.
        if (viewType != TYPE_DATA){
            return null;
        }
        return onCusCreateViewHolder(viewGroup,viewType);
    }


    public abstract RecyclerView.ViewHolder onCusCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        onCusBindViewHolder(viewHolder,position);
    }


    public abstract void onCusBindViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    @Override
    public int getItemCount() {
        // The count comes entirely from the subclass; no empty-page row is added here.
        return getCusItemCount();
    }

    public abstract int getCusItemCount();

    @Override
    public int getItemViewType(int position) {
        return TYPE_DATA;
    }




    /**
     * Passing false to inflate sizes the row with the parent's layout params without attaching it,
     * leaving attachment to RecyclerView.
     */
    protected View getView(ViewGroup viewGroup, int layout){
        if (context==null){
            context = LitheOApplication.getContext();
        }
        return LayoutInflater.from(context).inflate(layout, viewGroup, false);

    }

    /**
     * 在数据为空时显示无数据时显示的空白页
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_empty)
        public LinearLayout layout_empty;

        @BindView(R.id.empty_view_content)
        Button empty_view_content;

        @BindView(R.id.not_have_data)
        ImageView mNotHaveData;


        /**
         * Binding in the constructor sets layout_empty, the button and the image before the holder
         * is used; as an inner class, it needs an adapter instance to create.
         */
        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
