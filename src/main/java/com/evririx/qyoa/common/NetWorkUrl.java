/*
 * Holds the network addresses the client uses. Short service-module prefixes, each ending in a
 * slash, are joined to a base address from NetBaseCommon to form backend endpoint URLs, and in-app
 * web pages are built on a separate base, BASE_H5. The file only holds strings and sends nothing;
 * for entries ending in "/", any further path segment must be appended to the string. Nothing
 * changes after initialization, and the only ordering rule is that each prefix must be declared
 * above the first constant that uses it.
 */
package com.evririx.qyoa.common;

/**
 * Fields of an interface are implicitly public, static and final, so every entry is a shared
 * read-only constant reached as NetWorkUrl.NAME, and the interface declares no methods. Each
 * concatenation is evaluated no later than interface initialization, so an address keeps the base
 * value NetBaseCommon had at that moment and does not follow any later run-time change to it.
 */
public interface NetWorkUrl {
    /**
     * 模块地址
     */

    String CALVALIX_AUTHENTICATION = "calvalix-authentication/";
    /**
     * Each prefix, like this one, is a plain literal ending in "/". BASE_URL + prefix +
     * "order/create" therefore yields the base followed by "calvalix-cost-center/order/create"
     * with no extra separator. A prefix must stay above every constant that names it, because Java
     * rejects a simple-name reference in an initializer to a field declared later.
     */
    String CALVALIX_COST_CENTER = "calvalix-cost-center/";
    /**
     * Used for every contract endpoint. For example, GET_CONTRACT_LIST becomes BASE_URL +
     * "calvalix-contract/contract". GET_CONTRACT_LIST and GET_CONTRACT_DETAIL both resolve to that
     * same string, so the two cannot be told apart by address alone.
     */
    String CONTRACT = "calvalix-contract/";
    /**
     * Prefix for upload and download entries such as UPLOAD_PDF_FILE, DOWNLOAD_PDF_FILE,
     * BATCH_UPLOAD_FILE and USE_TOKEN_DOWN_FILE. DOWNLOAD_FILE_TOKEN and the guodun-file-service
     * entries near the end write their path as a literal instead, so changing this prefix leaves
     * them unchanged.
     */
    String FDFS = "guodun-fdfs-service/";
    /**
     * Feedback prefix, used only by FEEDBACK_QUESTION and DEBUG_FEEDBACK, which append
     * "uploadFeedback" and "debugger".
     */
    String FEEDBACK = "guodun-feedback/";
    /**
     * Shared by the three file-conversion entries, SHIFT_FILE_PDF, SHIFT_FILE_PDF_ID and
     * PHOTO_TO_PDF, each of which appends a path under "fileConvert/".
     */
    String FILE_CONVERT = "calvalix-file-template/";
    /**
     * Prefix for the workflow entries from QUERY_EXAMINE_LIST to QUERY_EXAMINE_STATUS. The
     * workflow pages such as SPONSOR_EXAMINE and EXAMINE_APPROVE are built on BASE_H5 and do not
     * use it.
     */
    String FLOW = "guodun-flow/";
    /**
     * Message prefix for sending verification codes (GET_CODE, GET_CODE_THREE, GET_CODE_TWO,
     * GET_EMAIL_CODE), binding and unbinding push tags, and the switch and template settings.
     */
    String MESSAGE = "calvalix-message-service/";
    /**
     * OA prefix for the clock-in, attendance-device, banner and help-center entries.
     * HELP_CENTER_DETAIL is a BASE_H5 page and does not use it.
     */
    String OA = "calvalix-oa/";
    /**
     * Seal prefix. Every entry using it repeats "contract-seal/" after it; for example,
     * DELETE_SEAL becomes BASE_URL + "calvalix-contract-seal/contract-seal/delete/", whose
     * trailing slash leaves room for a final segment.
     */
    String SEAL = "calvalix-contract-seal/";
    /**
     * Settings prefix for the quick-clock entries and NEWBIE_GUIDE, each of which appends a path
     * under "setting/".
     */
    String SETTING = "calvalix-setting/";
    /**
     * Signature prefix; the entries using it repeat "contract-signature/". SETTING_SIGN_DEFAULT
     * and UPDATE_SIGN_NAME both end in "update/defaultSignature", so they produce one identical
     * address.
     */
    String SIGNATURE = "calvalix-signature/";
    /**
     * Prefix for the in-app message entries QUERY_MESSAGE, UPDATE_READ_STATUS and
     * QUERY_UNREAD_MESSAGE. The last of these ends in "/" so that a further segment can follow.
     */
    String SOCKET = "calvalix-jpush/";
    /**
     * The most widely used prefix: the registration, login, user, department, role, company,
     * linkman, seal-authority and custom-function entries all start with BASE_URL +
     * "calvalix-userauth/". GET_VERIFICATION_CODE stops at this prefix and adds no path of its
     * own.
     */
    String USER_AUTH = "calvalix-userauth/";


