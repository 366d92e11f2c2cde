package com.evririx.qyoa.bean.info;

/**
 * One field of an approval shown in its row.
 */
public class InternalExamineDetailINfo {

    private String fieldName;
    private String value;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
