package com.calvalix.pdf.contract.sign;

/**
 * Implemented by areas that show either a seal image or a signing time as hint text.
 */
public interface ISignAreaView {
    /**
     * 设置签章属性
     *
     * @param signSavePath  签章图片路径
     * @param signWidth     签章宽度
     * @param signHeight    签章高度
     * @param isApply       是否用印
     * @param canDeleteSign 是否可以删除印章
     */
    void setSign(String signSavePath, float signWidth, float signHeight, boolean isApply, boolean canDeleteSign);

    /**
     * 设置签署时间，作为提示文字显示
     *
     * @param time 签署时间
     */
    void setSign(String time);

    /**
     * 删除签章
     */
    void deleteSign();
}
