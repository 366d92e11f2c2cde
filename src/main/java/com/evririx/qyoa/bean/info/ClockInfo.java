/*
 * Groups an AttendanceEntity, two WorkInfo values and an int clockType into one Serializable
 * object; getters return the stored references, not copies. Serializing it succeeds only if each
 * non-null WorkInfo is Serializable, and its clockType is set independently of the one inside
 * AttendanceEntity.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

public class ClockInfo implements Serializable {

    private AttendanceEntity attendanceEntity;
    private WorkInfo goWork;
    private WorkInfo offWork;
    private int clockType;

    public AttendanceEntity getAttendanceEntity() {
        return attendanceEntity;
    }

    public void setAttendanceEntity(AttendanceEntity attendanceEntity) {
        this.attendanceEntity = attendanceEntity;
    }

    public WorkInfo getGoWork() {
        return goWork;
    }

    public void setGoWork(WorkInfo goWork) {
        this.goWork = goWork;
    }

    public WorkInfo getOffWork() {
        return offWork;
    }

    public void setOffWork(WorkInfo offWork) {
        this.offWork = offWork;
    }

    public int getClockType() {
        return clockType;
    }

    public void setClockType(int clockType) {
        this.clockType = clockType;
    }
}
