/*
 * Wraps the address-book endpoints in stateless methods that each build a URL or a parameter map
 * and hand it to HttpRequest with the caller's listener, so results arrive through that callback
 * rather than a return value. The methods cover company structure, department members, company
 * contacts and external contacts with GET, POST, PUT and DELETE calls. Every method except
 * getFirmTissue sends 0 as the request type.
 */
package com.evririx.qyoa.model;

import android.content.Context;
import android.text.TextUtils;

import com.evririx.qyoa.bean.info.DeptChildBean;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressBookModel {

    //获取公司组织结构
    public void getFirmTissue(Context context, int requestType, String deptId, HttpListener<List<DeptChildBean>> listener){
        String url = NetWorkUrl.GET_FIRM_TISSUE;
        Map<String, Object> map = new HashMap<>();
        map.put("deptId", deptId);
        HttpRequest.requestGet(context, url, requestType, map, listener);
    }

    //分页查询部门成员
    public void getDeptUser(Context context, String deptId, int pageNum, int pageSize, HttpListener listener){
        String url = NetWorkUrl.GET_DEPT_USER;
        Map<String, Object> map = new HashMap<>();
        map.put("deptId", deptId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Paging values go in as raw ints under pageNum and pageSize with no range check here, so
        // the server decides what a zero or negative page means.
        HttpRequest.requestGet(context, url, 0, map, listener);
    }

    //查询公司全部成员信息
    public void searchFirmMember(Context context, Map<String, Object> map, HttpListener listener){
        HttpRequest.requestGet(context, NetWorkUrl.QUERY_FIRM_ALL_MEMBER, 0, map, listener);
    }

    //获取公司的部门信息
    public void getFirmDept(Context context, HttpListener listener){
        HttpRequest.requestGet(context, NetWorkUrl.GET_FIRM_DEPT, 0, null, listener);
    }

    //添加公司联系人
    public void addUserFirm(Context context, String param, HttpListener listener){
        HttpRequest.requestPost(context, NetWorkUrl.ADD_USER_FIRM, 0, param, listener);
    }

    //添加公司联系人
    public void addUserFirm(Context context, Map<String,Object> map, HttpListener listener){
        HttpRequest.requestPost(context, NetWorkUrl.ADD_USER_FIRM, 0, map, listener);
    }

    //更新公司联系人
    public void updateUserFirm(Context context, Map<String,Object> map, HttpListener listener){
        HttpRequest.requestPut(context, NetWorkUrl.UPDATE_USER_FIRM, 0, map, listener);
    }

    //删除公司联系人
    public void deleteFirmLinkman(Context context, String userIds, HttpListener listener){
        String url = NetWorkUrl.DELETE_FIRM_LINKMAN;
        // The ids are concatenated onto the query string exactly as given, so "1,2" becomes
        // ?userIds=1,2; the DELETE body is an empty string.
        url += "?userIds=" + userIds;
        HttpRequest.requestDelete(context, url, 0, "", listener);
    }

    //添加外部联系人
    public void addExternalLinkman(Context context, String name, String phone, String remark, HttpListener listener){
        Map<String, Object> map = new HashMap<>();
        map.put("aliasName", name);
        map.put("authenPhone", phone);
        // remark is left out of the map when it is null or empty, so the server sees no remark key
        // rather than an empty value.
        if (!TextUtils.isEmpty(remark)){
            map.put("remark", remark);
        }
        HttpRequest.requestPost(context, NetWorkUrl.NEW_EXTERNAL_LINKMAN, 0, map, listener);
    }

    //查询外部联系人
    public void queryExternalLinkman(Context context, Map<String, Object> map, HttpListener listener){
        HttpRequest.requestGet(context, NetWorkUrl.QUERY_EXTERNAL_LINKMAN, 0, map, listener);
    }

    //删除外部联系人
    public void deleteExternalLinkman(Context context, String id, HttpListener listener){
        // The id is joined straight onto the endpoint constant with no separator, whereas
        // queryExternalLinkmanDetail inserts "/" between them.
        String url = NetWorkUrl.DELETE_EXTERNAL_LINKMAN + id;
        HttpRequest.requestDelete(context, url, 0, "", listener);
    }

    //根据用户id查询用户所属机构信息
    public void queryDepartByUserId(Context context, String userId, HttpListener<LoginInfo> listener){
        String url = NetWorkUrl.QUERY_DEPART + userId;
        HttpRequest.requestGet(context, url, 0, null, listener);
    }

    //添加外部联系人
    public void addNewExternalLinkman(Context context, String json, HttpListener listener){
        // Posts a ready-made JSON string to the same endpoint that addExternalLinkman posts its
        // map to; updateExternalLinkman sends to that endpoint with PUT.
        HttpRequest.requestPost(context, NetWorkUrl.NEW_EXTERNAL_LINKMAN, 0, json, listener);
    }

    //修改外部联系人
    public void updateExternalLinkman(Context context, String json, HttpListener listener){
        HttpRequest.requestPut(context, NetWorkUrl.NEW_EXTERNAL_LINKMAN, 0, json, listener);
    }

    //查询外部联系人详情
    public void queryExternalLinkmanDetail(Context context, String linkmanId, HttpListener listener){
        String url = NetWorkUrl.NEW_EXTERNAL_LINKMAN + "/" + linkmanId;
        HttpRequest.requestGet(context, url, 0, null, listener);
    }

}
