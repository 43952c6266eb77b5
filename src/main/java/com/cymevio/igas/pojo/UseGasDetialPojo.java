package com.cymevio.igas.pojo;

import java.io.Serializable;

/**
 * 一条用气记录
 */
public class UseGasDetialPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 抄表时间 */
    private String readingTime;
    /** 用气量 */
    private String cycleTotalVolume;

    /**
     * The raw text received; no time format is enforced here.
     */
    public String getReadingTime() {
        return readingTime;
    }

    public void setReadingTime(String readingTime) {
        this.readingTime = readingTime;
    }

    public String getCycleTotalVolume() {
        return cycleTotalVolume;
    }

    public void setCycleTotalVolume(String cycleTotalVolume) {
        this.cycleTotalVolume = cycleTotalVolume;
    }
}
