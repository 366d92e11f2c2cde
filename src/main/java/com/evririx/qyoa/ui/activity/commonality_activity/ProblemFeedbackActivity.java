/*
 * Collects a problem report and posts it to the server: one of eight fixed category labels, free
 * text, an optional phone number and up to ten photos. initData wires a shared text watcher, the
 * label grid, the photo grid and the upload model. The label adapter reports the chosen category
 * through onSelectProblem, and the picker, preview and delete actions keep mSelectedPhotos
 * current. On submit, uploadQuestion checks the category and the text, uploads any photos first,
 * and then submitQuestion sends the report with the returned image ids and closes the screen on
 * success.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.ProblemFlagBean;
import com.evririx.qyoa.bean.info.UploadFileBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnSelectProblemListener;
import com.evririx.qyoa.model.FeedbackQuestionModel;
import com.evririx.qyoa.model.UploadFileModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.ProblemFeedbackLabelAdapter;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.iwf.photoselect.PhotoAdapter;
import my.iwf.photoselect.PhotoPicker;
import my.iwf.photoselect.PhotoPreview;

public class ProblemFeedbackActivity extends BaseBinderActivity implements PhotoAdapter.OnImageClickListener, OnSelectProblemListener {

    private final static String    TAG          = "ProblemFeedbackActivity";
    @BindView(R.id.labelGrid)
    MyGridView                     mLabelGrid;
    @BindView(R.id.ed_problem)
    EditText                       mEdProblem;
    @BindView(R.id.word_count)
    TextView                       mWordCount;
    @BindView(R.id.photoRecycler)
    RecyclerView                   mPhotoRecycler;
    @BindView(R.id.photo_count)
    TextView                       mPhotoCount;
    @BindView(R.id.edPhone)
    EditText                       mEdPhone;
    @BindView(R.id.submit)
    TextView                       mSubmit;
    private Context                mContext;
    /**
     * Label beans in display order; the grid's click position indexes straight into this list, so
     * it must stay the same list handed to the adapter by setDat.
     */
    private List<ProblemFlagBean>  mLabelList;
    private PhotoAdapter           mPhotoAdapter;
    /**
     * Category texts; each one becomes one ProblemFlagBean, and the chosen text is sent as the
     * report's "type" value.
     */
    String[] mProblemLabel =
            new String[]{"注册登录", "身份认证", "内部应用", "合同签署", "套餐购买", "价格类型", "产品体验", "其他问题"};
    /**
     * Local file paths of the chosen photos; this same list instance is handed to PhotoAdapter, so
     * it is changed in place and followed by notifyDataSetChanged rather than replaced.
     */
    private ArrayList<String>      mSelectedPhotos = new ArrayList<>();
    private ProblemFeedbackLabelAdapter mLabelAdapter;
    private UploadFileModel             mFileModel;
    /**
     * Category last reported by the label adapter; it stays null until a label is chosen, and
     * uploadQuestion refuses to submit while it is null.
     */
    private ProblemFlagBean             mFlagBean;
    /**
     * mProblem and mPhone are cached by the text watcher, which rereads both fields on every edit
     * to either; both stay null until one of the fields changes.
     */
    private String                      mProblem;
    private String                      mPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_problem_feedback;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "问题反馈");
        // initLabelAdapter and initPhotoAdapter read mContext, so this assignment must happen
        // before initData runs.
        mContext = this;
    }

    @Override
    public void initData() {
        // The same watcher is registered on both fields so that mProblem and mPhone stay in step
        // with whichever field was edited.
        mEdProblem.addTextChangedListener(mTextWatcher);
        mEdPhone.addTextChangedListener(mTextWatcher);
        initLabelAdapter();
        initPhotoAdapter();
        initHttp();
    }

    /**
     * Builds one unselected bean per label and fills the grid; a tap passes the position and its
     * bean to the adapter, which holds the selection state.
     */
    private void initLabelAdapter() {
        mLabelList = new ArrayList<>();
        mLabelAdapter = new ProblemFeedbackLabelAdapter(mContext);
        mLabelGrid.setAdapter(mLabelAdapter);
        mLabelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProblemFlagBean bean = mLabelList.get(position);
                mLabelAdapter.setSelectPosition(position, bean);
            }
        });
        // Registers this activity so the adapter can report the chosen category to
        // onSelectProblem, the only place mFlagBean is assigned.
        mLabelAdapter.setOnSelectProblemListener(this);
        for (int i = 0; i < mProblemLabel.length; i++) {
            ProblemFlagBean bean = new ProblemFlagBean();
            bean.setFlag(mProblemLabel[i]);
            bean.setSelect(false);
            mLabelList.add(bean);
        }
        mLabelAdapter.setDat(mLabelList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the submit click handler through
        // ProblemFeedbackActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.submit)
    public void onClick() {
        uploadQuestion();
    }
    /**
     * Lays the photos out five per row; the adapter shares mSelectedPhotos and calls onImageClick
     * for add, preview and delete taps.
     */
    private void initPhotoAdapter() {
        mPhotoAdapter = new PhotoAdapter(ProblemFeedbackActivity.this, mSelectedPhotos);
        mPhotoRecycler.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_5));
        mPhotoRecycler.addItemDecoration(divider);
        mPhotoRecycler.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnImageClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code is accepted, and the returned list replaces the whole selection
        // because the picker starts with the current picks preloaded; a missing list clears it.
        // Example: two photos held, the picker returns three, the list becomes those three and the
        // label reads "3/10".
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666)) {
            List<String> photos = data != null
                    ? data.getStringArrayListExtra("SELECTED_PHOTOS") : null;
            mSelectedPhotos.clear();
            if (photos != null) {
                mSelectedPhotos.addAll(photos);
            }
            setSelectPhotos(mSelectedPhotos.size());
            mPhotoAdapter.notifyDataSetChanged();
        }

    }
    @Override
    public void onImageClick(int type, int position) {
        // Type 1 opens the picker with a limit of ten, the camera enabled and the current picks
        // preselected; type 2 opens a preview at the tapped position; any other type deletes the
        // photo at that position.
        if (type == 1) { //添加图片
            PhotoPicker.builder()
                    .setPhotoCount(10)
                    .setShowCamera(true)
                    .setPreviewEnabled(false)
                    .setSelected(mSelectedPhotos)
                    .start(ProblemFeedbackActivity.this);
        } else if (type == 2) { //查看大图
            PhotoPreview.builder()
                    .setPhotos(mSelectedPhotos)
                    .setCurrentItem(position)
                    .start(ProblemFeedbackActivity.this);
        } else { //删除
            // Removes by index (the int overload), then refreshes the grid and the count label.
            mSelectedPhotos.remove(position);
            mPhotoAdapter.notifyDataSetChanged();
            setSelectPhotos(mSelectedPhotos.size());
        }
    }
    private void setSelectPhotos(int size) {
        // Shows the count against the picker limit, e.g. size 4 gives "4/10".
        mPhotoCount.setText(size + "/10");
    }
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs for edits to either field and reads both. The counter uses the UTF-16 length of the
        // problem text, so "abc" shows "3/200"; empty text shows "0/200".
        @Override
        public void afterTextChanged(Editable s) {
            mProblem = mEdProblem.getText().toString();
            if(TextUtils.isEmpty(mProblem)){
                mWordCount.setText("0/200");
            } else {
                mWordCount.setText(mProblem.length() + "/200");
            }
            mPhone = mEdPhone.getText().toString();
        }
    };
    private void initHttp() {
        mFileModel = new UploadFileModel();
    }
    /**
     * The checks run in order, category first and then non-empty text, and the first failure shows
     * a warning and stops. After that the progress dialog opens. With no photos the report goes
     * out at once with no image list; otherwise each path becomes a File and all of them go up in
     * one batch upload.
     */
    private void uploadQuestion() {
        if(mFlagBean == null || !mFlagBean.isSelect()){
            ToastUtil.showWarnToast(mContext,"请选择问题分类");
            return;
        }
        if(TextUtils.isEmpty(mProblem)){
            ToastUtil.showWarnToast(mContext,"请输入反馈内容");
            return;
        }
        showProgressDialog("正在反馈...");
        if(mSelectedPhotos == null || mSelectedPhotos.size() == 0){
            submitQuestion(null);
        } else {
            List<File> list = new ArrayList<>();
            for (int i = 0; i < mSelectedPhotos.size(); i++) {
                list.add(new File(mSelectedPhotos.get(i)));
            }
            Map<String, Object> map = new HashMap<>();
            map.put("project", "123");
            map.put("business", "1223");
            mFileModel.batchUploadFile(mContext, list, map, new HttpListener<List<UploadFileBean>>() {
                @Override
                public void onSuccess(int requestId, RespBean<List<UploadFileBean>> respBean) {
                    super.onSuccess(requestId, respBean);
                    // A reply code other than Common.RESPONSE_CODE counts as failure: its message
                    // is shown, the dialog closes and the report is not sent.
                    if (respBean.getCode() != Common.RESPONSE_CODE) {
                        ToastUtil.showFailToast(mContext,respBean.getMsg());
                        dismissProgressDialog();
                        return;
                    }
                    // The uploaded files' records are passed on so that their ids can be put into
                    // the report.
                    submitQuestion(respBean.getData());
                }

                @Override
                public void onError(int requestId, RespBean respBean) {
                    super.onError(requestId, respBean);
                    ToastUtil.showFailToast(mContext,respBean.getMsg());
                }

                @Override
                public void onFinished(int requestId) {
                    super.onFinished(requestId);
                    // Closes the dialog when the upload request ends, whatever its outcome.
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * With no uploaded files the "imageList" key is left out rather than sent empty. "type"
     * carries the label text, "content" the cached problem text, and "phone" is added only when a
     * number was entered. A success code shows a toast and finishes the activity.
     */
    private void submitQuestion(List<UploadFileBean> uploadFileBeans) {
        List<String> imgIds = new ArrayList<>();
        Map<String,Object> requestMap = new HashMap<>();
        if(uploadFileBeans != null){
            for (int i = 0; i < uploadFileBeans.size(); i++) {
                UploadFileBean fileBean = uploadFileBeans.get(i);
                imgIds.add(fileBean.getId());
            }
            requestMap.put("imageList",imgIds);

        }
        requestMap.put("type",mFlagBean.getFlag());
        requestMap.put("content",mProblem);
        if(!TextUtils.isEmpty(mPhone)){
            requestMap.put("phone",mPhone);
        }
        FeedbackQuestionModel feedbackQuestionModel = new FeedbackQuestionModel();
        feedbackQuestionModel.feedbackQuestion(mContext, requestMap, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestId, RespBean<String> respBean) {
                super.onSuccess(requestId, respBean);
                if (respBean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext,respBean.getMsg());
                    return;
                }
                ToastUtil.showSuccessToast(mContext,"反馈成功");
                finish();
            }

            @Override
            public void onError(int requestId, RespBean respBean) {
                super.onError(requestId, respBean);
                ToastUtil.showFailToast(mContext,respBean.getMsg());
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onSelectProblem(ProblemFlagBean bean) {
        // uploadQuestion also checks the bean's isSelect flag, so a bean reported as deselected
        // still blocks submission.
        mFlagBean = bean;
    }
}
