/*
 * Shows the device's PDF and Word files in two collapsible lists plus a search-result list, and
 * reports the checked file list to an outside listener. Construction inflates the layout, binds
 * the views and asks for storage permissions. The lists, the text watcher and the two loaders are
 * set up only inside that permission callback; the loaders later call back into onGainPdf and
 * onGainFile to fill the lists. The three adapters share one selection: tapping a row in any list
 * first undoes what the other two remembered as checked. The search button matches the typed text
 * against both loaded lists, and typing or pressing back hides old results.
 */
package com.evririx.qyoa.widget;

import android.Manifest;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.listener.OnGainFileListener;
import com.evririx.qyoa.listener.OnGainPdfListener;
import com.evririx.qyoa.listener.OnSelectFileListener;
import com.evririx.qyoa.ui.adapter.SelectFileAdapter;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.file_util.FileUtils;
import com.evririx.qyoa.util.file_util.LocalDocumentBean;
import com.evririx.qyoa.util.file_util.LocalFileBean;
import com.evririx.qyoa.util.file_util.LocalFileController;
import com.evririx.qyoa.util.file_util.LocalWordController;
import com.evririx.qyoa.util.permissions.OnGrantedCallback;
import com.evririx.qyoa.util.permissions.Permissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements both loader callbacks, so one view receives the PDF results and the Word results.
 */
public class SelectPdfView extends LinearLayout implements OnGainPdfListener, OnGainFileListener {

    @BindView(R.id.edSearchFile)
    EditText mEdSearchFile;
    @BindView(R.id.searchFile)
    TextView mSearchFile;
    @BindView(R.id.pdfFileTv)
    TextView mPdfFileTv;
    @BindView(R.id.pdfFile)
    LinearLayout mPdfFile;
    @BindView(R.id.pdfRecycler)
    RecyclerView mPdfRecycler;
    @BindView(R.id.wordFileTv)
    TextView mWordFileTv;
    @BindView(R.id.wordFile)
    LinearLayout mWordFile;
    @BindView(R.id.wordRecycler)
    RecyclerView mWordRecycler;
    @BindView(R.id.searchRecycler)
    RecyclerView mSearchRecycler;
    @BindView(R.id.search)
    LinearLayout mSearch;
    @BindView(R.id.pdfIndicate)
    ImageView mPdfIndicate;
    @BindView(R.id.wordIndicate)
    ImageView mWorkIndicate;

    private LocalFileController mLoadPdfController;
    private LocalWordController mWordController;
    /**
     * Expanded state of each section; both start collapsed, so the first header tap expands.
     */
    private boolean mPdfShow = false;
    private boolean mWordShow = false;

    private SelectFileAdapter mPdfAdapter;
    private SelectFileAdapter mWordAdapter;
    private SelectFileAdapter mSearchAdapter;

    private List<LocalFileBean> mPdfList;
    private List<LocalFileBean> mWordList;
    private List<LocalFileBean> mSearchList;
    /**
     * Each holds the last checked list its adapter reported; the clear helpers replay these to
     * undo a selection in that adapter.
     */
    private List<LocalFileBean> mSelectPdfList;
    private List<LocalFileBean> mSelectWordList;
    private List<LocalFileBean> mSelectSearchList;

    private Context mContext;
    /**
     * Current search text; it is null until the field is first edited, and showView turns null
     * into an empty string.
     */
    private String mFileName;
    private OnSelectPdfFileListener mListener;

    public SelectPdfView(Context context) {
        this(context, null);
    }

