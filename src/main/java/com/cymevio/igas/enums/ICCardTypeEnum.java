/*
 * Names two IC card types and picks one for a business type: IC gives "102", ESLINKIC_IC gives
 * "4442", and any other type gives an empty string.
 */
package com.cymevio.igas.enums;

public enum ICCardTypeEnum {

    C102("102"),
    C4442("4442");

    private String name;

    ICCardTypeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static String ofBizType(BizTypeEnum bizTypeEnum){
        switch (bizTypeEnum){
            case IC:
                return C102.getName();
            case ESLINKIC_IC:
                return C4442.getName();
            default:
                return "";
        }
    }
}
