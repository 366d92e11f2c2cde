package com.evririx.qyoa.bean.info;

import java.util.List;

/**
 * The message templates of one notification channel.
 */
public class NotificationTypeBean {

    private List<NotificationContentBean> data;

    public List<NotificationContentBean> getData() {
        return data;
    }
}
