/*
 * Integer request codes, one per network operation going by the constant names, kept in one
 * interface so every caller uses the same numbers. Interface fields are implicitly public static
 * final, so each is a compile-time constant copied into the classes that use it, and changing a
 * value means recompiling them. Every value here is distinct, so one code maps to one request, and
 * a new constant must avoid all numbers already taken. Declaration order does not follow numeric
 * order and the blocks leave gaps, so check the whole list before picking a value.
 */
package com.evririx.qyoa.common;

public interface NetWorkMsg {
    /**
     * The first block runs 16 to 25 with no gaps; 26 to 31 are unused before the next block starts
     * at 32.
     */
    int REGISTER_USE = 16;
    int LOGIN_PASSWORD_USER = 17;
    int LOGIN_CODE_USER = 18;
    int GET_CODE = 19;
    int CHECKOUT_ACCOUNT = 20;
    int GET_USER_INFO = 21;
    int FORGET_PASSWORD = 22;
    int UPDATE_LOGIN_PASSWORD = 23;
    int EXCHANGE_TOKEN = 24;
    int QUERY_FIRM = 25;
    int SETTING_SIGN_PASSWORD = 32;
    int UPDATE_SIGN_PASSWORD = 33;
    int PERSON_ADD_FIRM = 34;
    int GET_USER_ADD_FIRM = 35;
    int EXCHANGE_IDENTITY = 36;
    int QUERY_FIRM_ALL_MEMBER = 37;
    int BINDING_MESSAGE_TAG = 38;
    int FACE_IDENTIFICATION = 39;
    int FACE_VERIFY_REQUEST = 40;
    int GET_ROLES_LIST = 41;
    /**
     * 257 is declared before 256 here; order in the file carries no meaning, only the values
     * matter.
     */
    int GET_LEGATE_USER = 257;
    int QUERY_DEPART = 256;
    int GET_USER_ALL_ROLE = 258;
    int QUERY_USER_HAVE_SEAL = 259;

