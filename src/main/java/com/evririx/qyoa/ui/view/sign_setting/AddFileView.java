/*
 * Shows the contract's chosen files in a list and lets the user add or remove them, within limits
 * set by an optional ContractFileRuleBean. A tap on the add button checks the rule and a cap of 6
 * files, then opens SelectFileDialog. The dialog's choice comes back through OnMoreOperation,
 * which starts an album, camera or local-file activity for a result. Deletions go through
 * onDeleteNode to the adapter, and onRefreshView then adopts the updated list and passes it to
 * OnRefreshFileViewListener together with the removed file. setFileData applies the rule to the
 * add container's visibility and to the adapter's delete flag.
 */
package com.evririx.qyoa.ui.view.sign_setting;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.bean.net.contract.template.ContractFileRuleBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnDeleteNodeListener;
import com.evririx.qyoa.listener.OnMoreOperationListener;
import com.evririx.qyoa.ui.activity.commonality_activity.CustomCameraActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SelectPdfActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SelectPdfPhotoActivity;
import com.evririx.qyoa.ui.adapter.AlreadySelectFileAdapter;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.SelectFileDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * It is both the dialog's choice listener and the adapter's delete and refresh listener.
 */
public class AddFileView extends LinearLayout implements OnMoreOperationListener, OnDeleteNodeListener {

    private Context mContext;
    /**
     * The dialog listing file sources. Its choice comes back through OnMoreOperation.
     */
    private SelectFileDialog mFileDialog;
    //已选文件适配器
    private AlreadySelectFileAdapter mFileAdapter;
    //文件集合
    private List<FileInfo> mFileList;
    //合同模板的规则bean
    private ContractFileRuleBean mContractFileRuleBean;
    //删除的文件
    private FileInfo mDeleteFile;
    //刷新文件接口
    private OnRefreshFileViewListener mRefreshFileIViewListener;

    /*删除文件的提示*/
    @BindView(R.id.deleteHint)
    TextView mDeleteHint;

    @BindView(R.id.fileRecycler)
    RecyclerView mFileRecycler;
    /*添加文件视图*/
    @BindView(R.id.addFile)
    LinearLayout mAddFile;

    /**
     * This container's visibility follows the rule's isAdd(). mAddFile is the view that takes the
     * click.
     */
    @BindView(R.id.test)
    LinearLayout mAddFileView;


    /**
     * Both constructors run the same setup, so the view works when created from code and when
     * inflated from XML.
     */
    public AddFileView(Context context) {
        super(context);
        mContext = context;
        onCreateView();
    }

