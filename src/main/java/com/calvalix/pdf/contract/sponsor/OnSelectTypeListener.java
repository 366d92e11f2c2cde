package com.calvalix.pdf.contract.sponsor;

public interface OnSelectTypeListener {
    /**
     * pos indexes the list given to setSignTypeList; y includes the view's scrollY.
     */
    void onSelectType(int pos, float x, float y);
}
