package com.calvalix.pdfdesign.board;

/**
 * FreeDrawView的笔画监听
 */
public interface PathDrawnListener {
    /**
     * 一笔画完
     */
    void onNewPathDrawn();

    /**
     * 开始一笔
     */
    void onPathStart();
}
