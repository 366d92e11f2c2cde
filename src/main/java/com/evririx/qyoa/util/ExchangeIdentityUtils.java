/*
 * Tells whether a provider ID belongs to someone other than the signed-in party, comparing it with
 * the company ID or the user ID depending on the stored identity type; an empty ID gives false.
 */
package com.evririx.qyoa.util;

import android.text.TextUtils;

public class ExchangeIdentityUtils {

    public static boolean isNeedExchange(String providerID){
        if(TextUtils.isEmpty(providerID)){
            return false;
        }else {
            String currentId;
            // identity type 2: company
            if(SpUserUtil.getUserIdentityTyp() == 2){
                currentId = SpUserUtil.getCompanyID();
            }else {
                currentId = SpUserUtil.getUserId();
            }
            return !TextUtils.equals(currentId,providerID);
        }

    }


}
