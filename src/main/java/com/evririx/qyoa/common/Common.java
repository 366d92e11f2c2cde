/*
 * Holds the app's shared constants as implicitly public static final interface fields: intent
 * extra keys, action and tag strings, request codes, contract status and node-type values, and
 * server result codes. The String and int fields are compile-time constants, so reading one copies
 * its value into the caller when compiled and does not initialize this interface; changing a value
 * needs those callers rebuilt. The only behaviour is four static methods that build per-user
 * storage keys from SpUserUtil.getUserId() each time they are called. Many names share one string
 * value, so a value alone cannot tell which constant produced it.
 */
package com.evririx.qyoa.common;

import com.evririx.qyoa.util.SpUserUtil;

/**
 * 常量值
 */
public interface Common {

    String ALI_APP_KEY = "YOUR_ALI_APP_KEY";
    String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";


    /**
     * Each key or action below only has meaning where one class puts a value under it and another
     * reads it back with the same constant; nothing here links the two.
     */
    String MESSAGE_ACTION = "messageAction";
    String NEWS_ACTION = "newsAction";
    String PERSON_ACTION = "personAction";
    String CATEGORY_ID = "categoryId";
    String CATEGORY_NAME = "categoryName";
    String ENCRYPTION_PASSWORD = "encryptionPassword";

    String DEVICE_TYPE = "android";

    String PHOTO_LIST = "photoList";
    String FILES_LIST = "filesList";

    /**
     * 0x10000 is hex for 65536, so it is not the decimal 10000 held by RESPONSE_CODE.
     */
    int HTTP_ERROR_CODE = 0x10000;
    String INTO_TYPE = "intoType";
    String INTENT_PARAMS = "intentParams";
    String INTENT_ACTION = "intentAction";
    String INTENT_HTTP_URL = "intentHttpUrl";
    /**
     * OA_MESSAGE and TAG_OA are both "oa", so a string compared with either constant matches both.
     */
    String OA_MESSAGE = "oa";
    String BROADCAST_ACTION = "broadcastAction";
    String BROADCAST_DATA = "broadcastData";
    String OPEN_CAMERA_ACTION = "openCameraAction";
    String SELECT_PIC_ACTION = "selectPicAction";
    String REAL_NAME_ACTION = "realNameAction";
    String HOME_ENTRANCE = "homeEntrance";
    String MINE_ENTRANCE = "mineEntrance";

    String USER_ACCOUNT = "userAccount";

    /**
     * Several tags reuse other constants' strings: TAG_SEAL equals SEAL and JOIN_FUNCTION_SEAL,
     * and TAG_ELSE equals ELSE.
     */
    String TAG_OA = "oa";
    String TAG_NEWS = "news";
    String TAG_SEAL = "seal";
    String TAG_CONTRACT = "contract";
    String TAG_UNDO = "undo";
    String TAG_WEB = "web";
    String TAG_ELSE = "else";


    //消息类型
    String SMS = "SMS";
    String NOTIFICATION = "Notification";

    /**
     * The zero after 0x does not change the value: 0x03000 is 0x3000, which is 12288.
     */
    int INTENT_UPLOAD_PHOTO_CODE = 0x03000;
    String INTENT_ENTRANCE = "intentEntrance";
    /**
     * PASSWORD, FINGER_TYPE and FACE_TYPE are upper case, unlike most values here, and
     * String.equals is case-sensitive, so "face" does not match FACE_TYPE.
     */
    String VERIFY_FINGER_TYPE = "verifyFingerType";
    String PASSWORD = "PASSWORD";
    String FINGER_TYPE = "FINGERPRINT";
    String FACE_TYPE = "FACE";


