/*
 * Lets the user pick which batch files get a stamp and which pages each one gets, then writes that
 * choice back into the shared SignInfo. The caller hands over the SignInfo and the file list
 * through static fields before it starts the screen. initData restores the earlier batch type and
 * the files already keyed in the SignInfo page map, and the adapter reports later selection
 * changes through onSelectFile. On confirm, the chosen page rule fills pageMap with zero-based
 * page indexes keyed by each file's save URI. The map and the rule name are stored only when the
 * map is non-empty, before RESULT_OK and finish; onDestroy clears the statics.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.bean.net.contract.SignInfo;
import com.evririx.qyoa.ui.adapter.SettingSignLocationFileAdapter;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description: 批量盖章—— 设置统一签位置
 * </p>
 */
public class SettingBatchSignActivity extends BaseBinderActivity implements SettingSignLocationFileAdapter.OnSelectFileListener {
    /**
     * Sign type value for a cross-page seal; initData compares the SignInfo sign type with it to
     * hide the page-rule rows.
     */
    private static final String CUT_FORM_SEAL = "perforationSeal";     //  骑缝章

    /**************  计算方式 ****************/
    enum ComputeType { ALL, ODD, EVEN, CUSTOM }

    /**
     * Active page rule. Its name is stored as the SignInfo batch type and read back with valueOf,
     * so the constant names must match the stored values.
     */
    private ComputeType computeType = ComputeType.ALL;
    /**
     * Shared with the caller through the static starters. The result is written into this same
     * object rather than into the result Intent, so the caller reads it from the instance it
     * passed in.
     */
    private static SignInfo signInfo;
    private static List<FileInfo> fileList;

    @BindView(R.id.cut_form_seal)
    TextView mCutFormSeal;
    @BindView(R.id.check_mark_seal)
    TextView mCheckMarkSeal;

    @BindView(R.id.selectFileRecycler)
    RecyclerView mSelectFileRecycler;
    private SettingSignLocationFileAdapter mFileAdapter;
    /**
     * Files to stamp. It starts as the files already keyed in the SignInfo page list, and the
     * adapter callback replaces it as a whole.
     */
    private List<FileInfo> mSelectFileList = new ArrayList<>();

    @BindView(R.id.all_page)
    TextView mAllPage;
    @BindView(R.id.odd_page)
    TextView mOddPage;
    @BindView(R.id.even_page)
    TextView mEvenPage;
    @BindView(R.id.customPage)
    TextView mCustomPage;

    @BindView(R.id.edCustomPage)
    EditText mEdCustomPage;
    @BindView(R.id.customPageView)
    LinearLayout mCustomPageView;
    @BindView(R.id.pageNumView)
    LinearLayout mPageNumView;
    @BindView(R.id.select_page)
    TextView mSelectPage;
    @BindView(R.id.confirmSetting)
    TextView mConfirmSetting;

    /**
     * Output of the page rules: save URI mapped to zero-based page indexes. Each rule clears it
     * first, and on confirm this same instance is handed to SignInfo.
     */
    private final Map<String, List<Integer>> pageMap = new HashMap<>();


    /**
     * 骑缝章/逐条盖章  设置统一签位置
     *
     * @param activity      activity
     * @param info          传递对象
     * @param fileList      选择的文件列表
     * @param requestCode   返回标识码
     */
    public static void startActivityForResult(Activity activity, SignInfo info, List<FileInfo> fileList, int requestCode) {
        // Both statics must be set before the activity starts, because initData reads them and
        // returns early if either is null.
        SettingBatchSignActivity.signInfo = info;
        SettingBatchSignActivity.fileList = fileList;
        activity.startActivityForResult(new Intent(activity, SettingBatchSignActivity.class), requestCode);
    }

