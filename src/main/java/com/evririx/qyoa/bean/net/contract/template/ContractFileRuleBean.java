/*
 * Pairs a contract-file rule with its FileInfo list. Both are read-only and may be null when the
 * template leaves them out.
 */
package com.evririx.qyoa.bean.net.contract.template;

import com.evririx.qyoa.bean.net.contract.FileInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 合同文件规则
 */
public class ContractFileRuleBean implements Serializable {

    private RuleInfo rule;
    private List<FileInfo> data;

    public RuleInfo getRule() {
        return rule;
    }

    public List<FileInfo> getData() {
        return data;
    }
}