    /**
     * These hold the same strings as the NODE_TYPE_* constants, and JOIN_FUNCTION_PERFORATION_SEAL
     * equals PERFORATIONSEAL and SIGN_TYPE_PERFORATION_SEAL, so a value from either group compares
     * equal to the other.
     */
    String JOIN_FUNCTION_SIGN = "sign";
    String JOIN_FUNCTION_SEAL = "seal";
    String JOIN_FUNCTION_CHECK = "check";
    String JOIN_FUNCTION_SIGNATURE = "signature";
    String JOIN_FUNCTION_PERFORATION_SEAL = "perforationSeal";
    String JOIN_FUNCTION_SEAL_SIGN = "seal-and-sign";
    String JOIN_FUNCTION_SEAL_OR_SIGN = "seal-or-sign";


    /**
     * If passed as the authority to FileProvider.getUriForFile, this string has to equal a
     * declared provider's authorities attribute, or that call throws IllegalArgumentException.
     */
    String FILE_PROVIDER = "com.evririx.qyoa.fileprovider";

    /**
     * Int codes in this block are hex literals: 0x31 is 49, 0x10 is 16, 0x21 is 33 and 0x4000 is
     * 16384.
     */
    int INTENT_USER_CODE = 0x31;
    String INTENT_USER_INFO = "intentUserInfo";
    String ADD_NODE_TYPE = "addNodeType";
    /**
     * This value is Chinese display text rather than an identifier, so comparisons must match its
     * characters exactly.
     */
    String SIGNATURE_TYPE = "系统签名";
    int GENERAL_INTENT = 0x12;
    String GENERAL_ADD = "generalAdd";
    String GENERAL_DATA = "generalData";
    int EDIT_SELECT_PERSON_CODE = 0x10;
    int INTENT_TO_NODE_TYPE = 0x13;
    int ADD_SIGN = 0x21;
    String ADD_SIGN_SUCCESS = "add_sign_success";
    int SELECT_STATEMENT_CODE = 0x4000;
    String SIGN_TYPE_SIGNATURE = "signature";
    int ADD_EXTERNAL_CODE = 0x12;
    int ADD_PERSON_CODE = 0x16;
    int ADD_COMPANY_NAME_CODE = 0x50;
    int OPERATION_SELECT_CODE = 0x14;
    /**
     * 0x70 and 0x71 are 112 and 113, adjacent codes for the on-work and off-work settings.
     */
    int GO_WORK_SETTING_CODE = 0x70;
    int OFF_WORK_SETTING_CODE = 0x71;
    int INTENT_SETTING_SIGN_CODE = 0x15;
    int SETTING_AREA_CODE = 0x20;
    String HOME_FLOW = "homeFlow";
    String HOME_TO_REAL_NAME = "homeToRealName";
    String LOGIN_INTO = "loginInto";
    String REGISTER_INTO = "registerInto";
    String HOME_USE = "homeUse";
    String OPEN_USE = "openUse";
    String ADD_USE = "addUse";
    String DELETE_USE = "deleteUse";
    /**
     * Values here mix snake_case such as wait_for_me with camelCase such as copyMeFlow; equality
     * checks are exact, so each must be used as written.
     */
    String WAIT_FOR_ME = "wait_for_me";
    String WAIT_FOR_OTHER = "wait_for_other";
    String COPY_ME_FLOW = "copyMeFlow";
    String DRAFTS = "drafts";
    String ALL_CONTRACT = "allContract";
    String COPY_OF_ME = "copy_of_me";
    String SELECT_LOCAL_FILE = "selectLocalFile";
    String AUDIT_SIGN = "audit_sign";
    String SELECT_PHOTO_ALBUM = "select_photo_album";
    String SELECT_FILE_DATA = "selectFileData";
    String INTENT_TO_NODE = "intentToNode";
    String AGREE_ABANDON = "agree_abandon";
    String TO_ABANDON = "to_abandon";
    String APPROVAL_ABANDON = "approval_abandon";
    String ISSUE_ABANDON = "issue_abandon";
    String REFUSE_ABANDON = "refuse_abandon";
    String ABANDON = "abandon";
    String DETAIL_SEAL = "detailSeal";
    String COUNTERSIGN = "countersign";
    String SUCCESSIVELY_SIGN = "successively_sign";
    String PARALLEL = "parallel";
    String SETTING_FINGER_SIGN = "settingFingerSign";
    String MAYBE_SIGN = "maybeSign";
    String INTENT_SELECT_INFO = "intentSelectInfo";
    String INTENT_SETTING_SIGN_FLOW = "intentSettingSignFlow";
    /**
     * must_sign_and_add_disable begins with must_sign_and_add, so a prefix test such as
     * startsWith(SIGN_RULE_MUST_SIGN_AND_ADD) matches both rules; equals tells them apart.
     */
    String SIGN_RULE_NOT_MUST_SIGN = "not_must_sign";
    String ADD_SIGN_EXTERNAL = "addSignExternal";
    String SIGN_RULE_MUST_SIGN_AND_ADD = "must_sign_and_add";
    String SETTING_SIGN = "settingSign";
    String SETTING_EMAIL = "settingEmail";
    String SETTING_VALUE = "settingValue";
    String UPDATE_SIGN_NAME = "updateSignName";
    String SIGN_RULE_MUST_SIGN_AND_ADD_DISABLE = "must_sign_and_add_disable";
    String SELECT_SIGN_PHOTO = "selectSignPhoto";
    String DELETE_SIGN = "deleteSign";
    String FIRM_MINE = "firmMine";
    /**
     * PENDING, PROCESSING, COMPLETED, INVALID, REFUSE and OVERDUE hold the same strings as
     * ContractAbandonNodeStatus, and DROP, RE_SIGN and SIGN_FAIL match
     * ContractAbandonPersonStatus, so values from either interface compare equal to these.
     */
    String PENDING = "pending";
    String PROCESSING = "processing";
    String COMPLETED = "completed";
    String INVALID = "invalid";
    String REFUSE = "refuse";
    String OVERDUE = "overdue";
    String DROP = "drop";
    String RECALL = "recall";
    String SUBMIT = "submit";
    String RE_SIGN = "re_sign";
    String SIGN_FAIL = "sign_fail";
    String DIS_NORMAL_FLOW = "disNormalFlow";
    String DOMESTIC_ADDRESS_BOOK = "domesticAddressBook";
    String DOMESTIC_HOME = "domesticHome";
    String EXCHANGE_FRONT_DESK = "exchangeFrontDesk";
    String EXCHANGE_BACKGROUND = "exchangeBackground";
    String EXCHANGE_ACTION = "exchangeAction";
    String FIRM_DATA = "firmData";
    String FIRM_CONTRACT = "firmContract";
    String INTENT_FIRM_ID = "intentFirmId";
    String EXAMINE_ACTION = "examineAction";
    String INTENT_FIRM_MESSAGE = "intentFirmMessage";
    String INTENT_INTERNAL_FLOW_LIST = "intentInternalFlowList";
    String NODE_TYPE_CHECK = "check";
    String NODE_TYPE_SIGN = "sign";
    String NODE_TYPE_SEAL = "seal";
    String NODE_TYPE_SIGNATURE = "signature";
    String EXCHANGE_DOMESTIC_CONTRACT = "exchangeDomesticContract";
    String EXCHANGER_FIRM_CONTRACT = "exchangeFimContract";
    String NODE_TYPE_SEAL_SIGN = "seal-and-sign";
    String NODE_SEAL_OR_SIGN = "seal-or-sign";
    String NODE_TYPE_ISSUE = "issue";
    String DELETE_ADDRESS = "deleteAddress";
    String DELETE_MEMBER = "deleteMember";
    String COPY_ADDRESS = "copyAddress";
    String FIRM_ADDRESS_BOOK = "firmAddressBook";
    String COMPILE_NODE_TYPE = "compileNodeType";
    int INTENT_SELECT_ROLE_CODE = 0x40;
    String INTENT_SELECT_ROLE_DATA = "intentSelectRole";
    String SELECT_SIGN = "selectSign";
    String BINDING_FINGER_TYPE = "bindingFingerType";
    String FINGER_SIGN = "fingerSign";
    String ADD_PERSON_INTENT = "addPersonIntent";
    String ENTRANCE = "entrance";
    String DOMESTIC_DOCUMENT = "domesticDocument";
    String ADD_PERSON_SIGN = "addPersonSign";
    String LEGAL_PERSON_SIGN = "LegalPersonSign";
    String AGENT_SIGN = "AgentSign";
    String INTENT_INITIATOR_DATA = "intentInitiatorData";
    String SUPER_ADD = "superAdd";
    String SELECT_CAMERA = "selectCamera";
    String SELECT_CARBON = "selectCarbon";
    String SUPER_INTENT = "superIntent";
    String OPERATION_SELECT_ROLE = "operationSelectRole";
    String DOMESTIC_MINE = "domesticMine";
    String STOP_USE_SEAL = "stopUseSeal";
    String FACE_SIGN = "faceSign";
    String UPDATE_USER_INFO = "updateUserInfo";
    String EXAMINE_DOING = "doing";
    String INTENT_TO = "intentTo";
    String SETTING_DEFAULT = "settingDefault";
    String DELETE_SEAL = "deleteSeal";
    String INTENT_SEAL_DATA = "intentSealData";
    String CANCEL = "cancel";
    String EDIT_SEAL = "editSeal";
    String SELECT_SELF_ACTION = "selectSelfAction";
    String FIRM_INTERNAL_SIGN = "firmInternalSign";
    String FIRM_MEMBER_TYPE = "firmMemberType";
    /**
     * HANDLERS_USER and HANDLERS_ROLE are the two handler kinds, "user" and "role".
     */
    String HANDLERS_USER = "user";
    String HANDLERS_ROLE = "role";
    String FIRM_SEAL = "firmSeal";
    /**
     * Seal type codes, together with OTHER_SEAL "99", are two-digit strings, so the leading zero
     * is part of the value: "01" does not equal "1", and parsing to int would merge them.
     */
    String LEGAL_SEAL = "01";
    String FINANCE_SEAL = "02";
    String INVOICE_SEAL = "03";
    String CONTRACT_SEAL = "04";
    String LEGAL_PERSON_SEAL = "05";
    String SEAL_APPROVE = "seal-approve";
    String SEAL_KEEPER = "seal_keeper";


