package com.evririx.qyoa.bean.net.contract;

import java.io.Serializable;
import java.util.Map;

/**
 * Watermark rule of a template, passed on unchanged in a new contract's config.
 */
public class WatermarkRuleInfo implements Serializable {

    private String rule;
    private Map<String, String> data;
}