    /**
     * 用户 Start
     */
    String REGISTER_USER = NetBaseCommon.BASE_URL + USER_AUTH + "register";
    /**
     * Worked example: LOGIN_USER is BASE_URL + "calvalix-userauth/" + "login", which is the base
     * followed by "calvalix-userauth/login". REGISTER_USER and LOGIN_CODE_USER differ only in that
     * last segment.
     */
    String LOGIN_USER = NetBaseCommon.BASE_URL + USER_AUTH + "login";
    String LOGIN_CODE_USER = NetBaseCommon.BASE_URL + USER_AUTH + "loginCode";
    /**
     * Ends in "verify/", so any value appended to this string becomes the final path segment
     * directly. Used without an addition, the address ends in a bare slash.
     */
    String CHECKOUT_ACCOUNT = NetBaseCommon.BASE_URL + USER_AUTH + "verify/";
    String EXCHANGE_IDENTITY = NetBaseCommon.BASE_URL + USER_AUTH + "user/changeIdentity";
    /**
     * Has no trailing slash, unlike GET_USER_INFO_BY_ID ("person/query/userByUserId/"), so nothing
     * appended here lands as a separate path segment unless the caller adds its own separator.
     */
    String BY_USER_ACCOUNT = NetBaseCommon.BASE_URL + USER_AUTH + "person/query/userByUserAccount";
    /**
     * The path must match the server exactly as written, including the spelling
     * "checkUserBindComapny"; any change to that spelling changes the address requested.
     */
    String INSPECT_PERSON_FIRM = NetBaseCommon.BASE_URL + USER_AUTH + "person/checkUserBindComapny";
    /**
     * Holds the same string as QUERY_USER_HAVE_SEAL further down. They are separate constants, so
     * editing one leaves the other pointing at the old path.
     */
    String QUERY_FIRM_USER_SEAL = NetBaseCommon.BASE_URL + USER_AUTH + "seal/authority/query/user/seal";
    /**
     * Resolves to the same "user/page/deptUser" address as GET_DEPT_USER. If that path moves, both
     * constants must be edited, since neither refers to the other.
     */
    String QUERY_INSIDE_LINKMAN = NetBaseCommon.BASE_URL + USER_AUTH + "user/page/deptUser";
    /**
     * Lists companies under "company/userbindAndCreate/list" on the user-auth prefix. Compare
     * QUERY_FIRM, which uses the plain "company/list" path, and GET_USER_ADD_FIRM, which uses
     * "company/user/list".
     */
    String QUERY_USER_FIRM = NetBaseCommon.BASE_URL + USER_AUTH + "company/userbindAndCreate/list";

    /**
     * 5：登陆人员
     ******************************************************************************
     */
    //todo 获取验证码
    String GET_VERIFICATION_CODE = NetBaseCommon.BASE_URL + USER_AUTH;

    //todo 校验图片验证码
    String CHECKOUT_PHOTO = NetBaseCommon.BASE_URL + USER_AUTH + "captcha/check";

    //todo 更新个人信息
    String UPDATE_USER_INFO = NetBaseCommon.BASE_URL + USER_AUTH + "person/user";

    //todo 更新本公司中用户信息（公司管理员）
    String UPDATE_FIRM_INFO = NetBaseCommon.BASE_URL + USER_AUTH + "user/updateUserCompany";

    //todo 退出公司
    String APPLY_QUIT_FIRM = NetBaseCommon.BASE_URL + USER_AUTH + "person/apply/quit";

    //todo 修改邮箱
    String UPDATE_EMAIL = NetBaseCommon.BASE_URL + USER_AUTH + "person/email";

    //todo 组织架构
    String GET_FIRM_TISSUE = NetBaseCommon.BASE_URL + USER_AUTH + "dept/treeselect";

    //todo 关联联系人列表(部门)
    String GET_DEPT_USER = NetBaseCommon.BASE_URL + USER_AUTH + "user/page/deptUser";

    //todo 成员搜索
    String SEARCH_FIRM_MEMBER = NetBaseCommon.BASE_URL + USER_AUTH + "dept/list/deptUser";

    //todo 获取公司部门
    String GET_FIRM_DEPT = NetBaseCommon.BASE_URL + USER_AUTH + "dept/list";

    //todo 添加新用户
    String ADD_USER_FIRM = NetBaseCommon.BASE_URL + USER_AUTH + "user/addUserCompany";

    //todo 更新员工信息(公司管理员)
    String UPDATE_USER_FIRM = NetBaseCommon.BASE_URL + USER_AUTH + "user/updateUserCompany";

    //todo 删除员工（公司管理员）
    String DELETE_FIRM_LINKMAN = NetBaseCommon.BASE_URL + USER_AUTH + "user/company/batchRemove";

