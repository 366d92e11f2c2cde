/*
 * Builds a RelativeLayout that stacks a full-size PDFEngineView, a page indicator and, when
 * needed, a password panel, and tracks the signature tags added over the document. Loading and
 * showing are posted to the view's message queue, so they run after layout, in call order, with
 * measured sizes available. When the engine's load call returns true, the password panel is added;
 * a correct password removes it and shows the document. Each tag is kept in listLabels, and
 * dragging a tag onto another page resizes it for that page. addAllLabel converts view coordinates
 * to page coordinates before insertAllLabel passes the list to the engine core.
 */
package com.calvalix.pdfdesign.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvalix.pdfdesign.image.SignTagAddUtil;
import com.calvalix.pdfdesign.image.SignTagView;
import com.garmetix.dzpdf.R;
import com.garmetix.dzpdf.fitz.PDFValueSignatureCall;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 显示PDF合同控件，具备如下功能：
 * <br>（1）能够显示PDF合同页面，并提供滑动效果；
 * <br>（2）能够提供合同签署遮罩层，遮罩层依附于PDF合同，并跟随合同移动；
 * <br>（3）能够方便快速添加签名效果至合同指定位置；
 * <br>（4）能够实现合同签名的移动；
 * <br>（5）支持设置页面当前位置显示切换；
 */
public class DZonePDFView extends RelativeLayout {

    private static final String TAG = "DZonePDFView";

    private PDFEngineView pdfShowView;
    private TextView tvPageShow;
    private Button btnGetPass;
    private EditText etPassView;
    private LinearLayout llPassView;
    /**
     * Kept so that showPdfDoc and showLongImage can apply it once content is shown; the indicator
     * itself starts out GONE.
     */
    private int pageVisibility;  //页码显示
    /**
     * Every tag created by addPageSign, in creation order. Entries leave through a tag's remove
     * callback or through callers of getListLabels.
     */
    private ArrayList<SignTagView> listLabels;//需要添加的label
    /**
     * May be null, and every use checks it.
     */
    private LabelChangeListener labelChangeListener; //标签改变监听

    public DZonePDFView(Context context) {
        super(context);
        initView(null);
    }

