/*
 * Renders the seal-picking panel of a contract form. Two toggles choose between a normal seal and
 * a perforation seal, a date row stamps today's date, a dialog picks a seal category, and a list
 * shows the available seals. The constructor inflates the layout, binds the views, then builds the
 * list, the downloader and the dialog, so the views exist before any setter touches them. Tapping
 * a list row resolves the seal image to a local PNG, downloading it first if absent, tags the item
 * with the current mSealType and hands it to the OnSelectSealListener. mSealType is shared state:
 * the toggles and setSealType write it, and every selection reads it.
 */
package com.evririx.qyoa.widget.firm;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.net.contract.FirmSealInfo;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.listener.OnAddSignTimeListener;
import com.evririx.qyoa.listener.OnSelectSealListener;
import com.evririx.qyoa.listener.OnSelectSealTypeListener;
import com.evririx.qyoa.model.FileModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.FirmSealAdapter;
import com.evririx.qyoa.util.DateUtil;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.net_utils.DownLoadPathUtils;
import com.evririx.qyoa.util.net_utils.JudgeFileExistUtils;
import com.evririx.qyoa.widget.dialog.SelectSealTypeDialog;

import java.util.List;

/**
 * Description: 合同印章自定义控件
 */
public class FirmMySealView extends LinearLayout implements RecyclerItemClickListener.OnItemClickListener, OnSelectSealTypeListener {

    private static final String TAG = "FirmMySealView";

    private Context mContext;

    @BindView(R.id.cu_form_iv)
    ImageView mCuFormIv;

    @BindView(R.id.cu_form_tv)
    TextView mCcuFormTv;

    @BindView(R.id.cu_form)
    LinearLayout mCuForm;

    @BindView(R.id.check_remark_iv)
    ImageView mCheckRemarkIv;

    @BindView(R.id.check_remark_tv)
    TextView mCheckRemarkTv;

    @BindView(R.id.check_remark)
    LinearLayout mCheckRemark;

    @BindView(R.id.signTime)
    TextView mSignTime;

    @BindView(R.id.clickSignTime)
    LinearLayout mClickSignTime;

    @BindView(R.id.sign_type)
    TextView mSignType;

    @BindView(R.id.select_seal_type)
    LinearLayout mSelectSealType;

    @BindView(R.id.sealRecycler)
    RecyclerView mSealRecycler;

    @BindView(R.id.sealTypeView)
    LinearLayout mSealTypeView;

    /**
     * 当前印章类型
     */
    private String mSealType = "seal";

    /**
     * 印章列表
     */
    private List<FirmSealInfo> mSealList;

    /**
     * 印章适配器
     */
    private FirmSealAdapter mSealAdapter;

    /**
     * 印章文件下载工具类
     */
    private FileModel mFileModel;

    /**
     * 当前下载印章的位置
     */
    private int mDownPosition = 0;

    /**
     * 判断本地文件是否存在工具类
     */
    private JudgeFileExistUtils mExistUtils;

    /**
     * 当前显示日期
     */
    private String mCurrentTime;

    /**
     * Receives the dialog's category choice after this view has updated its own label; see
     * onSelectSealType.
     */
    private OnSelectSealTypeListener mSelectSealTypeListener;

    /**
     * Receives every tapped seal, tagged "selectSeal", once its local file path is known; while
     * null, taps are resolved but reported to no one.
     */
    private OnSelectSealListener mSelectSealListener;

    /**
     * Given the date text when the date row is tapped; optional.
     */
    private OnAddSignTimeListener mOnAddSignTimeListener;

    /**
     * Created once at construction and reused for every tap on the type row; this view registers
     * itself as the dialog's listener.
     */
    private SelectSealTypeDialog mSelectSealTypeDialog;

    public FirmMySealView(Context context) {
        super(context);
        this.mContext = context;
        onCreateView();
    }