    //todo 删除员工（部门人员）
    String DELETE_DEPT_LINKMAN = NetBaseCommon.BASE_URL + USER_AUTH + "user/deptUser";

    //todo 查询用户信息，同时绑定部门与角色信息接口
    String QUERY_USER_DEPT = NetBaseCommon.BASE_URL + USER_AUTH + "user/list/userDept/";

    //todo 根据ID查询联系人信息
    String QUERY_USER_BY_ID = NetBaseCommon.BASE_URL + USER_AUTH + "linkman/person/";

    //todo 查询外部关联人
    String QUERY_EXTERNAL_LINKMAN = NetBaseCommon.BASE_URL + USER_AUTH + "linkman/person/v2/page";

    //todo 删除外部联系人
    String DELETE_EXTERNAL_LINKMAN = NetBaseCommon.BASE_URL + USER_AUTH + "linkman/person/";

    //todo 外部联系人修改
    String UPDATE_EXTERNAL_LINKMAN = NetBaseCommon.BASE_URL + USER_AUTH + "linkman/person";

    //todo 根据用户ID查询用户信息
    String GET_USER_INFO_BY_ID = NetBaseCommon.BASE_URL + USER_AUTH + "person/query/userByUserId/";

    //todo 验证签名口令
    String VERIFY_SIGN_PASSWORD = NetBaseCommon.BASE_URL + USER_AUTH + "person/verifysignPassword";

    //todo 绑定设备
    String BANDING_DEVICE = NetBaseCommon.BASE_URL + USER_AUTH + "person/device/save";

    //todo 部门角色列表接口
    String QUERY_DEPART = NetBaseCommon.BASE_URL + USER_AUTH + "user/get/deptUserRole/";

    //todo 查询用印委托人
    String GET_LEGATE_USER = NetBaseCommon.BASE_URL + USER_AUTH + "user/queryAuthDelegateUser";

    /**
     * 6：获取用户所属多部门多角色、公司内职务、公司名称和公司IDSSS
     ******************************************************************************
     */
    String GET_USER_ALL_ROLE = NetBaseCommon.BASE_URL + USER_AUTH + "user/userDeptRole";

    /**
     * 7：获取可用的功能列表
     ******************************************************************************
     */
    //todo 查询所有可用功能
    String QUERY_ALL_USE_TREE = NetBaseCommon.BASE_URL + USER_AUTH + "app/groupResourceTree";

    //todo 查询默认功能列表
    String QUERY_DEFAULT_USE = NetBaseCommon.BASE_URL + USER_AUTH + "app/default";

    //todo 获取安卓版本信息
    String GET_APP_VERSION = NetBaseCommon.BASE_URL + USER_AUTH + "package/android/default";

    //todo  新增外部联系人
    String NEW_EXTERNAL_LINKMAN = NetBaseCommon.BASE_URL + USER_AUTH + "linkman/person/v2";

    //todo  申请加入列表
    String QUERY_COMPANY_APPLY = NetBaseCommon.BASE_URL + USER_AUTH + "company/apply/user";

    //todo  处理加入申请
    String APPROVE_USER_APPLY = NetBaseCommon.BASE_URL + USER_AUTH + "approve/user";

    //todo 获取用户信息
    String GET_USER_INFO = NetBaseCommon.BASE_URL + USER_AUTH + "user";

    //todo 忘记密码
    String FORGET_PASSWORD = NetBaseCommon.BASE_URL + USER_AUTH + "person/forget/password";

    //todo 更新登陆密码
    String UPDATE_LOGIN_PASSWORD = NetBaseCommon.BASE_URL + USER_AUTH + "person/password";

    //todo 刷新Token
    String EXCHANGE_TOKEN = NetBaseCommon.BASE_URL + USER_AUTH + "person/refresh/token";

    //todo 待加入公司列表
    String QUERY_FIRM = NetBaseCommon.BASE_URL + USER_AUTH + "company/list";

    //todo 设置签名口令（重置）
    String SETTING_SIGN_PASSWORD = NetBaseCommon.BASE_URL + USER_AUTH + "person/reset/signPassword";

    //todo 修改签名口令
    String UPDATE_SIGN_PASSWORD = NetBaseCommon.BASE_URL + USER_AUTH + "person/signPassword";

    //todo 个人加入公司
    String PERSON_ADD_FIRM = NetBaseCommon.BASE_URL + USER_AUTH + "person/apply/join";

    //todo 公司用户列表
    String GET_USER_ADD_FIRM = NetBaseCommon.BASE_URL + USER_AUTH + "company/user/list";

    //todo 查询公司名下所有人成员
    String QUERY_FIRM_ALL_MEMBER = NetBaseCommon.BASE_URL + USER_AUTH + "user/page/companyUser";

    //todo 查询公司所有角色列表
    String GET_ROLE_LIST = NetBaseCommon.BASE_URL + USER_AUTH + "role/list";

