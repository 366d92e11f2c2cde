package com.calvalix.pdfdesign.image;

import android.content.Context;
import android.view.View;

/**
 * A signature shown as a view of its own; SignImageView.OnDrawableEventListener reports clicks on
 * it. No source in the project creates one.
 */
public class SignView extends View {

    public SignView(Context context) {
        super(context);
    }
}