    /**
     * Decimal 10000, unlike the hex request codes above, so it differs from HTTP_ERROR_CODE
     * (0x10000, 65536).
     */
    int RESPONSE_CODE = 10000;
    /**
     * toast
     */
    String TOAST_SUCCESS = "toastSuccess";
    String TOAST_WARN = "toastWarn";
    String TOAST_FAIL = "toastFail";
    /**
     * Meal purchase, order and invoice actions, each a distinct camelCase string.
     */
    String BUY_MEAL_INTO = "buyMealInto";
    String REFRESH_MEAL_ORDER_RECORD = "refreshMealOrderRecord";
    String REFRESH_MEAL_CENTER = "refreshMealCenter";
    String APPLY_INVOICE = "applyInvoice";
    String MEAL_ORDER_PAY = "mealOrderPay";
    String MEAL_ORDER_DELETE = "mealOrderDelete";
    String ORDER_RECORD_INTO = "orderRecordInto";
    String UP_ONE_LEVEL = "upOneLevel";
    String LOOK_INVOICE = "lookInvoice";
    String SUBJECT_PERSON = "person";
    String SUBJECT_COMPANY = "company";
    String SELECT_TEMPLATE = "select_template";
    String EDIT_SELECT_PERSON_TYPE = "editSelectPersonType";
    String ADD_FIRM_PERSON_INTENT = "addFirmPersonIntent";
    String SUBJECT_TYPE_PERSON = "person";
    String SUBJECT_TYPE_COMPANY = "company";
    String ADD_EXTERNAL_TYPE = "addExternalType";
    String RULE_CONFIG = "config";
    String RULE_DATA_TYPE = "default";
    String ADD_COMPANY_NAME = "addCompanyName";
    String NODE_PERSON = "nodePerson";
    /**
     * 0x2000 is 8192 and 0x1000 is 4096.
     */
    int REFRESH_TIME = 0x2000;
    int CLOSE_CLOCK_ACTIVITY = 0x1000;
    String CLOCK_HOME = "clockHome";
    String REFRESH_TIME_ACTION = "refreshTimeAction";
    /**
     * Clock-in flow keys and click actions; each string is distinct, so any of them can tell an
     * event apart.
     */
    String TOP_SPEED_CLOCK = "topSpeedClock";
    String GO_WORK_SETTING = "goWorkSetting";
    String GO_WORK_END_TIME = "goWorkEndTime";
    String GO_WORK_STAR_TIME = "goWorkStarTime";
    String GO_WORK_UPDATE_CLOCK = "goWorkUpdateClock";
    String OFF_WORK_SETTING = "offWorkSetting";
    String OFF_WORK_END_TIME = "offWorkEndTime";
    String OFF_WORK_STAR_TIME = "offWorkStarTime";
    String OFF_WORK_UPDATE_CLOCK = "offWorkUpdateClock";
    String INTENT_CLOCK_RULE = "intentClockRule";
    String OFF_WORK_CLOCK_CLICK = "offWorkClockClick";
    String GO_WORK_CLOCK_CLICK = "goWorkClockClick";
    String BE_LATE_CLOCK_CLICK = "beLateClockClick";
    String LEAVE_EARLY_CLOCK_CLICK = "leaveEarlyClockClick";
    String GO_WORK_OUT_WORK_CLOCK = "goWorkOutWorkClock";
    String OFF_WORK_OUT_WORK_CLOCK = "offWorkOutWorkClock";
    String AGAIN_LOCATION = "againLocationClick";
    String INTO_SCAN_CODE = "intoScanCode";
    String REFRESH_UN_READ_NUM = "refreshUnReadNum";
    String INTENT_DEPT_ID = "intentDeptId";