    //todo 根据角色ID查询角色信息
    String GET_ROLE_MESSAGE__BY_ID = NetBaseCommon.BASE_URL + USER_AUTH + "role/";

    //todo 公司名下印章有应用权限的人
    String QUERY_SEAL_HAVE_PERSON = NetBaseCommon.BASE_URL + USER_AUTH + "seal/authority/query/user";

    //todo 获取公司详细信息
    String QUERY_FIRM_DETAIL = NetBaseCommon.BASE_URL + USER_AUTH + "company/";

    //todo  个人有应用权限的印章
    String QUERY_USER_HAVE_SEAL = NetBaseCommon.BASE_URL + USER_AUTH + "seal/authority/query/user/seal";

    //todo 查询用户自定义的常用功能
    String QUERY_COMMON_USE = NetBaseCommon.BASE_URL + USER_AUTH + "application/custom";

    //todo 删除常用功能
    String DELETE_USE = NetBaseCommon.BASE_URL + USER_AUTH + "application/custom/batch";

    //todo 更新常用功能
    String UPDATE_USE = NetBaseCommon.BASE_URL + USER_AUTH + "application/custom/batch";

    //todo 查询个人档案
    String QUERY_PERSONAL_FILE = NetBaseCommon.BASE_URL + USER_AUTH + "user/getUserRecord";

    //todo 扫码登录
    String SPREAD_CODE_LOGIN = NetBaseCommon.BASE_URL + USER_AUTH + "loginBySpreadCode";

    /**
     * 用户 End
     */

    //6：消息提醒
    String GET_CODE = NetBaseCommon.BASE_URL + MESSAGE + "functron/web/sendVerification";

    //todo 短信获取验证码
    String GET_CODE_THREE = NetBaseCommon.BASE_URL + MESSAGE + "functron/sendVerification";

    /**
     * The third of three text-message verification senders. GET_CODE uses
     * "functron/web/sendVerification", GET_CODE_THREE drops the "web/" part, and this entry
     * appends "ByToken" to the web path. All three share the MESSAGE prefix, so changing that
     * prefix moves them together.
     */
    String GET_CODE_TWO = NetBaseCommon.BASE_URL + MESSAGE + "functron/web/sendVerificationByToken";

    //todo 绑定消息推送标签
    String BINDING_MESSAGE_TAG = NetBaseCommon.BASE_URL + MESSAGE + "alias/binding";

    //todo 退出登陆消息标签同步删除
    String UNBIND_MESSAGE_TAG = NetBaseCommon.BASE_URL + MESSAGE + "alias/unbind";

    //todo 获取邮箱验证码
    String GET_EMAIL_CODE = NetBaseCommon.BASE_URL + MESSAGE + "functron/sendEmailVerification";

    //todo 短信邮箱消息推送设置
    String UPDATE_SWITCH = NetBaseCommon.BASE_URL + MESSAGE + "message/switch/switchConfig";

    //todo 查询消息模板
    String QUERY_TEMPLATE_SWITCH = NetBaseCommon.BASE_URL + MESSAGE + "template/queryTemplateConfig";


    /**
     * 认证相关
     ******************************************************************************
     */
    //todo 个人人脸活体检测
    String FACE_IDENTIFICATION = NetBaseCommon.BASE_URL + CALVALIX_AUTHENTICATION + "authPersonInfo/add";

    //todo FaceId-判断是否通过人脸识别
    String FACE_VERIFY_REQUEST = NetBaseCommon.BASE_URL + CALVALIX_AUTHENTICATION + "face/certifyVerifyRequest";

    //todo 获取授权信息
    String QUERY_FIRM_INFO = NetBaseCommon.BASE_URL + CALVALIX_AUTHENTICATION + "authCompanyInfo/getAuthCompanyInfoById";

    //todo 创建个人企业主授权认证
    String CREATE_NEW_FIRM = NetBaseCommon.BASE_URL + CALVALIX_AUTHENTICATION + "authCompanyInfo/createCompany";

    //todo 更新授权
    String UPLOAD_FIRM_INFO = NetBaseCommon.BASE_URL + CALVALIX_AUTHENTICATION + "authCompanyInfo/updateAuthCompanyType";

    /*
     * 附件相关模块
     * ******************************************************************************
     */
    //todo 上传PDF文件到附件中心
    String UPLOAD_PDF_FILE = NetBaseCommon.BASE_URL + FDFS + "upload";

    //todo 下载PDF原始文件
    String DOWNLOAD_PDF_FILE = NetBaseCommon.BASE_URL + FDFS + "download";

    /**
     * Built as BASE_URL + "fdfs/token/download" with no module prefix. It therefore resolves under
     * the base's "fdfs/" path rather than under "guodun-fdfs-service/" as DOWNLOAD_PDF_FILE does.
     */
    String DOWNLOAD_FILE_TOKEN = NetBaseCommon.BASE_URL + "fdfs/token/download";
    //todo 批量上传文件
    String BATCH_UPLOAD_FILE = NetBaseCommon.BASE_URL + FDFS + "api/file/uploadMultiFile";

