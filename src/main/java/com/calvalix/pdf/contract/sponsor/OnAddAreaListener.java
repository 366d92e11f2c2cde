package com.calvalix.pdf.contract.sponsor;

import com.calvalix.pdf.contract.SignData;

/**
 * 甲方添加签署区接口
 */
public interface OnAddAreaListener {
    /**
     * Called with the sign data of an area the sponsor adds.
     */
    void onAddArea(SignData pos);
}
