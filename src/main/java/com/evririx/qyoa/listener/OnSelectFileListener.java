/*
 * Two callbacks: a whole List of LocalFileBean, or one bean with its position.
 */
package com.evririx.qyoa.listener;

import com.evririx.qyoa.util.file_util.LocalFileBean;

import java.util.List;

/**
 * @Description: 选中文件监听
 **/
public interface OnSelectFileListener {
    void onSelectFile(List<LocalFileBean> list);
    void onSelectedFile(int position, LocalFileBean bean);
}