    public DZonePDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public DZonePDFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }
    /**
     * 控件初始化
     *
     * @param attrs 属性配置
     */
    private void initView(AttributeSet attrs) {
        pageVisibility = VISIBLE;  //设置默认显示页码
        listLabels = new ArrayList<SignTagView>();
        // The PDF view is added before the page indicator, so the indicator draws on top of it.
        addPdfView();
        addPageView();
    }
    /**
     * 添加PDF显示视图
     */
    private void addPdfView() {
        pdfShowView = new PDFEngineView(getContext());
        addView(pdfShowView);
        RelativeLayout.LayoutParams layoutParams = new  LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pdfShowView.setLayoutParams(layoutParams);
        pdfShowView.setPDFEngineGestureListener(new PDFEngineView.PDFEnginGestureListener() {
            @Override
            public void onScrollChange(int index, int offset, int pageCount) {
                // index is zero-based, so index 0 of 12 pages shows 1/12.
                if(tvPageShow!=null){
                    tvPageShow.setText((index+1)+"/"+pageCount);
                }

            }

            @Override
            public void onDoubleTap() {

            }

            @Override
            public void onScaleGestureBegin() {

            }

            @Override
            public void onScrollBegin() {

            }
        });
    }

    /**
     * 添加页码
     */
    private void addPageView() {
        // The text size is screen width / 80 in sp; for example, a screen 1080 px wide gives 13.
        int sw = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int textSize = sw / 80;
        tvPageShow = new TextView(getContext());
        addView(tvPageShow);
        tvPageShow.setBackgroundResource(R.drawable.enginview_page_back);
        tvPageShow.setPadding(Utils.dp2px(getContext(), 12), Utils.dp2px(getContext(), 6), Utils.dp2px(getContext(), 12), Utils.dp2px(getContext(), 6));
        tvPageShow.setGravity(Gravity.CENTER);
        tvPageShow.setTextSize(textSize);
        tvPageShow.setTextColor(Color.WHITE);
        // Copies the default wrap-content params that addView assigned, then adds margins. With no
        // alignment rules, the indicator sits top-left.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(tvPageShow.getLayoutParams());
        layoutParams.setMargins(Utils.dp2px(getContext(), 12), Utils.dp2px(getContext(), 6), Utils.dp2px(getContext(), 12), Utils.dp2px(getContext(), 6));
        tvPageShow.setLayoutParams(layoutParams);
        // Stays hidden until showPdfDoc or showLongImage applies pageVisibility.
        tvPageShow.setVisibility(GONE);
    }

    /**
     * 添加密码输入视图
     */
    private void addPassView() {
        // Added last, so the panel covers the document and the indicator. The sizes below rely on
        // getMeasuredWidth, so this is called only from the posted load runnables, after
        // measurement.
        llPassView = new LinearLayout(getContext());
        llPassView.setOrientation(LinearLayout.VERTICAL);
        llPassView.setGravity(Gravity.CENTER);
        addView(llPassView);
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llPassView.setLayoutParams(layoutParams);

        etPassView = new EditText(getContext());
        etPassView.setTextSize(20);
        etPassView.setTextColor(Color.parseColor("#1B8555"));
        etPassView.setHintTextColor(Color.parseColor("#89C1A7"));
        etPassView.setInputType(InputType.TYPE_CLASS_TEXT);
        etPassView.setLines(1);
        etPassView.setEllipsize(TextUtils.TruncateAt.END);
        etPassView.setBackgroundDrawable(null);
        etPassView.setHint("请输入文档密码");
        etPassView.setGravity(Gravity.CENTER_VERTICAL);
        llPassView.addView(etPassView);
        // The field, the underline and the button each take half the measured width; a view 1080
        // wide gives 540.
        etPassView.getLayoutParams().width = getMeasuredWidth() / 2;
        View view = new View(getContext());
        view.setBackgroundColor(Color.parseColor("#89C1A7"));
        llPassView.addView(view);
        // The plain View under the field draws a 1 dp line.
        ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
        layoutParams1.width = getMeasuredWidth() / 2;
        layoutParams1.height = Utils.dp2px(getContext(), 1);

        btnGetPass = new Button(getContext());
        btnGetPass.setTextSize(20);
        btnGetPass.setTextColor(Color.WHITE);
        btnGetPass.setGravity(Gravity.CENTER);
        btnGetPass.setText(getResources().getString(R.string.okay));
        btnGetPass.setBackgroundColor(Color.parseColor("#1B8555"));
        llPassView.addView(btnGetPass);
        btnGetPass.getLayoutParams().width = getMeasuredWidth() / 2;
        // The new LinearLayout params copy the width set above, so the top margin can be added
        // without losing it.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(btnGetPass.getLayoutParams());
        layoutParams2.setMargins(0, Utils.dp2px(getContext(), 24), 0, 0);
        btnGetPass.setLayoutParams(layoutParams2);
        btnGetPass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is passed as typed, so leading and trailing spaces reach authentication.
                String passInput = etPassView.getText().toString();
                ifPassTrue(passInput);
            }
        });

    }

    /**
     * PDF路径加载设置
     */
    public void setLoadPath(final String filePath) {
        // Posting defers the load until the view is attached and measured, and setLoadPath
        // followed by showPdfDoc runs in that order because posts are queued. A true result adds
        // the password panel.
        post(new Runnable() {
            @Override
            public void run() {
                if (pdfShowView.setLoadPage(filePath)) {
                    addPassView();
                }
            }
        });
    }

    /**
     * PDF路径加载设置
     */
    public void setLoadPath(final byte[] bytes) {
        post(new Runnable() {
            @Override
            public void run() {
                // Same flow as the path overload, with the document supplied as bytes.
                if (pdfShowView.setLoadPage(bytes)) {
                    addPassView();
                }
            }
        });
    }

    /**
     * 长图路径加载设置
     */
    public void setLongImagePath(final String filePath) {
        post(new Runnable() {
            @Override
            public void run() {
                // Same flow for a long image file; a true result likewise adds the password panel.
                if (pdfShowView.setLongImagePath(filePath)) {
                    addPassView();
                }
            }
        });
    }

    /**
     * 显示PDF文档
     */
    public void showPdfDoc() {
        post(new Runnable() {
            @Override
            public void run() {
                // Shows the document, then gives the indicator the stored visibility. ifPassTrue
                // calls this after a correct password.
                pdfShowView.showDoc();
                tvPageShow.setVisibility(pageVisibility);
            }
        });
    }

    /**
     * 显示长图
     */
    public void showLongImage(final int count, final int oriBitmapWidth, final int lastPageHeight) {
        post(new Runnable() {
            @Override
            public void run() {
                // count, oriBitmapWidth and lastPageHeight are passed straight to the engine.
                pdfShowView.showLongImage(count, oriBitmapWidth, lastPageHeight);
                tvPageShow.setVisibility(pageVisibility);
            }
        });
    }

    /**
     * 设置PDF合同页码是否显示
     */
    public void setPageVisibility(int pageVisibility) {
        this.pageVisibility = pageVisibility;
        // Also applied immediately, so calling this with VISIBLE before showPdfDoc reveals the
        // indicator early.
        tvPageShow.setVisibility(pageVisibility);
    }
    /**
     * 获取签署位置，添加签名图
     */
    public SignTagView addPageSign(final Bitmap bitmap, final Bitmap addLableBit, float startX, float startY, final boolean isMarry, final boolean edit, final InsertPosition sticker) {
        // The engine creates and places the tag. Its remove callback drops the tag from listLabels
        // and notifies the listener, and position events reach sticker only when sticker is
        // non-null.
        final SignTagView addView = pdfShowView.addPictureView(bitmap, startX, startY, isMarry, edit, new SignTagAddUtil.TagCallback() {
            @Override
            public void onRemoveSticker(SignTagView stickerView, Bitmap bitmap) {
                if (listLabels != null && listLabels.size() > 0) {
                    listLabels.remove(stickerView);
                }
                if (labelChangeListener != null) {
                    labelChangeListener.removeLabel(stickerView, bitmap);
                }

            }
        }, new PDFEngineView.InsertPositionListener() {
            @Override
            public void onInsertPosition(int insertPageWidth, int insertPageHeight, int left, int top, int right, int bottom, int now_insertPage) {
                if (sticker != null)
                    sticker.Position(insertPageWidth, insertPageHeight, left, top, right, bottom, now_insertPage);

            }

            @Override
            public void OnPagePosition(float edit_view_left, float edit_view_top, float edit_view_right, float edit_view_bottom, int now_insertPage) {
                if (sticker != null)
                    sticker.OnPagePosition(edit_view_left, edit_view_top, edit_view_right, edit_view_bottom, now_insertPage);
            }
        });
        // The listener learns of the label bitmap before the tag is stored.
        if (labelChangeListener != null) {
            labelChangeListener.addLabel(addLableBit);
        }
        // Each move rechecks which page holds the tag's centre; size changes are ignored.
        addView.setOnPositionSizeChangeListener(new SignTagView.OnPositionSizeChangeListener() {
            @Override
            public void onNowPosition(SignTagView view, int left, int top, int right, int bottom, int centerY, int centerX) {
                initPictureChange(addView, centerY, centerX);
            }

            @Override
            public void onNowSize(SignTagView view, int nowWidth, int nowHeight, int centerY, int centerX) {

            }
        });
        // The label bitmap is stored on the tag as well.
        addView.setBitAdd(addLableBit);
        listLabels.add(addView);
        return addView;
    }
    /**
     * 获取签署位置，添加签名图
     */
    public SignTagView addPageSign(final Bitmap bitmap, final Bitmap addLableBit, float startX, float startY, final boolean isMarry, final boolean edit, final boolean scaletext, final int keepX, final int keepY, final int keepXsign) {
        // Overload that passes scaletext and the keep values to the engine with no position
        // listener, so no InsertPosition events are delivered. Removal, move handling and listener
        // calls match the first overload.
        final SignTagView addView = pdfShowView.addPictureView(bitmap, startX, startY, isMarry, edit, scaletext, keepX, keepY, keepXsign, new SignTagAddUtil.TagCallback() {
            @Override
            public void onRemoveSticker(SignTagView stickerView, Bitmap bitmap) {

                if (listLabels != null && listLabels.size() > 0) {
                    listLabels.remove(stickerView);
                }
                if (labelChangeListener != null) {
                    labelChangeListener.removeLabel(stickerView, bitmap);
                }
            }
        }, null);
        if (labelChangeListener != null) {
            labelChangeListener.addLabel(addLableBit);
        }
        addView.setOnPositionSizeChangeListener(new SignTagView.OnPositionSizeChangeListener() {
            @Override
            public void onNowPosition(SignTagView view, int left, int top, int right, int bottom, int centerY, int centerX) {
                initPictureChange(addView, centerY, centerX);
            }

            @Override
            public void onNowSize(SignTagView view, int nowWidth, int nowHeight, int centerY, int centerX) {

            }
        });
        addView.setBitAdd(addLableBit);
        listLabels.add(addView);
        return addView;
    }

    /**
     * 标签移动到其他页面时，按新页面尺寸调整标签大小
     */
    private void initPictureChange(SignTagView view, int centerY, int centerX) {
        // The page is found from the centre's vertical position. Resizing happens only when that
        // page differs from the tag's current page, so moves within a page keep the size.
        int position = getPositionPage(centerY);
        if (position != view.getToPage()) {
            changeLabelSize(position, view, centerY, centerX);

        }
    }

    public void changeLabelSize(int position, SignTagView view, int centerY, int centerX) {
        PointF pageSize = pdfShowView.getPageSize(position);
        float pageWidth = pageSize.x;
        // pageToViewScale is view width over page width. The half sizes keep the tag centred on
        // (centerX, centerY). With view 1080 and page 540, pageToViewScale is 2, and a 100-wide
        // bitmap spans centerX-100 to centerX+100.
        float pageToViewScale = (float) this.getMeasuredWidth() / pageWidth;
        int newWidth = (int) (view.getBitWidth() * pageToViewScale) / 2;
        int newHeight = (int) (view.getBitHeight() * pageToViewScale) / 2;
        // Stores the page index and the page's width and height on the tag; addAllLabel reads that
        // width to convert coordinates back to page space.
        view.setToPage(position);
        view.setToPageWidth(pageSize.x);
        view.setToPageHeight(pageSize.y);
        view.setSize(centerX - newWidth, centerY - newHeight, centerX + newWidth, centerY + newHeight);
    }

    /**
     * 计算所有标签在所在页面中的位置并返回
     * 分页面处理，每个页面的长宽结合每个页面的高度
     * 来确定签名的准确位置
     */
    public ArrayList<SignTagView> addAllLabel() {
        // Converts each tag's crop rectangle to page coordinates and stamps a sign time. With no
        // tags, the empty list is returned unchanged.
        int count = listLabels.size();
        if (count > 0) {
            for (int i = 0; i < listLabels.size(); i++) {
                SignTagView view = listLabels.get(i);
                float left_position = view.getCropRectF().left;
                // viewToPageScale is page width over view width and turns view coordinates into
                // page coordinates. The top is measured from the head of the tag's page. With page
                // 540 and view 1080, crop top 1500 and page head 1200 give 150, and left 200 gives
                // 100.
                float viewToPageScale = view.getToPageWidth() / this.getMeasuredWidth();
                int toPage = view.getToPage();
                float topPosition = (view.getCropRectF().top - pdfShowView.getPageHeadPosition(toPage));
                view.setToPageTop(viewToPageScale * topPosition);
                view.setToPageLeft(viewToPageScale * left_position);
                // Each tag gets the current time as yyyy-MM-dd HH:mm:ss, formatted separately, so
                // tags in one call may differ by a second.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String format = dateFormat.format(new Date());
                view.setSignTime(format);
            }
        }
        // Returns the internal list itself, not a copy.
        return listLabels;
    }

    /*将所有标签插入PDF*/

    public byte[] insertAllLabel(PDFValueSignatureCall mupdfAsync) {
        // Hands the internal tag list and the callback to the engine core and returns its bytes.
        // The page-space values on the tags are those last set by addAllLabel.
        return pdfShowView.getCore().insertAllLabel(listLabels, mupdfAsync);
    }

    /**
     * 保存PDF文档
     */
    public void saveDocument() {
        pdfShowView.saveDocument();
    }

    /**
     * 重新加载PDF文档
     */
    public void reshow() {
        pdfShowView.reshow();
    }

    /**
     * 获取Label所有的记号
     */
    public ArrayList<SignTagView> getListLabels() {
        // A live list, so changes made by a caller affect addAllLabel and insertAllLabel.
        return listLabels;
    }

    /**
     * 根据定点改变标签位置
     */
    public void changeLabelPosition(SignTagView label, int x, int y) {
        // Moves the tag so its crop rectangle's top-left corner reaches (x, y); a tag at left 100,
        // top 50 moved to (300, 80) shifts by (200, 30).
        RectF rectF = label.getCropRectF();
        float offsetX = x - rectF.left;
        float offsetY = y - rectF.top;
        label.moveBy(offsetX, offsetY);
    }

    public boolean hasSignature() {
        return pdfShowView.hasSignature();
    }

    public void destoryData() {
        // Does nothing if the engine view is null.
        if (pdfShowView != null)
            pdfShowView.onDestroy();
    }

    public void scrollToPage(int position) {
        pdfShowView.scrollToPage(position);
    }

    /**
     * 输入密码是否正确，正确则隐藏密码页面加载PDF，
     * 不正确提示输入错误
     */
    private void ifPassTrue(String pass) {
        // On success the panel is removed and showPdfDoc posts the display. On failure a long
        // toast is shown and the panel stays for another try.
        boolean authenticate = pdfShowView.authenticatePass(pass);
        if (authenticate) {
            removeView(llPassView);
            showPdfDoc();
        } else {
            Toast.makeText(getContext(), "密码输入不正确，请重新输入！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 根据纵向位置获取所在页码
     */
    public int getPositionPage(int positon) {
        // Delegates to the engine; initPictureChange calls this with a tag's centre Y.
        return pdfShowView.getPositionPage(positon);
    }
    /**
     * 获取标签变化监听
     */
    public LabelChangeListener getLabelChangeListener() {
        return labelChangeListener;
    }
    /**
     * 设置标签变化监听
     */
    public void setLabelChangeListener(LabelChangeListener labelChangeListener) {
        // Passing null clears the listener, and every use checks for null.
        this.labelChangeListener = labelChangeListener;
    }
    /**
     * 合同签名位置及动态变化监听
     */
    public interface InsertPosition {
        /***
         * 相对pdf页面的位置
         */
        void Position(int insertPageWidth,int insertPageHeight,int left,int top,int right,int bottom,int now_insertPage);

        /***
         * 相对于具体pdf位置
         */
        void OnPagePosition(float pdf_left,float pdf_top,float pdf_right,float pdf_bottom,int now_insertPage);
    }
}
