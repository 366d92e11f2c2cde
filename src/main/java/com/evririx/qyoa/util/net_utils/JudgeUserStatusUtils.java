/*
 * One lazily created instance that reads the stored authentication status; isAuthen returns true
 * only when that status equals 1, and false for any other value.
 */
package com.evririx.qyoa.util.net_utils;

import com.evririx.qyoa.util.SpUserUtil;

public class JudgeUserStatusUtils {

    private static JudgeUserStatusUtils mJudgeSignUtils;

    public static JudgeUserStatusUtils getInstance() {
        if (mJudgeSignUtils == null) {
            mJudgeSignUtils = new JudgeUserStatusUtils();
        }
        return mJudgeSignUtils;
    }

    /**
     * 判断个人是否认证
     *
     * @return boolean
     */
    public boolean isAuthen() {
        if (SpUserUtil.getAuthenStatus() == 1) {
            return true;
        } else {
            return false;
        }

    }
}