    /**
     * Another block, 48 to 57, written out of order: 49 comes before 48.
     */
    int DOWN_LOAD_FILE = 49;
    int UPLOAD_PDF_FILE = 48;
    int SHIFT_FILE_PDF = 50;
    int SHIFT_FILE_PDF_ID = 51;
    int SPONSOR_CONTRACT_SIGN = 52;
    int BY_USER_ACCOUNT = 53;
    int INSPECT_PERSON_FIRM = 54;
    int GET_CONTRACT_LIST = 55;
    int GET_CONTRACT_DETAIL = 56;
    int QUERY_FIRM_USER_SEAL = 57;
    /**
     * Values 64 to 73 are scattered across the next lines rather than listed in sequence; 58 to 63
     * stay unused.
     */
    int QUERY_SEAL_HAVE_PERSON = 68;
    int QUERY_CONTRACT_AREA = 69;
    int DOWN_SEAL_CODE = 70;
    int QUERY_INTERNAL_LINKMAN = 71;
    int QUERY_SPONSOR_CONTRACT_COMBO = 72;
    int DOWN_SIGN_FILE = 66;
    int UPLOAD_FILE = 73;
    int SPONSOR_SIGN_CONTRACT = 67;
    int QUERY_FIRM_PERSON_SIGN = 64;
    int QUERY_FIRM_SEAL = 65;
    int UPLOAD_SIGN = 80;
    int DELETE_SIGN = 81;
    int SETTING_SIGN_DEFAULT = 82;
    int DELETE_SEAL = 83;
    int QUERY_FIRM_INFO = 84;
    int CREATE_NEW_FIRM = 85;
    int UPLOAD_FIRM_INFO = 86;
    int HINT_OTHER_SIGN = 87;
    int REFUSE_SIGN_CONTRACT = 88;
    int QUERY_USER_FIRM = 89;
    int CHECKOUT_PHOTO = 96;
    int GET_CODE_TWO = 97;
    int QUERY_SPONSOR_CONTRACT_COMBO_BY_ID = 98;
    int UPDATE_USER_INFO = 99;
    int UPDATE_FIRM_INFO = 100;
    int QUERY_DIS_SEAL = 101;
    int SPONSOR_ABANDON = 102;
    int APPROVE_ABANDON = 103;
    int RECALL_CONTRACT = 104;
    int FIRM_CERTIFICATE = 105;
    int APPLY_QUIT_FIRM = 112;
    int UPDATE_EMAIL = 113;
    int GET_EMAIL_CODE = 114;
    int GET_FIRM_TISSUE = 115;
    int GET_DEPT_USER = 116;
    int SEARCH_FIRM_MEMBER = 117;
    int GET_FIRM_DEPT = 118;
    int ADD_USER_FIRM = 119;
    int UPDATE_USER_FIRM = 120;
    int DELETE_FIRM_LINKMAN = 121;
    /**
     * 128 to 137 appear shuffled here; each of the ten values in this stretch is used exactly
     * once.
     */
    int QUERY_EXTERNAL_LINKMAN = 132;
    int ADD_EXTERNAL_LINKMAN = 131;
    int QUERY_USER_DEPT = 129;
    int QUERY_USER_BY_ID = 130;
    int DELETE_DEPT_LINKMAN = 128;
    int DELETE_EXTERNAL_LINKMAN = 133;
    int CREATE_QR_CODE = 134;
    int UPDATE_EXTERNAL_LINKMAN = 135;
    int GET_USER_INFO_BY_ID = 136;
    int QUERY_MESSAGE = 137;
    int UPDATE_SWITCH = 145;
    int UPDATE_READ_STATUS = 144;
    int QUERY_TEMPLATE_SWITCH = 146;
    int FEEDBACK_QUESTION = 147;
    int BATCH_UPLOAD_FILE = 148;
    int VERIFY_SIGN_PASSWORD = 149;
    int BANDING_DEVICE = 150;
    int QUERY_TEMPLATE_LIST = 151;
    int UPDATE_SIGN_NAME = 152;
    int UPDATE_SEAL_NAME = 153;
    /**
     * Values jump to 277 through 281 and then 288 through 297, well above the 153 just before
     * them.
     */
    int QUERY_DEFAULT_USE = 280;
    int QUERY_USER_DUMMY_DECK = 279;
    int DELETE_USE = 277;
    int UPDATE_USE = 278;
    int UNBIND_MESSAGE_TAG = 281;
    int GET_APP_VERSION = 288;
    /**
     * The double underscore is part of the constant's name, so references must spell it exactly
     * that way.
     */
    int GET_ROLE_MESSAGE__BY_ID = 289;
    int QUERY_UNREAD_MESSAGE = 290;
    int BINDING_DEVICE = 291;
    int UPDATE_DEVICE = 292;
    int QUERY_BINDING_DEVICE = 293;
    int QUERY_TOP_SPEED_SETTING = 294;
    int SAVE_GO_WORK_TOP_SPEED_SETTING = 295;
    int SAVE_OFF_WORK_TOP_SPEED_SETTING = 296;
    int INTERNAL_EXAMINE = 297;
    int NEW_EXTERNAL_LINKMAN = 304;
    int QUERY_COMPANY_APPLY = 305;
    int QUERY_EXAMINE_STATUS = 307;
    int EXAMINE_DETAIL = 306;
    int GET_HOME_BANNER = 309;
    int DEBUG_FEEDBACK = 308;
    int APPROVE_USER_APPLY = 310;
    int GET_HELP_CENTER_ONE = 311;
    int GET_HELP_CENTER_TWO = 312;
    int HELP_CENTER_SEARCH = 313;
    int DOWNLOAD_VOUCHER = 320;
    int QUERY_PERSONAL_FILE = 321;
    int APPLY_SEAL = 322;
    int QUERY_SEAL_DETAIL = 323;
    int PHOTO_TO_PDF = 324;
    int SPREAD_CODE_LOGIN = 325;
    int QUERY_BUY_CONTRACT_SET_MEAL = 326;
    int QUERY_APPLY_SEAL_RECODE = 327;
    int APPROVE_APPLY_SEAL = 328;
    /**
     * These clock and examine codes are declared last but sit numerically between the 256 block
     * and 277, filling 260 to 265 and 272 to 276.
     */
    int QUERY_CLOCK_IN = 260;
    int GO_WORK_CLOCK = 261;
    int CLOCK_ABNORMAL = 263;
    int OFF_WORK_CLOCK = 262;
    int QUERY_ALL_USE_TREE = 264;
    int QUERY_EXAMINE_LIST = 265;
    int WAIT_ME_DIS_EXAMINE = 275;
    int ME_SPONSOR_EXAMINE = 272;
    int COPY_ME_EXAMINE = 273;
    int ALREADY_DIS_EXAMINE = 274;
    int QUERY_COMMON_USE = 276;

}
