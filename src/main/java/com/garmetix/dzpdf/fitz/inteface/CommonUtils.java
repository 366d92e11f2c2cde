package com.garmetix.dzpdf.fitz.inteface;

/**
 * String keys and one type code shared through this interface. Every value here is distinct; keep
 * new ones distinct so that one key can never match another.
 */
public interface CommonUtils {
    //通用 type
    String SEAL_TYPE_NUM = "99";
    //文件下载
    String DOWNLOAD_PDF="downLoadPdf";
    //区域列表
    String AREA_LIST="areaList";
    //获取pdf id
    String GET_PDF_ID="getPdfId";
    //pdf总页数
    String PDF_TOTAL_PAGE_NUM="pdfTotalPageNum";

    //下载 签章
    String DOWNLOAD_SEAL = "downSeal";
    //开始盖章 签名
    String SIGN_SEAL = "sealSign";
    //添加未签章,需要 认证确认
    String FACE_NEED_MESSAGE="faceNeedMessage";
    //true 人脸认证成功
    String HEAD_DISCERN_CODE="headDiscernCode";
    //已认证的 传统验证码
    String SEND_CODE = "sendCode";
    //获取企业列表
    String NEED_BUNDLE_DATA = "needBundleData";
    //全部签章
    String ALL_SIGN_LIST = "allSignList";
    //查询签章列表
    String QUERY_ALL_SEAL = "querySealList";
    //企业类型
    String ENTERPRISE_TYPE = "enterpriseType";
    //个人类型
    String PERSONAGE_TYPE = "personageType";
    //上传签名图片
    String UPLOAD_SIGN ="uploadSign";
    //现有签名图片列表
    String SELECT_SIGN_LIST = "selectSignList";
    //添加已选签名图片
    String ADD_SIGN_SEAL = "addSignSeal";
    //实名认证参数
    String REAL_NAME_PARAMS = "realNameParams";
    //首次签章后返回
    String SEAL_SUCCESS="sealSuccess";
    //校验持卡人的身份证  是否和login的用户相同
    String CHECKOUT_USER_CARD_NUM = "checkoutUserCardNum";
    //验证码id
    String SEND_CODE_ID = "sendCodeId";
    //视频identification
    String SEND_VIDEO_PATH = "sendVideoPath";
    //视频identification
    String UPLOAD_VIDEO = "uploadVideo";

}