    /**
     * Used when the view is inflated from XML; attrs go only to LinearLayout, and setup is the
     * same as in the code constructor.
     */
    public FirmMySealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        onCreateView();
    }

    public void setOnSelectSealTypeListener(OnSelectSealTypeListener listener) {
        this.mSelectSealTypeListener = listener;
    }

    public void setOnAddSignTimeListener(OnAddSignTimeListener listener) {
        this.mOnAddSignTimeListener = listener;
    }

    /**
     * Returns "seal" until a toggle or setSealType changes it.
     */
    public String getSealType() {
        return mSealType;
    }

    /**
     * Changes only the stored value; the toggle highlighting stays as it was. A null or empty
     * value is replaced by "seal" when a seal is selected, in setSealInfo.
     */
    public void setSealType(String mSealType) {
        this.mSealType = mSealType;
    }

    /**
     * Shows the given text but, unlike tapping the date row, does not notify
     * mOnAddSignTimeListener.
     */
    public void setCurrentTime(String time) {
        this.mCurrentTime = time;
        mSignTime.setText(time);
    }

    public void setOnSelectSealListener(OnSelectSealListener listener) {
        this.mSelectSealListener = listener;
    }

    /**
     * Order matters: inflate must add the layout's children before ButterKnife.bind looks them up,
     * and the adapter setup needs the bound mSealRecycler.
     */
    private void onCreateView() {
        // The attach-to-root form of View.inflate, so the layout's children become children of
        // this LinearLayout.
        inflate(mContext, R.layout.firm_my_seal_view, this);
        ButterKnife.bind(this);
        initSealAdapter();
        initDownSign();
        initSelectSealTypeDialog();
    }


    /**
     * The dialog calls back onSelectSealType on this view, which relays the choice to the outer
     * listener.
     */
    private void initSelectSealTypeDialog() {
        mSelectSealTypeDialog = new SelectSealTypeDialog(mContext);
        mSelectSealTypeDialog.setOnSelectSealTypeListener(this);

    }

    /**
     * Vertical list with a drawable divider. Row taps are caught by an item touch listener rather
     * than by the adapter, and arrive at onItemClick with a position.
     */
    private void initSealAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSealRecycler.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().
                getDrawable(R.drawable.divider_wide_bg_white_15));
        mSealRecycler.addItemDecoration(dividerItemDecoration);

        mSealAdapter = new FirmSealAdapter(mContext);
        // Starts with the adapter's placeholder flag on, the same state setSealList restores for a
        // null or empty list.
        mSealAdapter.setPlaceHolder(true);
        mSealRecycler.setAdapter(mSealAdapter);

        mSealRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    /**
     * Dispatches the four clickable rows; the generated binding wires each row to this method.
     */
    @OnClick({R.id.cu_form, R.id.check_remark, R.id.clickSignTime, R.id.select_seal_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cu_form:
                selectCutForm();
                break;
            case R.id.check_remark:
                selectCheckRemark();
                break;
            case R.id.clickSignTime:
                // Writes today's date into the row and notifies mOnAddSignTimeListener.
                getCurrentTime();
                break;
            case R.id.select_seal_type:
                mSelectSealTypeDialog.show();
                break;
        }
    }

    /**
     * Highlights the first toggle, greys the second and sets mSealType to "seal";
     * selectCheckRemark is its mirror image, so exactly one toggle looks selected after either
     * runs.
     */
    private void selectCutForm() {
        mCuForm.setBackgroundResource(R.drawable.bg_stroke_main_5);
        mCuFormIv.setImageResource(R.mipmap.cut_form_select);
        mCcuFormTv.setTextColor(getResources().getColor(R.color.colorMain));

        mCheckRemark.setBackgroundResource(R.drawable.bg_stroke_gray_5);
        mCheckRemarkIv.setImageResource(R.mipmap.check_mark_normal);
        mCheckRemarkTv.setTextColor(getResources().getColor(R.color.colorGray_7f));

        // Affects only later selections; items already passed to the listener keep the type they
        // were given.
        mSealType = "seal";
    }


    private void selectCheckRemark() {
        mCuForm.setBackgroundResource(R.drawable.bg_stroke_gray_5);
        mCuFormIv.setImageResource(R.mipmap.cut_form_normal);
        mCcuFormTv.setTextColor(getResources().getColor(R.color.colorGray_7f));

        mCheckRemark.setBackgroundResource(R.drawable.bg_stroke_main_5);
        mCheckRemarkIv.setImageResource(R.mipmap.check_mark_select);
        mCheckRemarkTv.setTextColor(getResources().getColor(R.color.colorMain));

        //骑缝章
        mSealType = "perforationSeal";
    }

    /**
     * The same DateUtil string is both shown and sent to the listener.
     */
    private void getCurrentTime() {
        String currentDate = DateUtil.currentDate();
        mSignTime.setText(currentDate);
        if (mOnAddSignTimeListener != null) {
            mOnAddSignTimeListener.onAddSignTime(currentDate);
        }
    }

    /**
     * Changes only the label; onSelectSealType also calls it when the dialog reports a choice.
     */
    public void setSelectSealType(String typeName) {
        mSignType.setText(typeName);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden type row takes no space.
     */
    public void setShowSealType(boolean isShow) {
        if (isShow) {
            mSealTypeView.setVisibility(VISIBLE);
        } else {
            mSealTypeView.setVisibility(GONE);
        }
    }

    /**
     * Keeps the caller's list itself, and later taps index into it by position. For null or empty
     * input, the adapter's placeholder flag is turned on and a redraw requested before the list is
     * passed to the adapter.
     */
    public void setSealList(List<FirmSealInfo> list) {
        this.mSealList = list;
        if (mSealList == null || mSealList.isEmpty()) {
            mSealAdapter.setPlaceHolder(true);
            mSealAdapter.notifyDataSetChanged();
        }
        mSealAdapter.setSealList(mSealList);
    }

    /**
     * Records the position and starts resolving that seal's image.
     */
    @Override
    public void onItemClick(View child, int position) {
        mDownPosition = position;
        starDownSeal(position);
    }

    /**
     * The cache path is getDownSignPath() plus sealSaveID plus ".png", so ID 42 gives the
     * directory followed by 42.png, and the URL appends "/42" to DOWNLOAD_PDF_FILE. If the file
     * exists, the item completes at once on this thread; otherwise FileModel downloads it under
     * the same directory and name, and completion happens in onSuccess.
     */
    private void starDownSeal(int position) {
        // With no list, a tap does nothing; otherwise position must lie inside the list, or get
        // throws.
        if (mSealList == null || mSealList.isEmpty()) {
            return;
        }
        String filePath = DownLoadPathUtils.getDownSignPath() +
                mSealList.get(position).getSealSaveID() + ".png";
        String downUrl = NetWorkUrl.DOWNLOAD_PDF_FILE + "/" + mSealList.get(position).getSealSaveID();
        if (!JudgeFileExistUtils.judgeFileExists(filePath)) {
            // Only onSuccess is overridden, so a failed download never reaches setSealInfo through
            // this path.
            mFileModel.downLoadFile(mContext, downUrl, DownLoadPathUtils.getDownSignPath(), mSealList.get(position).getSealSaveID() + ".png", new HttpListener<String>() {
                @Override
                public void onSuccess(int what, RespBean<String> respBean) {
                    super.onSuccess(what, respBean);
                    // Takes the path the response reports, which shadows the locally built
                    // filePath.
                    String filePath = respBean.getData();
                    // Uses the tapped position. mSealType is read when the download completes, not
                    // when the tap happened.
                    FirmSealInfo info = mSealList.get(position);
                    info.setSealSavePath(filePath);
                    info.setSealType(mSealType);
                    setSealInfo(info);
                }
            });
        } else {
            // Cached file: the path built above is used directly.
            FirmSealInfo info = mSealList.get(position);
            info.setSealType(mSealType);
            info.setSealSavePath(filePath);
            setSealInfo(info);
        }
    }

    private void initDownSign() {
        mFileModel = new FileModel();
    }

    /**
     * The final step for both paths re-applies mSealType, falling back to "seal" when it is null
     * or empty, then passes the item to the listener tagged "selectSeal". The item is the list's
     * own object, so the type and path set here stay on that list entry.
     */
    private void setSealInfo(FirmSealInfo info) {
        if (TextUtils.isEmpty(mSealType)){
            info.setSealType("seal");
        }else {
            info.setSealType(mSealType);
        }
        if (mSelectSealListener != null) {
            mSelectSealListener.onSelectSeal("selectSeal", info);
        }
    }

    /**
     * Called by SelectSealTypeDialog; shows the chosen name on the type row, then forwards the
     * name and index unchanged. The category choice leaves mSealType as it is.
     */
    @Override
    public void onSelectSealType(String message, int selectIndex) {
        setSelectSealType(message);
        if (mSelectSealTypeListener != null) {
            mSelectSealTypeListener.onSelectSealType(message, selectIndex);
        }
    }
}
