/*
 * Implements the cancellation hooks with a Cookie created per instance: doCancel aborts it,
 * doCleanup destroys it, and the final doInBackground hands it to the subclass's work method.
 */
package com.calvalix.pdfdesign.task;

import com.garmetix.dzpdf.fitz.Cookie;

/**
 * 基于{@link Cookie}实现取消的后台任务定义
 */
public abstract class MuPDFCancellableTaskDefinition<Params, Result> implements CancellableTaskDefinition<Params, Result> {
    private Cookie cookie;

    public MuPDFCancellableTaskDefinition() {
        cookie = new Cookie();
    }
    /** 中断并停止后台任务*/
    public void doCancel() {
        if (cookie == null) {
            return;
        }
        cookie.abort();
    }
    /** 任务结束后释放资源*/
    public void doCleanup() {
        if (cookie == null) {
            return;
        }
        cookie.destroy();
        // Nulled so that later cancel or cleanup calls return early.
        cookie = null;
    }
    /** 后台任务执行，供子类实现*/
    public abstract Result doInBackground(Cookie cookie, Params... params);
    /** 后台任务执行*/
    public final Result doInBackground(Params... params) {
        return doInBackground(cookie, params);
    }
}
