/*
 * Bubble-style popup that lists file entries and reports which row the user tapped. The
 * constructor inflates the list layout, places the bubble below its anchor with fixed offsets and
 * attaches an adapter. setDepartData then feeds the list and sizes it, and taps are passed to an
 * OnSelectListener as a row position.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.ui.adapter.ExchangeFileAdapter;
import com.evririx.qyoa.widget.bubble.BubbleDialog;

import java.util.List;

public class ExchangeFileDialog extends BubbleDialog implements AdapterView.OnItemClickListener{

    private ListView mDepartListView;
    private Context mContext;
    private List<FileInfo> mList;
    private ExchangeFileAdapter mDepartAdapter;
    private OnSelectListener mListener;

    public void setOnSelectDepartListener(OnSelectListener listener){
        mListener = listener;
    }

    public ExchangeFileDialog(Context context){
        super(context);
        mContext = context;
        // Called before the content view is set, so the bubble is built with a transparent
        // background.
        setTransParentBackground();
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_file, null);
        mDepartListView = mView.findViewById(R.id.select_depart_listView);
        setBubbleContentView(mView);

        // Offsets are raw numbers handed to BubbleDialog: the bubble shifts 10 up and 60 right of
        // the BOTTOM position.
        setPosition(BubbleDialog.Position.BOTTOM);
        setOffsetY(-10);
        setOffsetX(60);
        // Must run after mDepartListView is found above, since it sets that view's adapter and
        // item-click listener.
        initDepartAdapter();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(mListener != null){
            // Only the row index is passed on; the caller maps it back to the list it supplied
            // through setDepartData.
            mListener.onSelect(i);
        }
    }

    public interface OnSelectListener{
        void onSelect(int position);
    }

    private void initDepartAdapter(){
        mDepartAdapter = new ExchangeFileAdapter(mContext);
        mDepartListView.setAdapter(mDepartAdapter);
        mDepartListView.setOnItemClickListener(this);
    }

    public void setDepartData(List<FileInfo> list) {
        mList = list;
        ViewGroup.LayoutParams layoutParams = mDepartListView.getLayoutParams();
        // More than three entries gives a fixed 340-pixel height so the list scrolls, for example
        // 5 files give 340 and 3 files wrap to their content. A null list also wraps.
        if (mList != null && mList.size() > 3) {
            layoutParams.height = 340;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mDepartListView.setLayoutParams(layoutParams);
        // The adapter receives the same list reference, which may be null.
        mDepartAdapter.setDepartData(mList);
    }
}
