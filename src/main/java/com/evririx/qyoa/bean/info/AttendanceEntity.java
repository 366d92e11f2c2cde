/*
 * Plain Serializable holder for one attendance rule: scalar settings, a map of working days, a
 * list of ClockRuleEntity location entries, a single FrequencyRuleEntity plus a map of them, and a
 * ReplaceClockRuleEntity. Getters hand back the stored references, so editing a returned list or
 * map changes this entity. Java serialization succeeds only if the nested types and the chosen
 * List and Map implementations are Serializable, and any non-null Object field holds a
 * Serializable value.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AttendanceEntity implements Serializable {

    private String id;
    private String ruleName;
    private String ruleType;
    /**
     * Flag-named settings such as this one, isUpdateClock, clockHolidays, isOuterFieId and
     * isWriteRemarks are ints, not booleans; any value passes, and an unset one reads 0.
     */
    private int isNonWorkingDayClock;
    /**
     * Typed Object, like clockLocationId and noPunchCardAllowed; the setter accepts anything and
     * the getter returns it unchanged, so readers must test the runtime type before casting.
     */
    private Object clockPeople;
    private Object clockLocationId;
    private int isUpdateClock;
    private int clockHolidays;
    private String overtimeId;
    private String replaceClockId;
    /**
     * creationTime is a String while updateTime is Object, so the two are not directly comparable.
     */
    private String creationTime;
    private Object updateTime;
    private String creatorId;
    private String companyId;
    /**
     * Independent of the clockType field in ClockInfo; setting one does not change the other.
     */
    private int clockType;
    private int isOuterFieId;
    private int isWriteRemarks;
    private Object noPunchCardAllowed;
    /**
     * Keys and values are both strings; null until set, not an empty map, so callers must
     * null-check before iterating.
     */
    private Map<String, String> workingDay;
    /**
     * List of location entries, each a ClockRuleEntity; null until set, and the same list object
     * is returned, never a copy.
     */
    private List<ClockRuleEntity> clockRuleEntity;
    /**
     * The single frequencyRuleEntity and the frequencyRuleEntityMap are separate fields; nothing
     * here keeps the map's entries and this value in step, so a caller updating one must update
     * the other itself.
     */
    private FrequencyRuleEntity frequencyRuleEntity;
    /**
     * Set independently of the replaceClockId string; neither setter touches the other field.
     */
    private ReplaceClockRuleEntity replaceClockRuleEntity;
    private Map<String, FrequencyRuleEntity> frequencyRuleEntityMap;

    public ReplaceClockRuleEntity getReplaceClockRuleEntity() {
        return replaceClockRuleEntity;
    }

    public void setReplaceClockRuleEntity(ReplaceClockRuleEntity replaceClockRuleEntity) {
        this.replaceClockRuleEntity = replaceClockRuleEntity;
    }

    public Map<String, String> getWorkingDay() {
        return workingDay;
    }

    public void setWorkingDay(Map<String, String> workingDay) {
        this.workingDay = workingDay;
    }

    public FrequencyRuleEntity getFrequencyRuleEntity() {
        return frequencyRuleEntity;
    }

    public void setFrequencyRuleEntity(FrequencyRuleEntity frequencyRuleEntity) {
        this.frequencyRuleEntity = frequencyRuleEntity;
    }

    public Map<String, FrequencyRuleEntity> getFrequencyRuleEntityMap() {
        return frequencyRuleEntityMap;
    }

    public void setFrequencyRuleEntityMap(Map<String, FrequencyRuleEntity> frequencyRuleEntityMap) {
        this.frequencyRuleEntityMap = frequencyRuleEntityMap;
    }

    public List<ClockRuleEntity> getClockRuleEntity() {
        return clockRuleEntity;
    }

    public void setClockRuleEntity(List<ClockRuleEntity> clockRuleEntity) {
        this.clockRuleEntity = clockRuleEntity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public int getIsNonWorkingDayClock() {
        return isNonWorkingDayClock;
    }

    public void setIsNonWorkingDayClock(int isNonWorkingDayClock) {
        this.isNonWorkingDayClock = isNonWorkingDayClock;
    }

    public Object getClockPeople() {
        return clockPeople;
    }

    public void setClockPeople(Object clockPeople) {
        this.clockPeople = clockPeople;
    }

    public Object getClockLocationId() {
        return clockLocationId;
    }

    public void setClockLocationId(Object clockLocationId) {
        this.clockLocationId = clockLocationId;
    }

    public int getIsUpdateClock() {
        return isUpdateClock;
    }

    public void setIsUpdateClock(int isUpdateClock) {
        this.isUpdateClock = isUpdateClock;
    }

    public int getClockHolidays() {
        return clockHolidays;
    }

    public void setClockHolidays(int clockHolidays) {
        this.clockHolidays = clockHolidays;
    }

    public String getOvertimeId() {
        return overtimeId;
    }

    public void setOvertimeId(String overtimeId) {
        this.overtimeId = overtimeId;
    }

    public String getReplaceClockId() {
        return replaceClockId;
    }

    public void setReplaceClockId(String replaceClockId) {
        this.replaceClockId = replaceClockId;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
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

    public int getClockType() {
        return clockType;
    }

    public void setClockType(int clockType) {
        this.clockType = clockType;
    }

    public int getIsOuterFieId() {
        return isOuterFieId;
    }

    public void setIsOuterFieId(int isOuterFieId) {
        this.isOuterFieId = isOuterFieId;
    }

    public int getIsWriteRemarks() {
        return isWriteRemarks;
    }

    public void setIsWriteRemarks(int isWriteRemarks) {
        this.isWriteRemarks = isWriteRemarks;
    }

    public Object getNoPunchCardAllowed() {
        return noPunchCardAllowed;
    }

    public void setNoPunchCardAllowed(Object noPunchCardAllowed) {
        this.noPunchCardAllowed = noPunchCardAllowed;
    }
}
