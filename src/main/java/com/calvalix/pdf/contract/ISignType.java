package com.calvalix.pdf.contract;

/** 签署区域约束接口；描述一种签署类型。 */
public interface ISignType {

    /** 签署区域宽度。 */
    float getAreaWidth();

    /** 签署区域高度。 */
    float getAreaHeight();

    /** 签署区域提示。 */
    String getAreaHint();

    /** 获取签章类型。 */
    String getTypeName();

    /** 是否是骑缝签署。 */
    boolean isPerforationSeal();
}
