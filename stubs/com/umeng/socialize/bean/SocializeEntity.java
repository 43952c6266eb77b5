/*
 * Stand-in for the Umeng share SDK 4.x (com.umeng.socialize, not served): the share session handed to listeners.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
    private final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
