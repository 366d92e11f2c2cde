/*
 * Serializable options passed to the contact picker as an Intent extra: whether several contacts
 * may be ticked, which entry path opened the picker, and a contact list.
 */
package com.evririx.qyoa.util.local_book;

import java.io.Serializable;
import java.util.List;

public class IntentParamBean implements Serializable {
    //- 参数说明    
    // @param joinType 入口类型：superAdd、generalAdd

        private boolean isMultipleChoice;//是否多选
        /**
         * LocalContactActivity branches on superAdd and generalAdd; any other non-null value only
         * closes the picker.
         */
        private String joinType ;
        private List<Contacts> selectList;

    public List<Contacts> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<Contacts> selectList) {
        this.selectList = selectList;
    }

    public String getJoinType() {
        return joinType;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    public boolean isMultipleChoice() {
        return isMultipleChoice;
    }

    public void setMultipleChoice(boolean multipleChoice) {
        isMultipleChoice = multipleChoice;
    }
}