    //todo  使用 token 下载
    String USE_TOKEN_DOWN_FILE = NetBaseCommon.BASE_URL + FDFS + "public/download/permanent/";

    //todo  可能文件转化PDF
    String SHIFT_FILE_PDF = NetBaseCommon.BASE_URL + FILE_CONVERT + "fileConvert/fileToPdfOperate";
    //todo  异步转换接口
    String SHIFT_FILE_PDF_ID = NetBaseCommon.BASE_URL + FILE_CONVERT + "fileConvert/getPdfFileId";


    /*
     * 图片转换PDF接口
     * ******************************************************************************
     */
    //todo 照片转换PDF
    String PHOTO_TO_PDF = NetBaseCommon.BASE_URL + FILE_CONVERT + "fileConvert/imagesToPdfOperate";

    /*
     * 合同模块接口
     *******************************************************************************
     */
    //todo 发起人发起合同签署
    String SPONSOR_CONTRACT_SIGN = NetBaseCommon.BASE_URL + CONTRACT + "strategy/contract/issue";

    //todo 获取合同列表
    String GET_CONTRACT_LIST = NetBaseCommon.BASE_URL + CONTRACT + "contract";

    //todo 获取合同详情
    String GET_CONTRACT_DETAIL = NetBaseCommon.BASE_URL + CONTRACT + "contract";

    //todo 发起人签署合同
    String SPONSOR_SIGN_CONTRACT = NetBaseCommon.BASE_URL + CONTRACT + "strategy/contract/sign";

    //todo 发起人 弃签合同
    String SPONSOR_ABANDON_SIGN_CONTRACT = NetBaseCommon.BASE_URL + CONTRACT + "strategy/contract/abandon/sign";

    //todo 获取合同签署区域
    String QUERY_CONTRACT_AREA = NetBaseCommon.BASE_URL + CONTRACT + "contract/signList/";

    //todo 获取个人待签署区域
    String QUERY_CURRENT_USER_AREA = NetBaseCommon.BASE_URL + CONTRACT + "contract/sign-detail/";

    //todo 获取合同所有签署区域
    String QUERY_CONTRACT_ALL_AREA = NetBaseCommon.BASE_URL + CONTRACT + "contract/signList/";

    //todo 验证合同签署时的验证码
    String CONTRACT_VERIFY = NetBaseCommon.BASE_URL + CONTRACT + "strategy/contract/verify";

    //todo 提示合同其它签署人
    String HINT_OTHER_SIGN = NetBaseCommon.BASE_URL + CONTRACT + "message/contract/sign";

    //todo 拒签接口
    String REFUSE_SIGN_CONTRACT = NetBaseCommon.BASE_URL + CONTRACT + "strategy/contract/refuse/sign";

    //todo 申请印章
    String APPLY_SEAL = NetBaseCommon.BASE_URL + CONTRACT + "strategy/contract/approval/apply/seal";

    //todo 待处理印章页面
    String QUERY_DIS_SEAL = NetBaseCommon.BASE_URL + CONTRACT + "application/seals/pending";

    //todo 发起人发起合同弃签
    String SPONSOR_ABANDON = NetBaseCommon.BASE_URL + CONTRACT + "strategy/contract/abandon";

    //todo 审批弃签
    String APPROVE_ABANDON = NetBaseCommon.BASE_URL + CONTRACT + "strategy/contract/abandon/approve";

    //todo 撤回合同
    String RECALL_CONTRACT = NetBaseCommon.BASE_URL + CONTRACT + "strategy/contract/recall/sign";

    //todo 弃签申报
    String ABANDON_HTML = NetBaseCommon.BASE_URL + CONTRACT + "contract/ftl/abandon/html";

    //todo 提交弃签
    String ABANDON_CONTRACT = NetBaseCommon.BASE_URL + CONTRACT + "strategy/contract/abandon";

    //todo 签署人弃签
    String ABANDON_SIGN_DETAIL = NetBaseCommon.BASE_URL + CONTRACT + "contract/sign-detail/abandon";

    //todo 生成二维码图片链接
    String CREATE_QR_CODE = NetBaseCommon.BASE_URL + CONTRACT + "tools/qrcode";

    //todo 获取模板列表
    String QUERY_TEMPLATE_LIST = NetBaseCommon.BASE_URL + CONTRACT + "contract/template-config";

    //todo 弃签申报
    String ABANDON_CONTRACT_NEW = NetBaseCommon.BASE_URL + CONTRACT + "contract/subjects/";


    /**
     * 印章模块接口
     ******************************************************************************
     */

