package com.cymevio.igas.pojo;

/**
 * 写卡进度列表中的一步
 */
public class ProgressPojo {

    /** 步骤标题 */
    private String title;
    /** 步骤说明 */
    private String msg;
    /** 是否已完成 */
    private boolean finish;
    /** 是否正在进行 */
    private boolean active;

    /**
     * finish and active are independent flags; nothing here stops both from being true.
     */
    public ProgressPojo(String title, String msg, boolean finish, boolean active) {
        this.title = title;
        this.msg = msg;
        this.finish = finish;
        this.active = active;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isFinish() {
        return finish;
    }

    /**
     * Leaves active unchanged, so moving on to the next step takes two setter calls.
     */
    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