    public SelectPdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        onCreateView();
    }

    private void onCreateView() {
        inflate(mContext, R.layout.select_pdf_view, this);
        ButterKnife.bind(this);
        String[] storages = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The casts require the view to be created with a FragmentActivity context, because both
        // the permission request and finish() need one.
        new Permissions((FragmentActivity) mContext).permission(storages).onGranted(new OnGrantedCallback() {
            @Override
            public void onGranted(List<String> permissions, List<String> rejectPermissions) {
                // The lists and loaders are built only when the callback's two lists have the same
                // size. Any other outcome shows a warning and closes the hosting activity, so
                // every method that touches mPdfList or mWordList assumes this branch ran.
                if (permissions.size() == rejectPermissions.size()) {
                    // Adapters and lists are created before the loaders start, because onGainPdf
                    // and onGainFile write into the lists and adapters built here.
                    initPdfAdapter();
                    mEdSearchFile.addTextChangedListener(mTextWatcher);
                    getPdfFile();
                    getWordFile();
                } else {
                    ToastUtil.showWarnToast(mContext, "您未设置读取内存权限，请设置权限");
                    ((FragmentActivity) mContext).finish();
                }
            }
        }).start();
        // Runs whatever the permission outcome, so back-key handling is in place even before the
        // lists exist.
        onKeyListener();
    }

    /**
     * 初始化pdf选择文件适配器
     */
    private void initPdfAdapter() {
        // Each of the three lists gets its own vertical adapter in single-choice mode, and their
        // listeners keep the selection exclusive across lists.
        mPdfList = new ArrayList<>();
        mSelectPdfList = new ArrayList<>();
        mPdfAdapter = new SelectFileAdapter(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mPdfRecycler.setLayoutManager(manager);
        mPdfRecycler.setAdapter(mPdfAdapter);
        mPdfAdapter.setPlaceHolder(true);
        mPdfAdapter.setMultipleChoice(false);
        // onSelectedFile handles a row tap: it clears the two other lists, then passes the tapped
        // row to this adapter. onSelectFile is the adapter's report of what is now checked.
        mPdfAdapter.setOnSelectFileListener(new OnSelectFileListener() {
            @Override
            public void onSelectFile(List<LocalFileBean> checkedList) {
                // The adapter's checked list is kept for clearing later and forwarded unchanged to
                // the outside listener.
                mSelectPdfList = checkedList;
                setSelectFileListener(checkedList);
            }

            @Override
            public void onSelectedFile(int selectPosition, LocalFileBean localFileBean) {
                //判断所选word文件和搜索到的文件是否已选中，若已选中先清空
                clearSearchSelect();
                clearSelectWord();
                mPdfAdapter.setSelectPosition(selectPosition, localFileBean);
            }
        });
        //Word文件
        mWordList = new ArrayList<>();
        mSelectWordList = new ArrayList<>();
        mWordAdapter = new SelectFileAdapter(mContext);
        LinearLayoutManager wordManager = new LinearLayoutManager(mContext);
        wordManager.setOrientation(LinearLayoutManager.VERTICAL);
        mWordRecycler.setLayoutManager(wordManager);
        mWordRecycler.setAdapter(mWordAdapter);
        mWordAdapter.setPlaceHolder(true);
        mWordAdapter.setMultipleChoice(false);
        mWordAdapter.setOnSelectFileListener(new OnSelectFileListener() {
            @Override
            public void onSelectFile(List<LocalFileBean> checkedList) {
                mSelectWordList = checkedList;
                setSelectFileListener(checkedList);
            }

            @Override
            public void onSelectedFile(int selectPosition, LocalFileBean localFileBean) {
                //判断所选pdf文件和搜索到的文件是否已选中，若已选中先清空
                clearSelectPdf();
                clearSearchSelect();
                mWordAdapter.setSelectPosition(selectPosition, localFileBean);
            }
        });
        //搜索到的文件
        mSearchList = new ArrayList<>();
        mSelectSearchList = new ArrayList<>();
        mSearchAdapter = new SelectFileAdapter(mContext);
        LinearLayoutManager searchManager = new LinearLayoutManager(mContext);
        searchManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchRecycler.setLayoutManager(searchManager);
        // Unlike the two file lists, the search adapter is given no placeholder setting.
        mSearchAdapter.setMultipleChoice(false);
        mSearchRecycler.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnSelectFileListener(new OnSelectFileListener() {
            @Override
            public void onSelectFile(List<LocalFileBean> checkedList) {
                mSelectSearchList = checkedList;
                setSelectFileListener(checkedList);
            }

            @Override
            public void onSelectedFile(int selectPosition, LocalFileBean localFileBean) {
                clearSelectPdf();
                clearSelectWord();
                mSearchAdapter.setSelectPosition(selectPosition, localFileBean);
            }
        });
    }


    /**
     * 获取pdf文件
     */
    private void getPdfFile() {
        // A new controller is created on each call; its results arrive through onGainPdf because
        // this view registers itself as the listener.
        mLoadPdfController = new LocalFileController(mContext);
        mLoadPdfController.setOnGainPdfListener(this);
        mLoadPdfController.loadNew();
    }

    /**
     * 获取Word文件
     */
    private void getWordFile() {
        mWordController = new LocalWordController(mContext);
        mWordController.setOnGainFileListener(this);
        mWordController.loadNew();
    }

    /**
     * 搜索文件
     */
    private void searchFile() {
        // Matching is a plain case-sensitive substring test, with PDF hits listed before Word
        // hits. For example, the text rep keeps report.pdf but not Report.docx. Callers keep
        // mFileName non-empty, since indexOf with an empty string returns 0 and would match every
        // file.
        mSearchList.clear();
        for (int i = 0; i < mPdfList.size(); i++) {
            LocalFileBean pdfBean = mPdfList.get(i);
            if (pdfBean.getFileName().indexOf(mFileName) != -1) {
                mSearchList.add(pdfBean);
            }
        }
        for (int i = 0; i < mWordList.size(); i++) {
            LocalFileBean wordBean = mWordList.get(i);
            if (wordBean.getFileName().indexOf(mFileName) != -1) {
                mSearchList.add(wordBean);
            }
        }
        // An empty result hides the whole search panel instead of showing an empty list.
        if (mSearchList.size() > 0) {
            mSearch.setVisibility(VISIBLE);
            mSearchAdapter.setFileData(mSearchList);
        } else {
            mSearch.setVisibility(GONE);
        }
    }


    /**
     * 清空word文件选中框
     */
    private void clearSelectWord() {
        // Each remembered checked bean is handed back to the Word adapter with its stored
        // position. When nothing is remembered there is nothing to undo.
        if (mSelectWordList.size() == 0) {
            return;
        }
        for (int i = 0; i < mSelectWordList.size(); i++) {
            LocalFileBean clearWordBean = mSelectWordList.get(i);
            mWordAdapter.setSelectPosition(clearWordBean.getPosition(), clearWordBean);
        }
    }

    /**
     * 清空搜索结果Adapter选中
     */
    private void clearSearchSelect() {
        // Same replay as clearSelectWord, applied to the search adapter and its remembered checks.
        if (mSelectSearchList.size() == 0) {
            return;
        }
        for (int i = 0; i < mSelectSearchList.size(); i++) {
            LocalFileBean clearSearchBean = mSelectSearchList.get(i);
            mSearchAdapter.setSelectPosition(clearSearchBean.getPosition(), clearSearchBean);
        }
    }

    @Override
    public void onGainPdf(List<LocalDocumentBean> documentList) {
        // The list is rebuilt from scratch on every delivery, so repeated loads do not duplicate
        // entries.
        mPdfList.clear();
        LocalFileBean localFileBean;
        File file;
        String time;
        for (LocalDocumentBean localDocumentBean : documentList) {
            localFileBean = new LocalFileBean();
            file = new File(localDocumentBean.getDocumentPath());
            // For a path that no longer exists, File.lastModified and File.length return 0, giving
            // the epoch date and a zero size.
            time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(file.lastModified()));
            localFileBean.setFileName(file.getName());
            localFileBean.setFileSize(FileUtils.countFileSize(file.length()));
            localFileBean.setFilePath(file.getPath());
            localFileBean.setFileType("pdf");
            localFileBean.setUpdateTime(time);
            mPdfList.add(localFileBean);
        }
        // The header count uses the size of the delivered list.
        mPdfFileTv.setText("PDF文件(" + documentList.size() + ")");
        // With no files, the adapter's placeholder flag is switched off and the adapter is only
        // asked to redraw; it is not given the empty list.
        if (mPdfList.size() == 0) {
            mPdfAdapter.setPlaceHolder(false);
            mPdfAdapter.notifyDataSetChanged();

        } else {
            mPdfAdapter.setFileData(mPdfList);
        }
    }


    @Override
    public void onGainFile(List<LocalDocumentBean> documentList) {
        mWordList.clear();
        LocalFileBean localFileBean;
        File file;
        String time;
        for (LocalDocumentBean localDocumentBean : documentList) {
            localFileBean = new LocalFileBean();
            file = new File(localDocumentBean.getDocumentPath());
            time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(file.lastModified()));
            localFileBean.setFileName(file.getName());
            localFileBean.setFileSize(FileUtils.countFileSize(file.length()));
            localFileBean.setFilePath(file.getPath());
            // Every entry from the Word loader is tagged docx, whatever the file's own extension.
            localFileBean.setFileType("docx");
            localFileBean.setUpdateTime(time);
            mWordList.add(localFileBean);
        }
        mWordFileTv.setText("Word" + "(" + documentList.size() + ")");
        // Same empty handling as onGainPdf.
        if (mWordList.size() == 0) {
            mWordAdapter.setPlaceHolder(false);
            mWordAdapter.notifyDataSetChanged();
        } else {
            mWordAdapter.setFileData(mWordList);
        }
    }

    /**
     * 判断pdf是否显示
     */
    private void judgePdfShow() {
        // Flips the section: expanded shows the list with the down arrow, and collapsed hides it
        // with the next arrow.
        mPdfShow = !mPdfShow;
        mPdfRecycler.setVisibility(mPdfShow ? VISIBLE : GONE);
        mPdfIndicate.setImageResource(mPdfShow ? R.mipmap.down_gray_iv : R.mipmap.next_gray_iv);
    }

    /**
     * 判断word是否显示
     */
    private void judgeWordShow() {
        mWordShow = !mWordShow;
        mWordRecycler.setVisibility(mWordShow ? VISIBLE : GONE);
        mWorkIndicate.setImageResource(mWordShow ? R.mipmap.down_gray_iv : R.mipmap.next_gray_iv);
    }


    /**
     * Header taps toggle their section. The search button runs a search only for non-empty text,
     * and otherwise shows a hint and hides old results. Tapping the results panel itself hides it.
     */
    @OnClick({R.id.pdfFile, R.id.wordFile, R.id.searchFile, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pdfFile:
                judgePdfShow();
                break;
            case R.id.wordFile:
                judgeWordShow();
                break;
            case R.id.searchFile:
                if (TextUtils.isEmpty(mFileName)) {
                    ToastUtil.showCenterToast(mContext, getResources().getString(R.string.please_ed_file_hint));
                    mSearch.setVisibility(GONE);
                } else {
                    searchFile();
                }
                break;
            case R.id.search:
                mSearch.setVisibility(GONE);
                break;
        }
    }

    /**
     * Same replay as clearSelectWord, applied to the PDF adapter.
     */
    private void clearSelectPdf() {
        if (mSelectPdfList.size() == 0) {
            return;
        }
        for (int i = 0; i < mSelectPdfList.size(); i++) {
            LocalFileBean clearPdfBean = mSelectPdfList.get(i);
            mPdfAdapter.setSelectPosition(clearPdfBean.getPosition(), clearPdfBean);
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit stores the text and hides any visible results, so results from an earlier
            // search do not stay on screen while the text changes.
            mFileName = mEdSearchFile.getText().toString();
            showView();
        }
    };

    public interface OnSelectPdfFileListener {

        /**
         * Receives the checked list exactly as reported by whichever of the three adapters
         * changed.
         */
        void onSelectPdfFile(List<LocalFileBean> selectList);
    }

    public void setOnSelectPdfFileListener(OnSelectPdfFileListener listener) {
        this.mListener = listener;
    }

    private void setSelectFileListener(List<LocalFileBean> checkedList) {
        // Without a listener, selections are simply not reported.
        if (mListener != null) {
            mListener.onSelectPdfFile(checkedList);
        }
    }

    private void onKeyListener() {
        // The view must be focusable and focused to receive key events through its OnKeyListener.
        setFocusableInTouchMode(true);
        requestFocus();
        setOnKeyListener((v, keyCode, event) -> {
            // Back is consumed only on key-down while the result list is shown, which isShown
            // reports only when the list and all its ancestors are visible. Returning false
            // otherwise lets the activity handle back normally.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (mSearchRecycler.isShown()) {
                    showView();
                    return true;
                }
            }
            return false;
        });
    }

    private void showView() {
        // TextUtils.isEmpty also accepts null, so this turns the initial null into an empty
        // string.
        if (TextUtils.isEmpty(mFileName)) {
            mFileName = "";
        }
        if (mSearchRecycler.isShown()) {
            mSearch.setVisibility(GONE);
        }
    }

}
