package com.evririx.qyoa.widget.head_pop;

/**
 * Choice made in UpdateHeadPop: UpdateHeadPop.ACTION_CAMERA (1000) or ACTION_ALBUM (2000).
 */
public interface IWhiteBoardAction {
    void onActionEvent(int eventCode);
}