    /**
     * 0x19 is 25 and 0x22 is 34.
     */
    int SELECT_FILE_CODE = 0x19;
    int SETTING_SIGN_LOCATION_CODE = 0x22;


    /**
     * SEPARATOR is a single underscore; if parts are joined with it, one that already contains an
     * underscore, such as is_signed, splits back into extra pieces: "serial_is_signed".split("_")
     * gives three parts, not two.
     */
    String SERIAL = "serial";
    String IS_SIGNED = "is_signed";
    String SEPARATOR = "_";

    String SELECT_SEAL = "selectSeal";
    String SELECT_DEPART = "selectDepart";
    String CONTRACT_ID = "contractId";
    /**
     * The biometric signing keys belong to the user who is signed in now, so they are built from
     * SpUserUtil.getUserId() on each call.
     */
    static String fingerSignKey() { return SpUserUtil.getUserId() + "#finger"; }
    /**
     * With getUserId() returning "42" this gives "42#fingerData"; since the id is read on every
     * call, a different signed-in user gets a different key, and a null id yields
     * "null#fingerData" under Java string concatenation.
     */
    static String fingerSignDataKey() { return SpUserUtil.getUserId() + "#fingerData"; }
    static String faceSignKey() { return SpUserUtil.getUserId() + "#face"; }
    /**
     * The four suffixes #finger, #fingerData, #face and #faceData all differ, so one user's four
     * keys never equal each other.
     */
    static String faceSignDataKey() { return SpUserUtil.getUserId() + "#faceData"; }
    String INTENT_TO_SPONSOR_CONTRACT = "intentToSponsorContract";
    String DEPART_DELETE = "departDelete";
    /**
     * SYSTEM_MESSAGE is the one-character string "1", not an int, and is separate from SYSTEM's
     * "system".
     */
    String SYSTEM_MESSAGE = "1";
    String SYSTEM = "system";
    String SELECT_NODE_FINISH = "selectNodeFinish";
    String SELECT_PERSON_ACTION = "selectPersonAction";
    String SELECT_PERSON_FINISH = "selectPersonFinish";
    String SELECT_PERSON_DATA = "selectPersonData";
    String SELECT_PERSON_PARAMS = "selectPersonParams";
    String SELECT_ROLE_ACTION = "selectRoleAction";
    String SELECT_ROLE = "selectRole";
    String INTENT_TO_NODE_DATA = "intentToNodeData";
    String OTHER_SEAL = "99";

