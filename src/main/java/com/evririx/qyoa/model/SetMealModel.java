/*
 * Builds the requests for the package module: listing packages, viewing details, creating and
 * deleting orders, getting payment signatures, bank transfer steps and invoices. Each method puts
 * together a small parameter map, sometimes nested or turned into a JSON string first, and passes
 * it with a fixed endpoint to HttpRequest, whose listener receives the reply. The methods share no
 * state, and the only input besides their arguments is the user id read from SpUserUtil. The
 * payment, invoice and bank methods all take an order id, but most send it as "orderId" while the
 * bank methods send it as "id".
 */
package com.evririx.qyoa.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.info.InvoiceDetailBean;
import com.evririx.qyoa.bean.info.MealOrderDetails;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;
import com.evririx.qyoa.util.SpUserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/********************
 *@Desc: 套餐模块
 ********************/
public class SetMealModel {

    /**
     * 查询1：自己有权限的套餐
     * @param context
     * @param pageNum
     * @param pageSize
     * @param httpListener
     */
    public void queryMySetMeal(Context context,int pageNum,int pageSize,HttpListener httpListener){
        // The body is nested as entity plus pageBean. For example, pageNum 1 and pageSize 10 give
        // {"entity":{"status":0,"userId":<id>,"mealStatus":1},"pageBean":{"orderBy":"","pageNum":1,"pageSize":10}}.
        String url=NetWorkUrl.QUERY_MY_SET_MEAL;
        Map<String,Object> params=new HashMap<>();
        Map<String,Object> entity=new HashMap<>();
        entity.put("status",0);
        // The user id is read from SpUserUtil at call time, not cached in this model.
        entity.put("userId", SpUserUtil.getUserId());
        entity.put("mealStatus",1);
        params.put("entity",entity);

        Map<String,Object> pageBean=new HashMap<>();
        pageBean.put("orderBy","");
        pageBean.put("pageNum",pageNum);
        pageBean.put("pageSize",pageSize);
        params.put("pageBean",pageBean);
        HttpRequest.requestPost(context, url,0,params,httpListener);
    }

    /**
     * 查询2：对外上架的套餐
     * @param context
     * @param httpListener
     */
    public void queryBuySetMeal(Context context,HttpListener httpListener){
        // Here status is the string "1", whereas queryMySetMeal sends integers.
        String url=NetWorkUrl.QUERY_BUY_CONTRACT_SET_MEAL;
        Map<String,String> params=new HashMap<>();
        params.put("status","1");
        Map<String,Map<String,String>> entity=new HashMap<>();
        entity.put("entity",params);
        // The map is serialised with fastjson before sending, so the body goes out as the text
        // {"entity":{"status":"1"}}.
        HttpRequest.requestPost(context, url,0,JSONObject.toJSONString(entity),httpListener);
    }


    /**
     * 查询3：我使用的套餐
     * @param context
     * @param httpListener
     */
    public void queryMyUseSetMeal(Context context,HttpListener httpListener){

        // No filter is sent, and the body is an empty string.
        HttpRequest.requestPost(context, NetWorkUrl.QUERY_MY_USE_SET_MEAL,0,"",httpListener);
    }

    /**
     * 查看套餐详情
     * @param context
     * @param params
     * @param httpListener
     */
    public void queryMealDetail(Context context,String params,HttpListener httpListener){

        String url= NetWorkUrl.QUERY_MEAL_DETAIL;
        Map<String,Object> sendMap=new HashMap<>();
        // The single string argument is sent under the key "code".
        sendMap.put("code",params);

        HttpRequest.requestPost(context, url,0,sendMap,httpListener);
    }

    /**
     * 购买套餐：生成订单
     * @param context
     * @param setMealId
     * @param httpListener
     */
    public void buyMealGenerateOrder(Context context,String setMealId,HttpListener httpListener){
        String url=NetWorkUrl.BUY_MEAL_GENERATE_ORDER;

        Map<String,Object> params=new HashMap();
        // The package id goes under "id", and the reply to this POST carries the newly generated
        // order.
        params.put("id",setMealId);

        HttpRequest.requestPost(context, url,0,params,httpListener);
    }

    /**
     * 查询单独的套餐详情
     * @param context
     * @param id
     * @param httpListener
     */
    public void queryMyMealDetail(Context context,String id,HttpListener httpListener){
        String url=NetWorkUrl.QUERY_MY_MEAL_DETAIL;
        Map<String,Object> params =new HashMap<>();
        params.put("id",id);

        // A GET, so the id travels as a query parameter rather than in a body.
        HttpRequest.requestGet(context, url,0,params,httpListener);
    }

    /**
     * 查询我的购买的套餐订单信息
     * @param context
     * @param orderStatus
     * @param pageBean
     * @param httpListener
     */
    public void queryMealOrderRecord(Context context,String orderStatus, PageBean pageBean, HttpListener httpListener){
        String url=NetWorkUrl.QUERY_ORDER_RECORD;
        Map<String,Object> params=new HashMap<>();
        // A null status leaves the key out entirely. An empty string would still be sent as a
        // value.
        if (orderStatus!=null){
            params.put("status",orderStatus);
        }
        // pageBean must be non-null. Its page index is sent under the name "pageNum".
        params.put("pageNum",pageBean.getPageIndex());
        params.put("pageSize",pageBean.getPageSize());
        HttpRequest.requestGet(context, url,0,params,httpListener);
    }

    /**
     * 删除套餐订单
     * @param context
     * @param id
     * @param httpListener
     */
    public void deleteMealOrder(Context context, String id,HttpListener httpListener){
        String url= NetWorkUrl.MEAL_ORDER_DELETE;
        Map<String,Object> params=new HashMap<>();
        params.put("id",id);
        // Deletion is done with a PUT carrying the order id, not with HttpRequest's delete method.
        HttpRequest.requestPut(context, url, 0, params, httpListener);
    }

