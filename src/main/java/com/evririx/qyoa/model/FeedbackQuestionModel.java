/*
 * Submits a problem report by sending the caller's map with PUT to the feedback endpoint; the
 * listener receives the reply.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.Map;

public class FeedbackQuestionModel {

    //问题反馈
    public void feedbackQuestion(Context context, Map<String, Object> map, HttpListener listener){
        HttpRequest.requestPut(context, NetWorkUrl.FEEDBACK_QUESTION, 0, map, listener);
    }
}