    String SEAL = "seal";
    String ELSE = "else";

    String FILE_PATH = "filePath";
    String PERFORATIONSEAL = "perforationSeal";
    /**
     * The four invalid-token codes are consecutive, so a range test of 51000 to 51003 inclusive
     * covers exactly these constants.
     */
    int INVALID_TOKEN_CODE_0 = 51000;
    int INVALID_TOKEN_CODE_1 = 51001;
    int INVALID_TOKEN_CODE_2 = 51002;
    int INVALID_TOKEN_CODE_3 = 51003;
    /**
     * Device and login result codes are decimal, like RESPONSE_CODE; 78555 and 78556 are adjacent,
     * while 78666 is not.
     */
    int NOT_BINDING_DEVICE = 78555;
    int NOT_COMMON_DEVICE = 78556;
    int REPETITION_CODE = 82526;
    int NOT_BANDING_DEVICE_ID = 78666;
    int LOGIN_CODE_NOT_REGISTER = 71520;
    int LOGIN_PWD_NOT_REGISTER = 71524;

    /**
     * ROLE_LEGAL_PERSON and ROLE_AGENT equal ContractSignRole.LEGAL_PERSON and AGENT;
     * ROLE_APP_ROVER equals APPROVER, and ROLE_PERSON equals SUBJECT_PERSON and
     * SUBJECT_TYPE_PERSON.
     */
    String ROLE_LEGAL_PERSON = "legalPerson";
    String ROLE_AGENT = "agent";
    String ROLE_APP_ROVER = "approver";
    String ROLE_PERSON = "person";
    String APPROVER = "approver";
    String ADD_MEMBER_PERSON_TYPE = "addMemberPersonType";
    /**
     * 0x60 is 96.
     */
    int SELECT_PERSON_CODE = 0x60;

