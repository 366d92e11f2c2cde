/*
 * Plain mutable holder of two booleans and four strings, each read and written through a plain
 * getter and setter with no checks. It does not implement Serializable, unlike the other beans in
 * this package.
 */
package com.evririx.qyoa.bean.info;

public class AddInitiatorBean {

    /**
     * Kept apart from department; setting one never updates the other.
     */
    private String departmentId;
    private boolean approvalProcess;
    private String initiatorName;
    private String department;
    private String signPerson;
    private boolean isReal;

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public boolean isApprovalProcess() {
        return approvalProcess;
    }

    public void setApprovalProcess(boolean approvalProcess) {
        this.approvalProcess = approvalProcess;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getSignPerson() {
        return signPerson;
    }

    public void setSignPerson(String signPerson) {
        this.signPerson = signPerson;
    }

    /**
     * The getter and setter drop the field's is prefix, so bean tools see this property as real,
     * not isReal.
     */
    public boolean isReal() {
        return isReal;
    }

    public void setReal(boolean real) {
        isReal = real;
    }
}