    /**
     * 获取订单详情
     * @param context
     * @param orderId
     * @param httpListener
     */
    public void getMealOrderDetails(Context context,String orderId,HttpListener<MealOrderDetails> httpListener){
        String url=NetWorkUrl.MEAL_ORDER_DETAILS;
        Map<String,Object> params=new HashMap<>();
        // The listener is typed to MealOrderDetails, so the reply is handed over as that bean.
        params.put("orderId",orderId);

        HttpRequest.requestGet(context, url, 0, params, httpListener);
    }


    /**
     * 获取支付宝支付秘钥
     * @param context
     * @param orderId
     * @param httpListener
     */
    public void getAliPaySign(Context context, String orderId, HttpListener httpListener){
        String url=NetWorkUrl.ALI_PAY_MEAL_ORDER;
        Map<String,Object> params=new HashMap<>();
        // Posts only the order id. The listener receives the Alipay signing data the server
        // returns for that order.
        params.put("orderId",orderId);

        HttpRequest.requestPost(context, url, 0, params, httpListener);

    }

    /**
     * 微信支付秘钥
     * @param context
     * @param orderId
     * @param httpListener
     */
    public void getWeChatSign(Context context, String orderId, HttpListener httpListener){
        String url=NetWorkUrl.WECHAT_PAY_ORDER;
        Map<String,Object> params=new HashMap<>();
        // Same shape as getAliPaySign, but aimed at the WeChat Pay endpoint.
        params.put("orderId",orderId);

        HttpRequest.requestPost(context, url, 0, params, httpListener);

    }

    /**
     * 申请套餐发票
     * @param context
     * @param orderId
     * @param invoiceKind
     * @param title
     * @param headUpType
     * @param realFitting
     * @param receiverEmail
     * @param totalAmount
     * @param remark
     * @param phone
     * @param address
     * @param corporateCredit
     * @param corporateAccount
     * @param receiverName
     * @param receiverPhone
     * @param receiverAddress
     * @param httpListener
     */
    public void applyMealInvoice(Context context,String orderId, String invoiceKind, String title, String headUpType, String realFitting,
                                 String receiverEmail, double totalAmount,String remark,String phone, String address, String corporateCredit,
                                 String corporateAccount, String receiverName, String receiverPhone,
                                 String receiverAddress, HttpListener httpListener){
        String url=NetWorkUrl.APPLY_MEAL_INVOICE;
        Map<String,Object> params=new HashMap<>();

        // A single order id is wrapped in a one-element list, because the server field takes a
        // list of orders.
        List<String> orderIdList=new ArrayList<>();
        orderIdList.add(orderId);
        params.put("orderIdList",orderIdList);
        params.put("title",title);
        params.put("invoiceKind",invoiceKind);
        params.put("headUpType",headUpType);
        // headUpType must be non-null or this throws. realFitting is sent only for the "company"
        // heading type.
        if (headUpType.equals("company")){
            params.put("realFitting",realFitting);
        }
        // invoiceKind must be non-null. For example, "paper_special" adds phone, address,
        // corporateCredit, corporateAccount and the three receiver fields and leaves out
        // receiverEmail, while any other kind sends receiverEmail only.
        if (invoiceKind.equals("paper_special")){
            params.put("phone",phone);
            params.put("address",address);
            params.put("corporateCredit",corporateCredit);
            params.put("corporateAccount",corporateAccount);
            params.put("receiverName",receiverName);
            params.put("receiverPhone",receiverPhone);
            params.put("receiverAddress",receiverAddress);
        }else {
            params.put("receiverEmail",receiverEmail);
        }
        // totalAmount is boxed as a Double and sent for every kind.
        params.put("totalAmount",totalAmount);

        // A null or empty remark is left out instead of being sent blank.
        if (!TextUtils.isEmpty(remark)){
            params.put("remark",remark);
        }


        HttpRequest.requestPost(context, url, 0, params, httpListener);
    }

    /**
     * 获取发票详情
     * @param context
     * @param invoiceId
     * @param httpListener
     */
    public void queryInvoiceDetail(Context context, String invoiceId, HttpListener<InvoiceDetailBean> httpListener){

        String url=NetWorkUrl.QUERY_INVOICE_DETAIL;
        Map<String,Object> params=new HashMap<>();
        // A GET with invoiceId as a query parameter. The listener is typed to InvoiceDetailBean.
        params.put("invoiceId",invoiceId);

        HttpRequest.requestGet(context, url, 0, params, httpListener);
    }


    /**
     * 银行打款
     * @param context
     * @param orderId
     * @param httpListener
     */
    public void bankPay(Context context, String orderId, HttpListener httpListener){

        String url=NetWorkUrl.BANK_PAYMENT;
        Map<String,Object> params=new HashMap<>();
        // The order id is sent under "id", unlike the "orderId" key the payment-sign methods use.
        params.put("id",orderId);
        HttpRequest.requestPost(context, url, 0, params, httpListener);

    }

    /**
     * 完成银行打款支付
     * @param context
     * @param orderId
     * @param httpListener
     */
    public void bankPayComplete(Context context, String orderId, HttpListener httpListener){

        String url=NetWorkUrl.BANK_PAY_COMPLETE;
        Map<String,Object> params=new HashMap<>();
        // Same body as bankPay, sent to the endpoint that marks the bank transfer as complete.
        params.put("id",orderId);
        HttpRequest.requestPost(context, url, 0, params, httpListener);

    }
}
