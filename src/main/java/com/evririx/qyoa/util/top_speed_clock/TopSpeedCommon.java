/*
 * Shared constants for quick clocking: request codes, the clock-type values set by
 * TopSpeedClockTool, and the extra keys passed to the result and late-clock screens.
 */
package com.evririx.qyoa.util.top_speed_clock;

public interface TopSpeedCommon {
    //设备查询
    int DEVICE_CODE = 0x10;
    //极速打卡设置查询
    int CLOCK_SETTING_CODE = 0x20;
    //查询打卡数据
    int QUERY_CLOCK_DATA_CODE = 0x30;
    //打卡
    int GO_WORK_CLOCK_CODE = 0x40;

    /**
     * 普通打卡
     */
    String GO_WORK_NORMAL_CLOCK = "goWorkNormalClock";
    /**
     * 下班打卡
     */
    String OFF_WORK_CLOCK = "offWorkClock";
    /**
     * 迟到打卡
     */
    String GO_WORK_BE_LATE_CLOCK = "goWorkBeLateClock";


    /**
     * 打卡类型
     */
    String CLOCK_TYPE = "clockType";

    /**
     * 打卡时间
     */
    String CLOCK_TIME = "clockTime";

    /**
     * 打卡结果码
     */
    String CLOCK_CODE = "clockCode";

    /**
     * Key under which the late-clock screen receives the scheduled go-work time.
     */
    String GO_WORK_CLOCK_TIME = "goWorkClockTime";

    /**
     * 打卡结果
     */
    String CLOCK_RESULT = "clockResult";
}
