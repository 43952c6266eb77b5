/*
 * Records one step in handling a service request: status id and description, the accepting group
 * and person, the processing group and person, processing time and content, all as Strings with
 * getters and setters. It is Serializable but declares no serialVersionUID, so the JVM derives one
 * from the class and any field change breaks reading instances serialized before it.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

public class ServiceReqProgress implements Serializable{
    /**
     * 状态
     */
    private String statusDes;
    /**
     * 处理组
     */
    private String processGroup;
    /**
     * 处理时间
     */
    private String processTime;
    /**
     * 处理内容
     */
    private String processContent;
    /**
     * 受理组
     */
    private String acceptGroup;
    /**
     * 受理人
     */
    private String accepUser;
    /**
     * 处理人
     */
    private String processUser;
    /**
     * 状态id
     */
    private String statusId;

    public String getAcceptGroup() {
        return acceptGroup;
    }

    public void setAcceptGroup(String acceptGroup) {
        this.acceptGroup = acceptGroup;
    }

    /**
     * Accessor names follow the field accepUser as spelled.
     */
    public String getAccepUser() {
        return accepUser;
    }

    public void setAccepUser(String accepUser) {
        this.accepUser = accepUser;
    }

    public String getProcessContent() {
        return processContent;
    }

    public void setProcessContent(String processContent) {
        this.processContent = processContent;
    }

    public String getProcessGroup() {
        return processGroup;
    }

    public void setProcessGroup(String processGroup) {
        this.processGroup = processGroup;
    }

    /**
     * Time stays as text; nothing here parses it or orders steps by it.
     */
    public String getProcessTime() {
        return processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public String getProcessUser() {
        return processUser;
    }

    public void setProcessUser(String processUser) {
        this.processUser = processUser;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public void setStatusDes(String statusDes) {
        this.statusDes = statusDes;
    }

    /**
     * statusId and statusDes are set separately; nothing keeps them consistent.
     */
    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }
}
