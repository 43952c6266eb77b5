/*
 * Stand-in for the Umeng push SDK's message entity; the app uses it only as a type.
 */
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
    public String custom;
}