    String SELECT_PERSON_TITLE = "selectPersonTitle";

    String SIGN_TYPE_SIGN = "sign";
    String SIGN_TYPE_SEAL = "seal";
    String SIGN_TYPE_DATE = "date";
    String SIGN_TYPE_PERFORATION_SEAL = "perforationSeal";
    int SIGN_FAIL_CODE = 5021;
    int SIGN_PASSWORD_FAIL_CODE = 50120;
    String SPONSOR_FLOW = "sponsorFlow";
    String WAIT_ME_FLOW = "waitFlow";
    /**
     * Quick clock-in values are snake_case while nearby keys are camelCase; they are matched
     * exactly as written.
     */
    String QUICK_CLOCKING_IN_AT_WORK = "quick_clocking_in_at_work";
    String QUICK_CLOCKING_IN_OFF_WORK = "quick_clocking_in_off_work";
    String INTENT_STATEMENT_FILE_DATA = "intentStatementFileData";
    String INTENT_STATEMENT_CONTRACT_ID = "intentStatementContractId";
    String PAST_DUE_CONTRACT = "pastDueContract";
    String INTENT_STATEMENT_REASON = "intentStatementReason";
    String INTENT_STATEMENT_IS_CUSTOM = "intentStatementIsCustom";
    String SELECT_STATEMENT_FILE = "selectStatementFile";

    // 引导类型
    String GUIDE_LEAVE = "leave";
    String GUIDE_FIRM_CONTRACT_SIGNING = "firmContractSigning";
    String GUIDE_DOMESTIC_CONTRACT_SIGNING = "domesticContractSigning";

}
