/*
 * Builds named storage directories through Utils.customLocalStoragePath. The contract, sign and
 * voucher paths use the application context, the two photo paths use the caller's context, and
 * getSdCardPath returns the external storage root.
 */
package com.evririx.qyoa.util.net_utils;

import android.content.Context;
import android.os.Environment;

import com.evririx.qyoa.LitheOApplication;
import com.evririx.qyoa.util.Utils;

public class DownLoadPathUtils {

    /**
     * 合同原file下载地址
     *
     */
    public static String getDownFilePath(){
        return Utils.customLocalStoragePath(LitheOApplication.getContext(), "contract");
    }

    /**
     * 签章下载地址
     *
     */
    public static String getDownSignPath(){
        return Utils.customLocalStoragePath(LitheOApplication.getContext(), "sign");
    }

    /**
     * 凭证下载地址
     *
     */
    public static String getVoucherPath(){
        return Utils.customLocalStoragePath(LitheOApplication.getContext(), "voucher");
    }


    //图片存放路径
    public static String getPhotoSavePath(Context mContext){
        return Utils.customLocalStoragePath(mContext, "qyPhoto");

    }

    //拍照保存裁剪
    public static String getPhotoCropSavePath(Context mContext){

        return Utils.customLocalStoragePath(mContext, "headPhoto");
    }

    /**
     * 获取储存卡路径
     *
     * @return Sdcard 路径
     */
    public static String getSdCardPath() {
        // Returns the shared external storage root, independent of the app-specific folders above.
        return Environment.getExternalStorageDirectory().getPath();
    }

}