    public AddFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        onCreateView();
    }

    /**
     * 创建视图
     */
    private void onCreateView() {
        // Inflation and binding must come first, because initFileAdapter uses mFileRecycler, which
        // is null until ButterKnife.bind fills it.
        inflate(mContext, R.layout.add_file_view, this);
        ButterKnife.bind(this);
        /*初始化文件适配器*/
        initFileAdapter();
        /*初始化选择文件的dialog*/
        initSelectFileDialog();
    }

    @OnClick(R.id.addFile)
    public void onClick() {
        /*判断是否可以添加文件*/
        if (!judge()) return;
        // The rule check runs before the count check, so a blocked contract shows only the rule
        // warning. With 6 or more files already listed, the dialog is not opened.
        if (mFileList.size() >= 6) {
            ToastUtil.showWarnToast(mContext, "文件份数不得超过6份!");
            return;
        }
        mFileDialog.show();
    }

    /**
     * 初始化文件添加适配器
     */
    private void initFileAdapter() {
        // The list starts empty, so the size checks in onClick and judgeShowFile work before
        // setSelectFileName supplies a list.
        mFileList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mFileRecycler.addItemDecoration(dividerItemDecoration);
        mFileRecycler.setLayoutManager(manager);
        mFileAdapter = new AlreadySelectFileAdapter(mContext);
        mFileAdapter.setOnDeleteNodeListener(this);
        // Deletion is on by default. disDataUI can turn it off once a rule arrives.
        mFileAdapter.setDelete(true);
        mFileRecycler.setAdapter(mFileAdapter);

    }

    /**
     * 初始化选择文件dialog
     */
    private void initSelectFileDialog() {
        mFileDialog = new SelectFileDialog(mContext);
        mFileDialog.setOnMoreOperationListener(this);
    }


    @Override
    public void OnMoreOperation(String type) {
        // type is the string reported by SelectFileDialog. A value that no launching case matches,
        // including select_template, starts no activity.
        switch (type) {
            case "select_template":
                //选择电子模板

                break;
            case "select_photo_album":
                //选择相册
                IntentUtils.switchActivityForResult((Activity) mContext, SelectPdfPhotoActivity.class, Common.SELECT_FILE_CODE, null);
                break;
            case "selectCamera":
                //选择摄像头
                IntentUtils.switchActivityForResult((Activity) mContext, CustomCameraActivity.class, Common.SELECT_FILE_CODE, null);
                break;
            case "selectLocalFile":
                //选择本地文件
                IntentUtils.switchActivityForResult((Activity) mContext, SelectPdfActivity.class, Common.SELECT_FILE_CODE, null);
                break;
        }

    }

    /**
     * 设置文件名字
     *
     * @param fileList
     */
    public void setSelectFileName(List<FileInfo> fileList) {
        // The caller's list reference is kept rather than a copy, so later size checks count that
        // same list.
        mFileList = fileList;
        mFileAdapter.setSelectFileData(mFileList);
        /*判断是否显示已选中的文件列表*/
        judgeShowFile();
    }

    /**
     * 显示合同的文件
     *
     * @param contractFileRuleBean
     */
    public void setFileData(ContractFileRuleBean contractFileRuleBean) {
        mContractFileRuleBean = contractFileRuleBean;
        disDataUI();
    }

    /**
     * 判断是否显示选中的文件列表
     */
    private void judgeShowFile() {
        // An empty list hides both the file list and the delete hint, and any non-empty list shows
        // both.
        if (mFileList.size() > 0) {
            mFileRecycler.setVisibility(VISIBLE);
            mDeleteHint.setVisibility(VISIBLE);
        } else {
            mFileRecycler.setVisibility(GONE);
            mDeleteHint.setVisibility(GONE);
        }
    }

    @Override
    public void onDeleteNode(int position, Object object) {
        /*判断文件能不能进行删除*/
        if (null != mContractFileRuleBean && null != mContractFileRuleBean.getRule()
                && !mContractFileRuleBean.getRule().isDelete()) return;
        // The file is captured before removeData, so onRefreshView can report which file was
        // dropped.
        mDeleteFile = mFileList.get(position);
        mFileAdapter.removeData(position);
    }

    @Override
    public void onRefreshView(List updateList) {
        // The updated list replaces mFileList, which keeps the 6-file limit in step with what is
        // shown. mDeleteFile still holds the last captured file, or null if nothing has been
        // deleted.
        mFileList = updateList;
        if (null != mRefreshFileIViewListener) {
            mRefreshFileIViewListener.onRefreshFileView(updateList, mDeleteFile);
        }
        /*判断是否显示*/
        judgeShowFile();
    }

    /**
     * 根据bean来显示删除、添加的视图
     */
    private void disDataUI() {
        // Without a bean or rule, only deletion is re-enabled. The add container keeps whatever
        // visibility it had.
        if (null == mContractFileRuleBean) {
            mFileAdapter.setDelete(true);
            return;
        }
        if (null == mContractFileRuleBean.getRule()) {
            mFileAdapter.setDelete(true);
            return;
        }
        // With a rule, the two flags apply independently. For example, isAdd false and isDelete
        // true hides the add container but keeps the delete buttons.
        if (mContractFileRuleBean.getRule().isAdd()) {
            mAddFileView.setVisibility(VISIBLE);
        } else {
            mAddFileView.setVisibility(GONE);
        }
        if (mContractFileRuleBean.getRule().isDelete()) {
            mFileAdapter.setDelete(true);
        } else {
            mFileAdapter.setDelete(false);
        }

    }

    /**
     * 判断是否有权限进行添加文件
     */
    private boolean judge() {
        // With no bean or no rule, adding is allowed. Only a rule with isAdd()
        // false blocks it, and it shows a toast.
        if (null == mContractFileRuleBean) {
            return true;
        }
        if (null == mContractFileRuleBean.getRule()) {
            return true;
        }
        if (!mContractFileRuleBean.getRule().isAdd()) {
            ToastUtil.showWarnToast(mContext, "此合同不能添加新的文件");
            return false;
        }
        return true;
    }

    /**
     * 刷新文件试图的接口
     */
    public interface OnRefreshFileViewListener {


        /**
         * deleteFile is the file most recently removed through onDeleteNode, or null if none has
         * been.
         */
        void onRefreshFileView(List<FileInfo> updateList, FileInfo deleteFile);
    }

    /**
     * Only one listener is held, and a later call replaces it.
     */
    public void setOnRefreshFileViewListener(OnRefreshFileViewListener refreshFileViewListener) {
        mRefreshFileIViewListener = refreshFileViewListener;
    }
}
