/*
 * Carries one attendance rule as a mutable serializable bean. The clock-in and clock-off moments,
 * an optional break window and the timing thresholds are stored as given and returned unchanged by
 * their accessors. No method compares or validates the values, so consistency between them, such
 * as a break start coming before its end, is left to callers. Java serialization succeeds only
 * when both list fields hold serializable list objects with serializable elements.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;
import java.util.List;

public class FrequencyRuleEntity implements Serializable {

    private String id;
    private String frequencyName;
    /**
     * Clock moments and break bounds are plain Strings that this class never parses, so their
     * format is whatever the producer writes.
     */
    private String frequencyClockGoWork;
    private String frequencyClockOffWork;
    /**
     * Kept as a String rather than a boolean, so callers compare text, and null here means the
     * setter never ran.
     */
    private String isBreakTime;
    private String breakPeriodStart;
    private String breakPeriodEnd;
    /**
     * These five thresholds are primitive ints, so on a fresh instance each one reads 0 until its
     * setter is called.
     */
    private int firstDayLateTime;
    private int nextDayLateTime;
    private int leaveEarlyTime;
    private int lateTime;
    private int absenteeismTime;
    private String creationTime;
    private String creatorId;
    private String companyId;
    /**
     * With a wildcard element type, readers only get Objects back and must cast them to whatever
     * the producer stored.
     */
    private List<?> elasticityClockType;
    private List<String> workDays;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrequencyName() {
        return frequencyName;
    }

    public void setFrequencyName(String frequencyName) {
        this.frequencyName = frequencyName;
    }

    public String getFrequencyClockGoWork() {
        return frequencyClockGoWork;
    }

    public void setFrequencyClockGoWork(String frequencyClockGoWork) {
        this.frequencyClockGoWork = frequencyClockGoWork;
    }

    public String getFrequencyClockOffWork() {
        return frequencyClockOffWork;
    }

    public void setFrequencyClockOffWork(String frequencyClockOffWork) {
        this.frequencyClockOffWork = frequencyClockOffWork;
    }

    public String getIsBreakTime() {
        return isBreakTime;
    }

    public void setIsBreakTime(String isBreakTime) {
        this.isBreakTime = isBreakTime;
    }

    public String getBreakPeriodStart() {
        return breakPeriodStart;
    }

    public void setBreakPeriodStart(String breakPeriodStart) {
        this.breakPeriodStart = breakPeriodStart;
    }

    public String getBreakPeriodEnd() {
        return breakPeriodEnd;
    }

    public void setBreakPeriodEnd(String breakPeriodEnd) {
        this.breakPeriodEnd = breakPeriodEnd;
    }

    public int getFirstDayLateTime() {
        return firstDayLateTime;
    }

    public void setFirstDayLateTime(int firstDayLateTime) {
        this.firstDayLateTime = firstDayLateTime;
    }

    public int getNextDayLateTime() {
        return nextDayLateTime;
    }

    public void setNextDayLateTime(int nextDayLateTime) {
        this.nextDayLateTime = nextDayLateTime;
    }

    public int getLeaveEarlyTime() {
        return leaveEarlyTime;
    }

    public void setLeaveEarlyTime(int leaveEarlyTime) {
        this.leaveEarlyTime = leaveEarlyTime;
    }

    public int getLateTime() {
        return lateTime;
    }

    public void setLateTime(int lateTime) {
        this.lateTime = lateTime;
    }

    public int getAbsenteeismTime() {
        return absenteeismTime;
    }

    public void setAbsenteeismTime(int absenteeismTime) {
        this.absenteeismTime = absenteeismTime;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public List<?> getElasticityClockType() {
        return elasticityClockType;
    }

    public void setElasticityClockType(List<?> elasticityClockType) {
        this.elasticityClockType = elasticityClockType;
    }

    /**
     * Returns the stored list itself, so edits made through the returned reference also change
     * this rule's workDays.
     */
    public List<String> getWorkDays() {
        return workDays;
    }

    /**
     * Keeps the caller's list reference without copying it; a null argument leaves workDays null.
     */
    public void setWorkDays(List<String> workDays) {
        this.workDays = workDays;
    }
}
