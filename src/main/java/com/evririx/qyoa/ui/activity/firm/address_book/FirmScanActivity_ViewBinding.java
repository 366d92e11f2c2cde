/*
 * Connects FirmScanActivity's annotated fields and its click handler to the layout views, and
 * undoes that in unbind. The one-argument constructor uses the activity window's decor view as the
 * search root. The two-argument constructor looks up each required view by id and casts it to the
 * field's type. For back, photos and me_qr_code it also keeps the view and installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears the fields and
 * listeners and throws if it is called a second time.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.evririx.qyoa.R;

public class FirmScanActivity_ViewBinding implements Unbinder {
    private FirmScanActivity target;

    /**
     * Kept only so that unbind can remove the click listeners the constructor set.
     */
    private View view7f0900c9;
    private View view7f090435;
    private View view7f090362;

    public FirmScanActivity_ViewBinding(FirmScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FirmScanActivity_ViewBinding(final FirmScanActivity target, View source) {
        this.target = target;

        View view;
        target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zXingView, "field 'mZXingView'", ZXingView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", LinearLayout.class);
        view7f0900c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.photos, "field 'mPhotos' and method 'onClick'");
        target.mPhotos = Utils.castView(view, R.id.photos, "field 'mPhotos'", TextView.class);
        view7f090435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_qr_code, "field 'mMeQrCode' and method 'onClick'");
        target.mMeQrCode = Utils.castView(view, R.id.me_qr_code, "field 'mMeQrCode'", LinearLayout.class);
        view7f090362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FirmScanActivity target = this.target;
        // target is set to null by the first unbind, so a second call fails here before touching
        // any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mZXingView = null;
        target.mBack = null;
        target.mPhotos = null;
        target.mMeQrCode = null;

        view7f0900c9.setOnClickListener(null);
        view7f0900c9 = null;
        view7f090435.setOnClickListener(null);
        view7f090435 = null;
        view7f090362.setOnClickListener(null);
        view7f090362 = null;
    }
}
