package com.calvalix.pdfdesign.task;

/**
 * 可取消的任务接口定义
 */
public interface CancellableTaskDefinition<Params, Result> {
    /** 后台任务执行 */
    Result doInBackground(Params... params);

    /** 中断任务取消方法 */
    void doCancel();
    /** 使用资源释放方法 */
    void doCleanup();
}
