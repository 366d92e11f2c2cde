/*
 * Queries the packages available to a contract sponsor by POSTing an empty string body to a fixed
 * address, and delivers the reply to the listener.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

public class QueryComboModel {
    /**
     * 合同发起方-查询可用套餐
     */
    public void queryContractCombo(Context context,
        HttpListener listener) {
        HttpRequest.requestPost(context, NetWorkUrl.QUERY_SPONSOR_CONTRACT_COMBO, 0,
            "", listener);
    }
}
