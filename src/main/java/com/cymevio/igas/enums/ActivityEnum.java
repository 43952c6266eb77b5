/*
 * Pairs each activity constant with a three-character code string, stored by the constructor and
 * read back through value().
 */
package com.cymevio.igas.enums;

/**
 * @ClassName ActivityEnum
 */
public enum ActivityEnum {
    /**
     * 日报
     */
    SHARERED("000"),
    /**
     * 日报(春节)
     */
    SPRINGFESTIVALRED("001");






    ActivityEnum(String activityEnum) {
        value = activityEnum;

    }
    private String value = "";
    public String value() {
        return this.value;
    }
}
