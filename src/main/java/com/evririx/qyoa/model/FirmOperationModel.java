/*
 * Wraps the firm-related server endpoints. Each method passes a fixed NetWorkUrl address, the
 * caller's Context and listener, and a parameter map, null or a string body to one of
 * HttpRequest's GET, POST or PUT helpers, and the reply goes back through the listener. Nothing is
 * stored between calls, so the methods may be called in any order. Only queryFirm builds its own
 * parameters; the other methods forward whatever the caller supplies.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class FirmOperationModel {
  public void queryFirm(Context context, String companyName, boolean
      isExactMatchCompanyName, HttpListener
                            listener) {
    // The two search inputs become query parameters. The boolean goes into the map as a Boolean
    // object, not text, so how it is rendered is left to HttpRequest.
    String url = NetWorkUrl.QUERY_FIRM;
    Map<String, Object> params = new HashMap<>();
    params.put("companyName", companyName);
    params.put("isExactMatchCompanyName", isExactMatchCompanyName);
    HttpRequest.requestGet(context, url, 0, params, listener);
  }

  /**个人加入企业*/
  public void personAddFirm(Context context, Map<String, Object> params, HttpListener
      listener) {
    HttpRequest.requestPut(context,NetWorkUrl.PERSON_ADD_FIRM,0,params,listener);
  }

  public void getUserAddFirm(Context context,HttpListener listener){
    // No parameters are sent, and null stands in for the map.
    HttpRequest.requestGet(context,NetWorkUrl.GET_USER_ADD_FIRM,0,null,listener);
  }

  public void getAllFirmByUserId(Context context,Map<String, Object> params,HttpListener listener){
    // Uses the same QUERY_USER_FIRM address as queryUserFirm; the only difference is that the
    // caller's map is sent with it.
    HttpRequest.requestGet(context,NetWorkUrl.QUERY_USER_FIRM,0,params,listener);
  }
  public void queryFriend(Context context, Map<String, Object> params, HttpListener
      listener) {
    HttpRequest.requestGet(context, NetWorkUrl.QUERY_FIRM_ALL_MEMBER, 0, params,
        listener);
  }

  /**查询用户所属企业*/
  public void inspectPersonFirm(Context context, Map<String,Object> params, HttpListener
      listener){
    // Sent as a POST although it is a lookup, so the parameters travel in the same way as for
    // createNewFirm.
    HttpRequest.requestPost(context,NetWorkUrl.INSPECT_PERSON_FIRM,0,params,listener);
  }
  /*查询企业信息*/
  public void queryFirmDetail(Context context,Map<String,Object> params,HttpListener listener){
    HttpRequest.requestGet(context,NetWorkUrl.QUERY_FIRM_INFO,0,params,listener);
  }
  /*新建企业*/
  public void createNewFirm(Context context,Map<String,Object> params,HttpListener listener){
    HttpRequest.requestPost(context,NetWorkUrl.CREATE_NEW_FIRM,0,params,listener);
  }

  /*上传企业信息*/
  public void uploadFirmInfo(Context context,Map<String,Object> params,HttpListener listener){
    HttpRequest.requestPut(context,NetWorkUrl.UPLOAD_FIRM_INFO,0,params,listener);
  }
  /*查看用户（或合同发起方）所属的企业数量（含未加入的）
   * */
  public void queryUserFirm(Context context,HttpListener listener){
    // Same address as getAllFirmByUserId, but with null parameters.
    HttpRequest.requestGet(context,NetWorkUrl.QUERY_USER_FIRM,0,null,listener);
  }
  /*企业认证证书
   * */
  public void queryFirmCertificate(Context context,HttpListener listener){
    // An empty string is passed as the request body where the other methods pass a parameter map.
    HttpRequest.requestPost(context,NetWorkUrl.FIRM_CERTIFICATE,0,"",listener);
  }
  /*申请退出企业*/
  public void applyQuitFirm(Context context,Map<String,Object> params,HttpListener listener){
    HttpRequest.requestPut(context,NetWorkUrl.APPLY_QUIT_FIRM,0,params,listener);
  }
  /*查询企业申请记录
   * */
  public void queryApplyFirmRecord(Context context,Map<String,Object> params,HttpListener listener){
    HttpRequest.requestGet(context,NetWorkUrl.QUERY_COMPANY_APPLY,0,params,listener);
  }
  /*审批用户申请加入的公司
   * */
  public void approveUserApply(Context context,Map<String,Object> params,HttpListener listener){
    HttpRequest.requestPut(context,NetWorkUrl.APPROVE_USER_APPLY,0,params,listener);
  }

}
