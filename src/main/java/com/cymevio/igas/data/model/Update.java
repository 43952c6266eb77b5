/*
 * Carries an update-check result: a State decoded from a code string and remark lines split from
 * one string.
 */
package com.cymevio.igas.data.model;

public class Update {
    public enum State{
        ForceUpdate, Notify, NotNotify, Lastest;
        /**
         * Codes "0" to "3" map to the constants in declaration order; any other code returns null,
         * and a null code throws NullPointerException from the string switch.
         */
        public static State codeOf(String code) {
            State state;
            switch (code) {
                case "0":
                    state = ForceUpdate;
                    break;
                case "1":
                    state = Notify;
                    break;
                case "2":
                    state = NotNotify;
                    break;
                case "3":
                    state = Lastest;
                    break;
                default:
                    state = null;
                    break;
            }
            return state;
        }
    }
    private State state;
    public void setIsupdate(String isupdate) {
        this.state = State.codeOf(isupdate);
    };

    private String[] remarks;
    public void setRemark(String remark) {
        // Splits literally on "&&", so "a&&b&&" yields ["a", "b"] with the trailing empty part
        // dropped; a null remark throws NullPointerException.
        this.remarks = remark.split("&&");
    }

    public String[] getRemarks() {
        return remarks;
    }

    public State getState() {
        return state;
    }
}