    //todo 企业印章列表
    String QUERY_FIRM_SEAL = NetBaseCommon.BASE_URL + SEAL + "contract-seal/page/companySeal";

    //todo 删除印章
    String DELETE_SEAL = NetBaseCommon.BASE_URL + SEAL + "contract-seal/delete/";

    //todo 修改印章名
    String UPDATE_SEAL_NAME = NetBaseCommon.BASE_URL + SEAL + "contract-seal/update/sealName";

    //todo 印章详情
    String QUERY_SEAL_DETAIL = NetBaseCommon.BASE_URL + SEAL + "contract-seal/get/";

    //todo 印章审批
    String QUERY_APPLY_SEAL_RECODE = NetBaseCommon.BASE_URL + SEAL + "contract-seal/get/company/applicationOfSeals";

    //todo 审批会签领印记录
    String APPROVE_APPLY_SEAL = NetBaseCommon.BASE_URL + SEAL + "contract-seal/sealApproval";

    //todo 合同印章审批详情
    String CONTRACT_APPLY_SEAL = NetBaseCommon.BASE_URL + SEAL + "contract-seal/contract/sealApproval";

    //todo 批量获取印章
    String CONTRACT_APPLY_SEAL_BATCH = NetBaseCommon.BASE_URL + SEAL + "contract-seal/get/list/contractSealDatas/";

    /**
     * 签名模块接口
     ******************************************************************************
     */
    //todo 获取用户个人签名
    String QUERY_FIRM_PERSON_SIGN = NetBaseCommon.BASE_URL + SIGNATURE + "contract-signature/usersignature";

    //todo 图片上传签名
    String UPLOAD_SIGN = NetBaseCommon.BASE_URL + SIGNATURE + "contract-signature/upload";

    //todo 删除签名
    String DELETE_SIGN = NetBaseCommon.BASE_URL + SIGNATURE + "contract-signature/delete/";

    //todo 设置签名默认
    String SETTING_SIGN_DEFAULT = NetBaseCommon.BASE_URL + SIGNATURE + "contract-signature/update/defaultSignature";

    //todo 修改签名名
    String UPDATE_SIGN_NAME = NetBaseCommon.BASE_URL + SIGNATURE + "contract-signature/update/defaultSignature";


    /**
     * 成本中心相关接口
     ******************************************************************************
     */

    //todo 发起合同可用套餐列表
    String QUERY_SPONSOR_CONTRACT_COMBO = NetBaseCommon.BASE_URL + CALVALIX_COST_CENTER + "setMeal/getUserId";

    //todo 根据ID获取套餐详情
    String QUERY_SPONSOR_CONTRACT_COMBO_BY_ID = NetBaseCommon.BASE_URL + CALVALIX_COST_CENTER + "setMealSettings/selectSetMealByUserId/";

    //todo 颁发企业证书
    String FIRM_CERTIFICATE = NetBaseCommon.BASE_URL + "calvalix-electronic-signature/cert/parse/company";

    //todo 购买合同套餐列表
    String QUERY_BUY_CONTRACT_SET_MEAL = NetBaseCommon.BASE_URL + CALVALIX_COST_CENTER + "setMeal/query/list/meal";

    //todo 查询已购买的套餐
    String QUERY_MY_SET_MEAL = NetBaseCommon.BASE_URL + CALVALIX_COST_CENTER + "setMeal/queryPage";

    //todo 获取个人可使用的套餐列表
    String QUERY_MY_USE_SET_MEAL = NetBaseCommon.BASE_URL + CALVALIX_COST_CENTER + "setMeal/getUserId";

    //todo 套餐详情
    String QUERY_MEAL_DETAIL = NetBaseCommon.BASE_URL + CALVALIX_COST_CENTER + "setMeal/meal";

    //todo 购买合同套餐生成订单
    String BUY_MEAL_GENERATE_ORDER = NetBaseCommon.BASE_URL + CALVALIX_COST_CENTER + "order/create";

    //todo 个人可用套餐详情
    String QUERY_MY_MEAL_DETAIL = NetBaseCommon.BASE_URL + CALVALIX_COST_CENTER + "setMealSettings/getPersonalPlansById";

    //todo 查询订单记录
    String QUERY_ORDER_RECORD = NetBaseCommon.BASE_URL + CALVALIX_COST_CENTER + "order/page";

    //todo 删除订单
    String MEAL_ORDER_DELETE = NetBaseCommon.BASE_URL + CALVALIX_COST_CENTER + "order/drop";

    //todo 订单详情
    String MEAL_ORDER_DETAILS = NetBaseCommon.BASE_URL + CALVALIX_COST_CENTER + "order/details";

    //todo 支付宝支付订单
    String ALI_PAY_MEAL_ORDER = NetBaseCommon.BASE_URL + CALVALIX_COST_CENTER + "pay/aliPay/app";

