package com.calvalix.pdfdesign.image;

/**
 * Content of a SignTagView that can be edited in place, such as text: it gets the tag's bounds,
 * is told when editing starts and ends, and reports when its own size changes.
 */
public interface EditableDrawable {

    void beginEdit();

    void endEdit();

    void setBounds(float left, float top, float right, float bottom);

    void setOnSizeChangeListener(OnSizeChange listener);

    interface OnSizeChange {
        /**
         * @param left, top, right, bottom the drawable's new bounds
         */
        void onSizeChanged(EditableDrawable drawable, float left, float top, float right, float bottom);
    }
}
