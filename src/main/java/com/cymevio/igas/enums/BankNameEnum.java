/*
 * Maps each bank constant to an eight-digit code string and back. value() gives a constant's code,
 * and ofBankCode turns a code into its constant through an explicit switch that repeats the
 * constructor arguments.
 */
package com.cymevio.igas.enums;

/**
 *@ClassName BankNameEnum
 **/
public enum BankNameEnum {

    CEB("03030000"),
    CMB("03080000"),
    ICBC("01020000"),
    CBC("01050000"),
    ABC("01030000"),
    CITIC("03020000"),
    BC("01040000"),
    SPDB("03100000"),
    CTB("03010000"),
    CIB("03090000"),
    DEFAULT_BANK("");


    BankNameEnum(String value){
        this.value = value;
    }

    private String value = "";

    public String value(){
        return this.value;
    }

    /**
     * Any code not listed, including the empty string, yields DEFAULT_BANK rather than null, and a
     * null argument throws NullPointerException from the string switch. A new constant needs a
     * matching case here.
     */
    public static BankNameEnum ofBankCode(String bankCode){
        switch (bankCode){
            case "03030000":
                return CEB;
            case "03080000":
                return CMB;
            case "01020000":
                return ICBC;
            case "01050000":
                return CBC;
            case "01030000":
                return ABC;
            case "03020000":
                return CITIC;
            case "01040000":
                return BC;
            case "03100000":
                return SPDB;
            case "03010000":
                return CTB;
            case "03090000":
                return CIB;

            default:
                return DEFAULT_BANK;

        }

    }
}