    //todo 微信支付套餐订单
    String WECHAT_PAY_ORDER = NetBaseCommon.BASE_URL + CALVALIX_COST_CENTER + "pay/wxPay/app";

    //todo 申请开票
    String APPLY_MEAL_INVOICE = NetBaseCommon.BASE_URL + CALVALIX_COST_CENTER + "pay/invoice/apply";

    //todo 发票详情
    String QUERY_INVOICE_DETAIL = NetBaseCommon.BASE_URL + CALVALIX_COST_CENTER + "pay/invoice/details";

    //todo 银行卡支付
    String BANK_PAYMENT = NetBaseCommon.BASE_URL + CALVALIX_COST_CENTER + "order/public";

    //todo 银行信息填写完成
    String BANK_PAY_COMPLETE = NetBaseCommon.BASE_URL + CALVALIX_COST_CENTER + "order/completed";

    /**
     * 文档加载页面 Start
     */
    // 隐私部分
    String INTIMACY_AGREEMENT = NetBaseCommon.BASE_H5 + "h5-docs/privacy-doc";

    // 用户协议
    String USE_AGREEMENT = NetBaseCommon.BASE_H5 + "h5-docs/user-docs";

    //todo 创建个人企业主认证
    String CREATE_FIRM = NetBaseCommon.BASE_H5 + "authentication/create-company/";

    //todo 实名认证
    String REAL_NAME = NetBaseCommon.BASE_H5 + "authentication/person-authen";

    //todo 企业认证
    String VERIFICATION_FIRM = NetBaseCommon.BASE_H5 + "authentication/com-authen/";

    //todo 创建企业二维码邀请企业成员
    String CREATE_FIRM_QR_CODE = NetBaseCommon.BASE_H5 + "invitation";

    /**
     * 文档加载页面 End
     */

    //todo 审批详情
    String EXAMINE_APPROVE = NetBaseCommon.BASE_H5 + "workflow/detail";

    //todo 我的打卡记录
    String CLOCK_RECORD = NetBaseCommon.BASE_H5 + "h5-statistics/person-records";

    //todo 打卡日历
    String CLOCK_CALENDAR = NetBaseCommon.BASE_H5 + "h5-statistics/person-statistics";

    /**
     * 审批流相关页面
     ******************************************************************************
     */
    //todo 我发起的审批
    String SPONSOR_EXAMINE = NetBaseCommon.BASE_H5 + "workflow/index";

    //todo 申请流程
    String APPLY_EXAMINE_TYPE = NetBaseCommon.BASE_H5 + "workflow/applyType";


    /**
     * 消息信息相关接口
     ******************************************************************************
     */
    String LOCK_NEW = NetBaseCommon.BASE_H5 + "news-preview";

    //todo 查询全部消息
    String QUERY_MESSAGE = NetBaseCommon.BASE_URL + SOCKET + "socket/getPageSocketMessage";

    //todo 修改消息已读
    String UPDATE_READ_STATUS = NetBaseCommon.BASE_URL + SOCKET + "socket";

    //todo 查询当前用户未读消息数量
    String QUERY_UNREAD_MESSAGE = NetBaseCommon.BASE_URL + SOCKET + "socket/socketMessageStatus/";

    //todo 回传问题
    String FEEDBACK_QUESTION = NetBaseCommon.BASE_URL + FEEDBACK + "uploadFeedback";

    //todo 发送错误问题反馈
    String DEBUG_FEEDBACK = NetBaseCommon.BASE_URL + FEEDBACK + "debugger";

    /**
     * OA模块接口
     ******************************************************************************
     */

    //todo 打卡获取考勤和当前定位距离
    String QUERY_CLOCK_IN = NetBaseCommon.BASE_URL + OA + "clock/get/attendanceClock";

    //todo 上班打卡
    String GO_WORK_CLOCK = NetBaseCommon.BASE_URL + OA + "clock/goWork/punch/";

    //todo 下班打卡
    String OFF_WORK_CLOCK = NetBaseCommon.BASE_URL + OA + "clock/offWork/punch/";

    //todo 打卡异常
    String CLOCK_ABNORMAL = NetBaseCommon.BASE_URL + OA + "clock/personal/errorAttendance";

    //todo 查询用户的忘打卡记录
    String QUERY_USER_DUMMY_DECK = NetBaseCommon.BASE_URL + OA + "replaceClock/get/userMissCard";

    //todo 删除打卡
    String DELETE_CLOCK = NetBaseCommon.BASE_URL + OA + "clock/delete/userClock";

    //todo 绑定考勤设备
    String BINDING_DEVICE = NetBaseCommon.BASE_URL + OA + "equipment/binding/equipment";

    //todo 更新设备信息
    String UPDATE_DEVICE = NetBaseCommon.BASE_URL + OA + "equipment/update/attendanceEquipment";

    //todo 查询绑定的设备
    String QUERY_BINDING_DEVICE = NetBaseCommon.BASE_URL + OA + "equipment/get/userEquipment";