    /**
     * 骑缝章/逐条盖章  设置统一签位置
     *
     * @param fragment          fragment
     * @param info              传递对象
     * @param fileList          文件列表
     * @param requestCode       返回标识码
     */
    public static void startActivityForResult(Fragment fragment, SignInfo info, List<FileInfo> fileList, int requestCode) {
        SettingBatchSignActivity.signInfo = info;
        SettingBatchSignActivity.fileList = fileList;
        fragment.startActivityForResult(new Intent(fragment.getContext(), SettingBatchSignActivity.class), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_batch_sign;
    }

    @Override
    public void initView() {
        initTitleBar(true,true,false,"签署位置设置");

        initFileAdapter();
    }

    @Override
    public void initData() {
        // Without both inputs the screen keeps its defaults and the adapter gets no data.
        if(fileList ==null || signInfo == null){
            // 获取数据为null
            return;
        }


        if(!TextUtils.isEmpty(signInfo.getBatchType())){
            computeType = ComputeType.valueOf(signInfo.getBatchType());
        }
        // Highlights the restored rule, or ALL when no batch type was saved.
        selectPageTab(computeType);

        // 判断是骑逢章还是逐条盖章
        boolean isCutForm = signInfo.getSignType().equals(SettingBatchSignActivity.CUT_FORM_SEAL);
        // A cross-page seal hides the page-count and page-selection rows, but the page rules still
        // run on confirm.
        mPageNumView.setVisibility(isCutForm? View.GONE : View.VISIBLE);
        mSelectPage.setVisibility(isCutForm? View.GONE : View.VISIBLE);

        // 设置数据
        for (String key : signInfo.getPageList().keySet()){
            // Preselects every file whose save URI is a key in the previous page list; a file that
            // appears twice in fileList is added twice.
            for (FileInfo file : fileList){
                if (TextUtils.equals(file.getSaveUri(),key)){
                    mSelectFileList.add(file);
                }
            }
        }

        // 显示文件列表
        mFileAdapter.setFileData(fileList, mSelectFileList);
    }

    /**==================================
     * 选择页签
     ==================================*/

    @OnClick({R.id.all_page, R.id.odd_page, R.id.even_page, R.id.customPage, R.id.confirmSetting})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.all_page:
                selectPageTab(ComputeType.ALL);
                break;
            case R.id.odd_page:
                selectPageTab(ComputeType.ODD);
                break;
            case R.id.even_page:
                selectPageTab(ComputeType.EVEN);
                break;
            case R.id.customPage:
                selectPageTab(ComputeType.CUSTOM);
                break;
            case R.id.confirmSetting: // 确定签署设置
                setAllCount();
                break;
            default:break;
        }
    }

    /**
     * Only records the rule and restyles the tabs; pages are computed on confirm. The two arrays
     * are parallel, so tab i belongs to type i.
     */
    private void selectPageTab(ComputeType type){
        computeType = type;

        TextView[] tabs = new TextView[]{mAllPage,mOddPage,mEvenPage,mCustomPage};
        ComputeType[] types = new ComputeType[]{ComputeType.ALL, ComputeType.ODD, ComputeType.EVEN, ComputeType.CUSTOM};
        for (int i = 0; i < 4; i++){
            TextView tab = tabs[i];
            if(types[i] == type){
                tab.setBackgroundResource(R.drawable.bg_stroke_main_5);
                tab.setTextColor(getResources().getColor(R.color.colorMain));
            }else{
                tab.setBackgroundResource(R.drawable.bg_stroke_gray_5);
                tab.setTextColor(getResources().getColor(R.color.colorGray_c7));
            }
        }

        // The custom input row is shown only for CUSTOM, and text typed there stays after
        // switching away.
        mCustomPageView.setVisibility(type == ComputeType.CUSTOM ? View.VISIBLE : View.GONE);
    }

    /**==================================
     * 设置要签署的文件
     ==================================*/
    private void initFileAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSelectFileRecycler.setLayoutManager(layoutManager);

        //设置item之间的间隔
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mSelectFileRecycler.addItemDecoration(itemDecoration);

        // 批量盖章的文件
        mFileAdapter = new SettingSignLocationFileAdapter(this);
        mSelectFileRecycler.setAdapter(mFileAdapter);
        mFileAdapter.setOnSelectFileListener(this);
    }

    @Override
    public void onSelectFile(List<FileInfo> selectList) {
        // Takes the adapter's list as it is, so the page rules later iterate whatever list the
        // adapter handed over.
        this.mSelectFileList = selectList;
    }

    /**==================================
     * 自定义规则
     ==================================*/
    // 计算签署页数
    private void computePageList(){
        // Each branch clears pageMap and refills it. A branch that warns and returns leaves the
        // map empty, and setAllCount treats that as not done.
        switch (computeType){
            case ALL: countAllPage(); break;
            case ODD: countOddPage(); break;
            case EVEN: countEvenPage(); break;
            case CUSTOM: countCustomPage(); break;
            default: break;
        }
    }

    private void countAllPage(){
        pageMap.clear();
        for(FileInfo file : mSelectFileList){
            List<Integer> pages = new ArrayList<>();
            // Indexes are zero-based: a 3-page file yields [0, 1, 2]. A file with zero pages gets
            // no entry.
            for(int i = 0; i < file.getPages(); i++){
                pages.add(i);
            }
            if(!pages.isEmpty()){
                pageMap.put(file.getSaveUri(), pages);
            }
        }
    }

    private void countOddPage(){
        pageMap.clear();
        for(FileInfo file : mSelectFileList){
            List<Integer> pages = new ArrayList<>();
            for(int i = 0; i < file.getPages(); i++){
                // Even zero-based indexes are the odd page numbers: 5 pages give [0, 2, 4], that
                // is pages 1, 3 and 5.
                if(i % 2 == 0){
                    pages.add(i);
                }
            }
            if(!pages.isEmpty()){
                pageMap.put(file.getSaveUri(), pages);
            }
        }
    }

    private void countEvenPage(){
        pageMap.clear();
        // 只选一个文件时，该文件至少要有两页
        List<Integer> stamp = new ArrayList<>();
        // Checks index 1 (page 2) against a lone selected file, so a single one-page file is
        // rejected. With several files no check runs, and one-page files simply get no entry.
        stamp.add(1);
        if(isOutTotalPage(stamp)){
            ToastUtil.showWarnToast(this,"请输入正确的页码范围");
            return;
        }

        for(FileInfo file : mSelectFileList){
            List<Integer> pages = new ArrayList<>();
            for(int i = 0; i < file.getPages(); i++){
                // Odd indexes are the even page numbers: 5 pages give [1, 3].
                if(i % 2 != 0){
                    pages.add(i);
                }
            }
            if(!pages.isEmpty()){
                pageMap.put(file.getSaveUri(), pages);
            }
        }
    }

    private void countCustomPage(){
        pageMap.clear();

        String command = mEdCustomPage.getText().toString();
        if(TextUtils.isEmpty(command)){
            ToastUtil.showWarnToast(this,"请输入页面");
            return;
        }

        List<Integer> totalPages = new ArrayList<>();
        // Comma-separated parts, each one a page or a range. Any bad part aborts with a warning
        // and leaves the map empty.
        String[] parts = command.split(",");
        for(String part:parts){
            List<Integer> pages = getPageList(part);
            if(pages == null){
                ToastUtil.showWarnToast(this,"请输入正确的格式");
                return;
            }else{
                for (Integer page : pages) {
                    // Duplicates across parts are dropped: '1~3,2,5' gives [0, 1, 2, 4].
                    if(!totalPages.contains(page)){
                        totalPages.add(page);
                    }
                }
            }
        }

        // 排序
        Collections.sort(totalPages);
        // 判断传入页码是否超出总页数
        if(isOutTotalPage(totalPages)){
            ToastUtil.showWarnToast(this,"请输入正确的页码范围");
            return;
        }

        // The indexes were sorted above, so each file takes a prefix of them. With [0, 1, 2, 4], a
        // 3-page file gets [0, 1, 2] and the loop stops at 4.
        for(FileInfo file: mSelectFileList){
            List<Integer> pages = new ArrayList<>();
            for(int page : totalPages){
                if (page < file.getPages()){
                    pages.add(page);
                }else{ // 后面的值都超出范围
                    break;
                }
            }
            if(!pages.isEmpty()){
                pageMap.put(file.getSaveUri(), pages);
            }
        }
    }

    // 获取范围数
    private List<Integer> getPageList(String part){
        // Returns the zero-based indexes for one part, or null for any malformed part.
        List<Integer> pages = new ArrayList<>();
        if(part.contains("~")){
            // '2~' splits to one element because trailing empty strings are dropped, so it fails
            // the length check. '3~1' is reordered to pages 1 to 3, giving [0, 1, 2].
            String[] strs = part.split("~");
            if(strs.length != 2){
                return null;
            }

            if(!Utils.isNumeric(strs[0])){
                return null;
            }
			if(!Utils.isNumeric(strs[1])){
                return null;
            }

            int start = Integer.parseInt(strs[0]);
            int end = Integer.parseInt(strs[1]);
            int newStart = Math.min(start, end);
            int newEnd = Math.max(start, end);
            // Typed page numbers are one-based, so a start of zero or below is rejected.
            if(newStart < 1){
                return null;
            }
            for(int i= newStart - 1; i < newEnd; i++){
                pages.add(i);
            }
        }else{
			if(!Utils.isNumeric(part)){
                return null;
            }

            if(Integer.parseInt(part) < 1){
                return null;
            }
            // A single page '5' becomes index 4.
            pages.add(Integer.parseInt(part) - 1);
        }
        return pages;
    }

    // 判断输入值是否超出总页数
    private boolean isOutTotalPage(List<Integer> pages){
        // The range check applies only to a lone selected file. With several files, indexes past a
        // file's end are filtered per file instead.
        if(mSelectFileList.size() == 1){
            int allPage = mSelectFileList.get(0).getPages();
            for(int page : pages){
                // A 4-page file allows indexes 0 to 3, so typed page 5 (index 4) is rejected.
                if(page > allPage - 1){
                    return true;
                }
            }
        }
        return false;
    }

    /**==================================
     * 返回设置结果
     ==================================*/

    private void setAllCount(){
        // 计算所有统一签页数
        computePageList();
        // An empty map means a rule failed, no file is selected, or no selected file has pages;
        // the screen then stays open.
        if(pageMap.isEmpty()){
            return ;
        }

        signInfo.setPageList(pageMap);
        signInfo.setBatchType(computeType.name());

        // The result Intent carries nothing; the data sits in signInfo.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the statics are cleared, a new launch must go through one of the starters again.
        fileList = null;
        signInfo = null;
    }

}
