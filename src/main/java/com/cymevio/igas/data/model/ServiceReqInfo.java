/*
 * Holds a service request with its title, its content and a list of progress records.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * <h3>功能描述:</h3>
 * <p>服务请求（工单）<br></p>
 */

public class ServiceReqInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 标题 */
    private String title;

    /** 内容 */
    private String content;

    /** 处理进度记录 */
    private List<ServiceReqProgress> workorderProcessRecordList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list reference, so callers share it with this object. It may be null when
     * no records were set.
     */
    public List<ServiceReqProgress> getWorkorderProcessRecordList() {
        return workorderProcessRecordList;
    }

    /**
     * Keeps the given list reference without copying it.
     */
    public void setWorkorderProcessRecordList(List<ServiceReqProgress> workorderProcessRecordList) {
        this.workorderProcessRecordList = workorderProcessRecordList;
    }
}
