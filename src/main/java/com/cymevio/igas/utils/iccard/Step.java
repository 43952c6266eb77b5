/*
 * Lists every card step and tags each as a Bluetooth, network or default step. The RSCT4442,
 * CSC4442, RSCT102 and CSC102 steps are also marked CRITICAL on failure. Each constant carries a
 * mutable int value that card utils set in getSteps. Because enum constants are single instances,
 * that value is shared by every user. Nested enums define the step result and the tags for step
 * type and failure level.
 */
package com.cymevio.igas.utils.iccard;

public enum Step {
    INIT(StepType.BT),
    DOWNBIN(StepType.NET),
    CHECKVER(StepType.BT),
    SUCCESS(StepType.DEFAULT),

    CHK4442(StepType.BT),
    SRD4442(StepType.BT),
    PARSE4442_INFO(StepType.NET),
    CHECK4442_DATA(StepType.NET),
    RSCT4442(StepType.BT, FailedLevel.CRITICAL),
    CSC4442(StepType.BT, FailedLevel.CRITICAL),
    SWR44442(StepType.BT),

    CHK102(StepType.BT),
    RSCT102(StepType.BT, FailedLevel.CRITICAL),
    SRD102_01602(StepType.BT),
    CSC102(StepType.BT, FailedLevel.CRITICAL),
    BUYGAS(StepType.NET),
    SRD102_10064(StepType.BT),
    SWR102_10064(StepType.BT),
    SYN(StepType.NET),
    PARSE_GC102_INFO(StepType.NET);

    /**
     * Starts at 0; setValue overwrites it for every user of the constant.
     */
    private int value = 0;    // 定义私有变量
    private StepType stepType = StepType.DEFAULT;
    private FailedLevel level = FailedLevel.NORMAL;

    //构造函数，枚举类型只能为私有
    Step(StepType stepType) {
        this.stepType = stepType;
        // Constants built without a level are NORMAL.
        this.level = FailedLevel.NORMAL;
    }

    Step(StepType stepType, int value) {
        this.value = value;
        this.stepType = stepType;
        this.level = FailedLevel.NORMAL;
    }

    Step(StepType stepType, FailedLevel level) {
        this.stepType = stepType;
        this.level = level;
    }

    Step(StepType stepType, FailedLevel level, int value) {
        this.value = value;
        this.stepType = stepType;
        this.level = level;
    }

    public StepType StepType() {
        return stepType;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int val) {
        value = val;
    }

    public FailedLevel Level() {
        return level;
    }


    public enum StepResult {
        SUCCESS,
        FAILED,
        TIMEOUT
    }

    public enum FailedLevel {
        NORMAL,
        CRITICAL
    }

    public enum StepType {
        BT,
        NET,
        DEFAULT
    }
}
