/*
 * Connects the invoice application screen's views to the fields of an ApplyInvoiceActivity and
 * sends taps on three of those views to that activity's onClick. The constructor finds every view
 * by id under the source view, casts it to the field's type and stores it directly on the target.
 * If any id is missing or has the wrong type, it throws at once. The three clickable views are
 * also kept here so that unbind can detach their listeners; unbind then nulls every bound field on
 * the target. Binding needs the layout already inflated, and unbind works only once.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ApplyInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared, which makes a
     * second unbind throw.
     */
    private ApplyInvoiceActivity target;
    
    /**
     * These three references exist so unbind can remove the click listeners it set, even for views
     * whose target field has already been nulled.
     */
    private View selectInvoiceTypeView;
    private View selectRiseTypeView;
    /**
     * submitApply has no field on the target, so this reference is the only handle used to detach
     * its listener later.
     */
    private View submitApplyView;

    public ApplyInvoiceActivity_ViewBinding(ApplyInvoiceActivity target) {
        // Searches from the window's decor view, so every id is looked up across the whole window;
        // the activity's content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyInvoiceActivity_ViewBinding(final ApplyInvoiceActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message raised when the view is absent
        // or of the wrong type.
        view = Utils.findRequiredView(source, R.id.selectInvoiceType, "field 'mSelectInvoiceType' and method 'onClick'");
        target.mSelectInvoiceType = Utils.castView(view, R.id.selectInvoiceType, "field 'mSelectInvoiceType'", TextView.class);
        selectInvoiceTypeView = view;
        // The debouncing listener lets one click through and ignores taps that arrive right after
        // it, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners forward to the same onClick, so the activity has to tell the
                // sources apart by the clicked view's id.
                target.onClick(p0);
            }
        });
        target.mInvoiceTypeTv = Utils.findRequiredViewAsType(source, R.id.invoiceTypeTv, "field 'mInvoiceTypeTv'", TextView.class);
        target.mInvoiceRiseTv = Utils.findRequiredViewAsType(source, R.id.invoiceRiseTv, "field 'mInvoiceRiseTv'", TextView.class);
        target.mEdInvoiceRise = Utils.findRequiredViewAsType(source, R.id.edInvoiceRise, "field 'mEdInvoiceRise'", EditText.class);
        target.mRiseTypeTv = Utils.findRequiredViewAsType(source, R.id.riseTypeTv, "field 'mRiseTypeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.selectRiseType, "field 'mSelectRiseType' and method 'onClick'");
        target.mSelectRiseType = Utils.castView(view, R.id.selectRiseType, "field 'mSelectRiseType'", TextView.class);
        selectRiseTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
        target.mTaxpayerNumLl = Utils.findRequiredViewAsType(source, R.id.taxpayerNumLl, "field 'mTaxpayerNumLl'", LinearLayout.class);
        target.mTaxpayerNumTv = Utils.findRequiredViewAsType(source, R.id.taxpayerNumTv, "field 'mTaxpayerNumTv'", TextView.class);
        target.mEdTaxpayerNum = Utils.findRequiredViewAsType(source, R.id.edTaxpayerNum, "field 'mEdTaxpayerNum'", EditText.class);
        target.mMailboxTv = Utils.findRequiredViewAsType(source, R.id.mailboxTv, "field 'mMailboxTv'", TextView.class);
        target.mEdMailBox = Utils.findRequiredViewAsType(source, R.id.edMailbox, "field 'mEdMailBox'", EditText.class);
        target.mEdCompanyPhone = Utils.findRequiredViewAsType(source, R.id.edCompanyPhone, "field 'mEdCompanyPhone'", EditText.class);
        // This field is found under the id companyAddress, unlike the other input fields, whose
        // ids start with ed.
        target.mEdCompanyAddress = Utils.findRequiredViewAsType(source, R.id.companyAddress, "field 'mEdCompanyAddress'", EditText.class);
        target.mInvoiceRemark = Utils.findRequiredViewAsType(source, R.id.invoiceRemark, "field 'mInvoiceRemark'", TextView.class);
        target.mMailLl = Utils.findRequiredViewAsType(source, R.id.mailLl, "field 'mMailLl'", LinearLayout.class);
        target.mCompanyPhoneTv = Utils.findRequiredViewAsType(source, R.id.companyPhoneTv, "field 'mCompanyPhoneTv'", TextView.class);
        target.mCompanyAddressTv = Utils.findRequiredViewAsType(source, R.id.companyAddressTv, "field 'mCompanyAddressTv'", TextView.class);
        target.mBankLl = Utils.findRequiredViewAsType(source, R.id.bankLl, "field 'mBankLl'", LinearLayout.class);
        target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.bankNameTv, "field 'mBankNameTv'", TextView.class);
        target.mEdBankName = Utils.findRequiredViewAsType(source, R.id.edBankName, "field 'mEdBankName'", EditText.class);
        target.mBankCardNumTv = Utils.findRequiredViewAsType(source, R.id.bankCardNumTv, "field 'mBankCardNumTv'", TextView.class);
        target.mEdBankCardNum = Utils.findRequiredViewAsType(source, R.id.edBankCardNum, "field 'mEdBankCardNum'", EditText.class);
        target.mConsigneeLl = Utils.findRequiredViewAsType(source, R.id.consigneeLl, "field 'mConsigneeLl'", LinearLayout.class);
        target.mConsigneeNameTv = Utils.findRequiredViewAsType(source, R.id.consigneeNameTv, "field 'mConsigneeNameTv'", TextView.class);
        target.mEdConsigneeName = Utils.findRequiredViewAsType(source, R.id.edConsigneeName, "field 'mEdConsigneeName'", EditText.class);
        target.mConsigneePhoneTv = Utils.findRequiredViewAsType(source, R.id.consigneePhoneTv, "field 'mConsigneePhoneTv'", TextView.class);
        target.mEdConsigneePhone = Utils.findRequiredViewAsType(source, R.id.edConsigneePhone, "field 'mEdConsigneePhone'", EditText.class);
        target.mConsigneeAddressTv = Utils.findRequiredViewAsType(source, R.id.consigneeAddressTv, "field 'mConsigneeAddressTv'", TextView.class);
        target.mEdConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.edConsigneeAddress, "field 'mEdConsigneeAddress'", EditText.class);
        // Only the click is bound here; no field on the target receives this view.
        view = Utils.findRequiredView(source, R.id.submitApply, "method 'onClick'");
        submitApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyInvoiceActivity target = this.target;
        // Reading target into a local and clearing the field first makes unbind single-use: any
        // later call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so any code that reads
        // them after unbind sees null.
        target.mSelectInvoiceType = null;
        target.mInvoiceTypeTv = null;
        target.mInvoiceRiseTv = null;
        target.mEdInvoiceRise = null;
        target.mRiseTypeTv = null;
        target.mSelectRiseType = null;
        target.mViewLine = null;
        target.mTaxpayerNumLl = null;
        target.mTaxpayerNumTv = null;
        target.mEdTaxpayerNum = null;
        target.mMailboxTv = null;
        target.mEdMailBox = null;
        target.mEdCompanyPhone = null;
        target.mEdCompanyAddress = null;
        target.mInvoiceRemark = null;
        target.mMailLl = null;
        target.mCompanyPhoneTv = null;
        target.mCompanyAddressTv = null;
        target.mBankLl = null;
        target.mBankNameTv = null;
        target.mEdBankName = null;
        target.mBankCardNumTv = null;
        target.mEdBankCardNum = null;
        target.mConsigneeLl = null;
        target.mConsigneeNameTv = null;
        target.mEdConsigneeName = null;
        target.mConsigneePhoneTv = null;
        target.mEdConsigneePhone = null;
        target.mConsigneeAddressTv = null;
        target.mEdConsigneeAddress = null;

        // Removing the listeners breaks the link from each view back to the target through the
        // anonymous listener classes.
        selectInvoiceTypeView.setOnClickListener(null);
        selectInvoiceTypeView = null;
        selectRiseTypeView.setOnClickListener(null);
        selectRiseTypeView = null;
        submitApplyView.setOnClickListener(null);
        submitApplyView = null;
    }
}
