/*
 * Shows one image per row, taking the bitmap from each ImagePiece in the list given to
 * setImageList. The holder finds its single ImageView by id once, when it is created, and each
 * bind only swaps the bitmap, so recycled rows reuse their views.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.net.contract.ImagePiece;

import java.util.ArrayList;
import java.util.List;

public class TestBitmapAdapter extends BaseAdapter {
    private List<ImagePiece> mList = new ArrayList<>();

    public TestBitmapAdapter(Context context) {
    }

    public void setImageList(List<ImagePiece> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        // The list starts empty, so the count is 0 until setImageList is called.
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TestBitmapHolder(getView(viewGroup, R.layout.bitmap_test));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TestBitmapHolder) holder).setData(position);
    }

    class TestBitmapHolder extends RecyclerView.ViewHolder {

        ImageView testBitmap;

        public TestBitmapHolder(View itemView) {
            super(itemView);
            testBitmap = itemView.findViewById(R.id.testBitmap);
        }

        public void setData(int position) {
            // Reads the piece's bitmap field directly; a null bitmap clears the image, because
            // setImageBitmap(null) shows nothing.
            testBitmap.setImageBitmap(mList.get(position).bitmap);
        }
    }
}
