package com.zennoza.tm.tminner.android.pojo;

/**
 * The state a schedule is stored under. 1 to 3 are the created, updated and cancelled schedules
 * of the schedule tips (MessageTextFormatter); a deleted one is kept as 4.
 */
public enum ScheduleTypeEnum {
    TypeDelete(4);

    private final int value;

    ScheduleTypeEnum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
