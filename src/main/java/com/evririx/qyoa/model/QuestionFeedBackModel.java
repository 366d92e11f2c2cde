/*
 * Sends a user's problem feedback to the server as a PUT request, reached through one lazily
 * created shared instance.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

public class QuestionFeedBackModel {

    private static QuestionFeedBackModel mMode ;

    public static QuestionFeedBackModel getInstance(){

        // The first call creates the instance; every later call returns that same object.
        if (mMode==null){
            mMode=new QuestionFeedBackModel();
        }

        return mMode;
    }


    /**
     * 问题反馈
     * @param context
     * @param params
     * @param httpListener
     */
    public void questionFeedBack(Context context,String params,HttpListener httpListener){
        // The feedback body is the caller's string as given, so the caller must build it in the
        // form this endpoint expects.
        HttpRequest.requestPut(context, NetWorkUrl.DEBUG_FEEDBACK,0,params,httpListener);
    }

}
