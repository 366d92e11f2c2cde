/*
 * Holds one watermark rule, read and replaced through the accessor pair; toString embeds the
 * rule's own string form, or "null" while it is unset.
 */
package com.evririx.qyoa.bean.net.contract;

public class ConfigInfo {
    private WatermarkRuleInfo watermarkRule;

    public WatermarkRuleInfo getWatermarkRule() {
        return watermarkRule;
    }

    public void setWatermarkRule(WatermarkRuleInfo watermarkRule) {
        this.watermarkRule = watermarkRule;
    }

    @Override
    public String toString() {
        return "ConfigInfo{" +
                "watermarkRule=" + watermarkRule +
                '}';
    }
}