    //todo 获取首页公告内容
    String GET_HOME_BANNER = NetBaseCommon.BASE_URL + OA + "newsAndBulletin/get/banner";

    //todo 查询帮助中心一级目录
    String GET_HELP_CENTER_ONE = NetBaseCommon.BASE_URL + OA + "help/get/helpCenterTree";

    //todo 查询帮助中心二级目录
    String GET_HELP_CENTER_TWO = NetBaseCommon.BASE_URL + OA + "help/get/helpCenter/";

    //todo 根据标题查询当前的帮助中心内容
    String HELP_CENTER_SEARCH = NetBaseCommon.BASE_URL + OA + "help/get/helpCenter";

    /**
     * 审批流程
     ******************************************************************************
     */
    //todo 待我审批列表-我得审批,flow-品牌ID
    String QUERY_EXAMINE_LIST = NetBaseCommon.BASE_URL + FLOW + "actTask/queryTaskByUserId";

    //todo 我发起的审批, fileName 文件名称，不必传，categoryId 分类ID,不必传, formType 表单类型,不必传 开始，结束时间 可为空
    String ME_SPONSOR_EXAMINE = NetBaseCommon.BASE_URL + FLOW + "actLog/queryStartByMe";

    //todo 抄送我的, categoryId 分类ID,不必传，formType 表单类型
    String COPY_ME_EXAMINE = NetBaseCommon.BASE_URL + FLOW + "actFlowCc/ccToMe";

    //todo 我已审批列表,formType 表单类型,不必传,categoryId 分类ID
    String ALREADY_DIS_EXAMINE = NetBaseCommon.BASE_URL + FLOW + "actLog/meFinish";

    //todo 待我审批列表
    String WAIT_ME_DIS_EXAMINE = NetBaseCommon.BASE_URL + FLOW + "actTask/queryTaskByCurrentUser";

    //todo 内部审批,categoryId 分类ID
    String INTERNAL_EXAMINE = NetBaseCommon.BASE_URL + FLOW + "actLog/selectFlowTask";

    //todo 审批详情,activityId 流程节点Id
    String EXAMINE_DETAIL = NetBaseCommon.BASE_URL + FLOW + "actTask/queryFlowDataInfo";

    //todo 首頁查询审批统计
    String QUERY_EXAMINE_STATUS = NetBaseCommon.BASE_URL + FLOW + "actStatistics/selectFlowStatus";


    /**
     * 快速打卡
     ******************************************************************************
     */
    //todo 查询快速打卡状态
    String QUERY_TOP_SPEED_SETTING = NetBaseCommon.BASE_URL + SETTING + "setting/user/batch";

    //todo 保存快速上班打卡状态
    String SAVE_GO_WORK_TOP_SPEED_SETTING = NetBaseCommon.BASE_URL + SETTING + "setting/user/quick_clocking_in_at_work";

    //todo 保存快速下班打卡状态
    String SAVE_OFF_WORK_TOP_SPEED_SETTING = NetBaseCommon.BASE_URL + SETTING + "setting/user/quick_clocking_in_off_work";

    //todo 设置新手引导
    String NEWBIE_GUIDE = NetBaseCommon.BASE_URL + SETTING + "setting/guide";

    /**
     * 体验DEMO
     */
    String COMPANY_EXPERIENCE_CONTRACT_DEMO = NetBaseCommon.BASE_H5 + "set-signed";

    /**
     * The demo pages use BASE_H5 with a single path; this one is BASE_H5 + "flow-home". Unlike the
     * BASE_URL entries, they carry no module prefix, so the module constants above have no effect
     * on them.
     */
    String COMPANY_EXPERIENCE_INTERNAL_SIGN_DEMO = NetBaseCommon.BASE_H5 + "flow-home";

    /**
     * Personal demo page, BASE_H5 + "psn-index". Its company counterparts are
     * COMPANY_EXPERIENCE_CONTRACT_DEMO ("set-signed") and the internal-sign demo ("flow-home")
     * above.
     */
    String PERSON_EXPERIENCE_CONTRACT_DEMO = NetBaseCommon.BASE_H5 + "psn-index";

    //todo 帮助中心详情页面
    String HELP_CENTER_DETAIL = NetBaseCommon.BASE_H5 +"help-center-detail";

    //todo 头条获取OSS鉴权地址
    String OOS_STS_URL = NetBaseCommon.BASE_URL + "guodun-file-service/file/manager/upload/url";

    //todo 头条获取OSS文件名地址
    String UPLOAD_FILE_INFO = NetBaseCommon.BASE_URL + "guodun-file-service/file/info";

    // todo 获取OSS 下载授权地址
    String GET_OSS_DOWNLOAD_URL = NetBaseCommon.BASE_URL + "guodun-file-service/file/manager/download/url";

}
