/*
 * String constants used as keys and names, gathered so every caller spells them the same way. Each
 * value is a compile-time constant inlined into its users, and lookups on a String key are
 * case-sensitive, so the stored value, not the field name, is what must stay stable. The values
 * mix camelCase, snake_case and upper case; copy each exactly rather than deriving it from the
 * field name.
 */
package com.evririx.qyoa.common;

public interface SpCommon {
    String SP_USER_NAME = "zhanhuo_user";
    String USER_NAME = "userName";
    String USER_PASSWORD = "userPassword";
    String REFRESH_TOKEN = "refreshToken";
    String USER_ACCOUNT = "userAccount";
    String SETTING_LOGIN_PASSWORD = "settingLoginPassword";
    String SETTING_SIGN_PASSWORD = "settingSignPassword";
    String USER_INFO = "userInfo";
    String IS_LOGIN = "isLogin";
    String PRESENT_FIRM_MESSAGE = "presentFirmMessage";
    String USER_PHONE = "userPhone";
    String USER_STAFF_TYPE = "userStaffType";
    String USER_STAFF_STATUS = "userStaffStatus";
    String USER_ENTRY_TIME = "userEntryTime";
    String ALIAS_NAME = "aliasName";
    String USER_HEAD = "userHead";
    String AUTHEN_STATUS = "authenStatus";
    String USER_TOKEN = "userToken";
    String COMPANY_ID = "companyId";
    String USER_ID = "userID";
    String SP_FIRST_OPEN = "sys_first_open";
    String LAST_IDENTITY_TYPE = "lastIdentityType";
    String SP_CONFIGS_NAME = "litheOAConfig";
    String DEVICE_ID = "deviceId";
    String SP_FINGER_NAME = "spFingerName";
    String SP_LIVE_CONFIGS_NAME = "zhanhuo_live_configs";
    String AGREE_PROTOCOL = "AGREE_PROTOCOL";
    String USER_IDENTITY = "userIdentity";
    String HOME_COMMON_USE = "HOME_COMMON_USE";
    String HOME_BANNER = "HOME_BANNER";
    String SP_CONFIGS_AREA = "area";
    String SP_CONFIGS_SYS_LINK = "sys_link";
    String SP_HOME_CACHE = "SP_HOME_CACHE";

}
