/*
 * Wraps a platform AsyncTask around a CancellableTaskDefinition, so running work can be stopped
 * both by thread interruption and by the definition's own doCancel. The work runs in the
 * definition's doInBackground, with this class's onPreExecute and onPostExecute hooks on the main
 * thread around it, and doCleanup follows either a normal finish or a cancellation.
 */
package com.calvalix.pdfdesign.task;

import android.os.AsyncTask;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * 支持取消动作的异步任务类实现
 * 可取消的后台任务
 * <p>
 * 与AsyncTask任务的区别是增加了{@link CancellableAsyncTask#cancel()}方法，
 * 可用来提示任务实现取消动作
 */
public class CancellableAsyncTask<Params, Result> {

    private final AsyncTask<Params, Void, Result> asyncTask;
    private final CancellableTaskDefinition<Params, Result> ourTask;

    public CancellableAsyncTask(CancellableTaskDefinition<Params, Result> task) {
        if (task == null) {
            throw new IllegalArgumentException();
        }

        ourTask = task;
        // AsyncTask calls either onPostExecute or onCancelled after the background work, so
        // doCleanup runs on whichever path finishes.
        asyncTask = new AsyncTask<Params, Void, Result>() {
            @Override
            protected Result doInBackground(Params... params) {
                return task.doInBackground(params);
            }

            @Override
            protected void onPreExecute() {
                CancellableAsyncTask.this.onPreExecute();
            }

            @Override
            protected void onPostExecute(Result result) {
                CancellableAsyncTask.this.onPostExecute(result);
                task.doCleanup();
            }

            @Override
            protected void onCancelled(Result result) {
                task.doCleanup();        
            }
        };
    }

    /**
     * 指示任务取消
     */
    public void cancel() {
        // cancel(true) interrupts the worker thread, while doCancel lets the definition stop work
        // that ignores interrupts. Exceptions from get() for a cancelled, interrupted or failed
        // task are swallowed.
        asyncTask.cancel(true);
        ourTask.doCancel(); 
        try {
            asyncTask.get(); // 等待任务完全停止
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
        } catch (CancellationException e) {
        }
    }
    /**
     * 执行后台任务
     */
    public void execute(Params... params) {
        // Uses AsyncTask.execute with the platform's default executor. An AsyncTask instance runs
        // only once, so a second call throws.
        asyncTask.execute(params);
    }


    /** 后台任务执行前的执行方法接口*/
    public void onPreExecute() {
    }
    /** 后台任务执行后的执行方法接口*/
    public void onPostExecute(Result result) {
    }
}
