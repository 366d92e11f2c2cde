/*
 * Shows the user's signature images for a contract and turns a tap on one into a selection event.
 * The constructor inflates the layout, binds the views, and sets up the list and the downloader;
 * setSignList then supplies the entries. Tapping a row finds the signature's PNG locally or
 * downloads it, copies size, id and save ID into a new FirmSealInfo typed "sign", and passes it to
 * the OnSelectSealListener tagged "selectSign". The add button starts SignNameActivity for a
 * result, and the date row reports the last text given to setCurrentTime.
 */
package com.evririx.qyoa.widget.firm;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.PersonSignInfo;
import com.evririx.qyoa.bean.net.contract.FirmSealInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.listener.OnAddSignTimeListener;
import com.evririx.qyoa.listener.OnSelectSealListener;
import com.evririx.qyoa.model.FileModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.SignNameActivity;
import com.evririx.qyoa.ui.adapter.FirmSignAdapter;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.net_utils.DownLoadPathUtils;
import com.evririx.qyoa.util.net_utils.JudgeFileExistUtils;

import java.util.List;

/**
 * Description: 合同签名自定义控件
 */
public class FirmMySignView extends LinearLayout implements RecyclerItemClickListener.OnItemClickListener{

    private static final String TAG = "FirmMySignView";

    private Context mContext;

    @BindView(R.id.signTime)
    TextView mSignTime;

    @BindView(R.id.clickSignTime)
    LinearLayout mClickSignTime;

    @BindView(R.id.addSign)
    LinearLayout mAddSign;

    @BindView(R.id.signRecycler)
    RecyclerView mSignRecycler;

    /**
     * 当前显示日期
     */
    private String mCurrentTime;

    /**
     * Receives each tapped signature; without it, taps still resolve the file but report nothing.
     */
    private OnSelectSealListener mListener;

    /**
     * 签名列表
     */
    private List<PersonSignInfo> mSignList;

    /**
     * 签名适配器
     */
    private FirmSignAdapter mSignAdapter;

    /**
     * 签名文件下载工具类
     */
    private FileModel mFileModel;

    /**
     * 当前下载签名的位置
     */
    private int mDownPosition = 0;

    /**
     * Given the stored date text when the date row is tapped.
     */
    private OnAddSignTimeListener mAddSignTimeListener;

    public void setOnAddSignTimeListener(OnAddSignTimeListener listener){
        this.mAddSignTimeListener = listener;
    }


    /**
     * The stored value is what the date row reports; until this is called, the row sends null.
     */
    public void setCurrentTime(String time) {
        this.mCurrentTime = time;
        mSignTime.setText(mCurrentTime);
    }

    public void setOnSelectSealListener(OnSelectSealListener listener) {
        this.mListener = listener;
    }

    public FirmMySignView(Context context) {
        super(context);
        this.mContext = context;
        onCreateView();
    }

    public FirmMySignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        onCreateView();
    }

    /**
     * Inflate must run before ButterKnife.bind, and binding must come before the adapter setup,
     * which uses mSignRecycler.
     */
    private void onCreateView() {
        inflate(mContext, R.layout.firm_my_sign_view, this);
        ButterKnife.bind(this);
        initSignAdapter();
        initDownSign();
    }
    /**
     * The add button casts mContext to Activity, so this view must be created with an Activity
     * context. The result arrives in that Activity under Common.ADD_SIGN, not here.
     */
    @OnClick({R.id.addSign, R.id.clickSignTime})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.addSign:
                IntentUtils.switchActivityForResult((Activity) mContext, SignNameActivity.class, Common.ADD_SIGN, null);
                break;
            // Reports the stored text rather than fetching today's date, unlike the seal view.
            case R.id.clickSignTime:
                if (mAddSignTimeListener != null) {
                    mAddSignTimeListener.onAddSignTime(mCurrentTime);
                }
                break;
        }
    }

    /**
     * LinearLayoutManager is vertical by default; taps come through the item touch listener to
     * onItemClick.
     */
    private void initSignAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mSignRecycler.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().
                getDrawable(R.drawable.divider_wide_bg_white_15));
        mSignRecycler.addItemDecoration(dividerItemDecoration);

        mSignAdapter = new FirmSignAdapter(mContext);
        // The placeholder flag starts on, and setSignList does not change it.
        mSignAdapter.setPlaceHolder(true);
        mSignRecycler.setAdapter(mSignAdapter);
        mSignRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    /**
     * Keeps the caller's list for indexing taps and hands the same list to the adapter; a null
     * list makes taps do nothing.
     */
    public void setSignList(List<PersonSignInfo> list){
        this.mSignList = list;
        mSignAdapter.setSignData(mSignList);
    }

    @Override
    public void onItemClick(View child, int position) {
        mDownPosition = position;
        starDownSign(position);
    }

    /**
     * Uses the same cache rule as the seal view: ID 7 gives the directory followed by 7.png,
     * fetched from DOWNLOAD_PDF_FILE plus "/7" when missing. Both paths build a fresh
     * FirmSealInfo, so the list entries are never modified.
     */
    private void starDownSign(int position) {
        if (mSignList == null || mSignList.isEmpty()) {
            return;
        }
        final PersonSignInfo clicked = mSignList.get(position);
        String filePath = DownLoadPathUtils.getDownSignPath() +
                mSignList.get(position).getSignatureSaveID() + ".png";
        String downUrl = NetWorkUrl.DOWNLOAD_PDF_FILE + "/" + mSignList.get(position).getSignatureSaveID();
        if (!JudgeFileExistUtils.judgeFileExists(filePath)) {
            mFileModel.downLoadFile(mContext, downUrl, DownLoadPathUtils.getDownSignPath(),
                    mSignList.get(position).getSignatureSaveID() + ".png",
                    new HttpListener<String>() {
                @Override
                public void onSuccess(int what, RespBean<String> respBean) {
                    super.onSuccess(what, respBean);

                    // The response path replaces the locally built one, which this variable
                    // shadows.
                    String filePath = respBean.getData();
                    // Uses the item that was tapped when this download started, so a later tap
                    // does not change which item is used.
                    PersonSignInfo info = clicked;
                    // Copies only size, id and save ID; other PersonSignInfo fields are not
                    // carried over.
                    FirmSealInfo signInfo = new FirmSealInfo();
                    signInfo.setSize(info.getSize());
                    signInfo.setId(info.getId());
                    signInfo.setSealSaveID(info.getSignatureSaveID());
                    signInfo.setSealSavePath(filePath);
                    signInfo.setSealType("sign");
                    setSealInfo(signInfo);
                }
            });
        } else {
            // In the cached case the selection completes at once on the calling thread, using the
            // computed path.
            PersonSignInfo info = mSignList.get(position);
            FirmSealInfo signInfo = new FirmSealInfo();
            signInfo.setSize(info.getSize());
            signInfo.setId(info.getId());
            signInfo.setSealSaveID(info.getSignatureSaveID());
            signInfo.setSealSavePath(filePath);
            signInfo.setSealType("sign");
            setSealInfo(signInfo);
        }
    }

    private void initDownSign() {
        mFileModel = new FileModel();
    }

    /**
     * Forces the type to "sign" again, then reports the item tagged "selectSign", which differs
     * from the seal view's "selectSeal" tag.
     */
    private void setSealInfo(FirmSealInfo info) {
        info.setSealType("sign");
        if (mListener != null) {
            mListener.onSelectSeal("selectSign", info);
        }
    }
}
