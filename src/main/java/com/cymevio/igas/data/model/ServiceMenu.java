/*
 * Describes one main menu entry on the home screen: menu code, merchant code, alias, status, logo,
 * service menu name and type, each with a plain getter and setter. menuStatus is the only int; the
 * other six fields are Strings.
 */
package com.cymevio.igas.data.model;

/**
 * <h3>功能描述:</h3>
 * <p>主页里面的大菜单<br></p>
 */

public class ServiceMenu {
    /**
     * 商户大厅菜单编号
     */
    private String mctMenuCode;
    /**
     * 商户编号
     */
    private String merchantCode;
    /**
     * 菜单别名
     */
    private String mctMenuAlias;
    /**
     * 菜单状态
     */
    private int menuStatus;
    /**
     * 菜单LOGO
     */
    private String menuLogo;
    /**
     * 服务菜单名称
     */
    private String serviceMenuName;
    /**
     * 服务菜单类型
     */
    private String serviceMenuType;

    public String getMctMenuCode() {
        return mctMenuCode;
    }

    public void setMctMenuCode(String mctMenuCode) {
        this.mctMenuCode = mctMenuCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    /**
     * The alias and serviceMenuName are separate fields; this class does not fall back from one to
     * the other.
     */
    public String getMctMenuAlias() {
        return mctMenuAlias;
    }

    public void setMctMenuAlias(String mctMenuAlias) {
        this.mctMenuAlias = mctMenuAlias;
    }

    /**
     * int, so an unset status reads as 0; this class gives no meaning to particular values.
     */
    public int getMenuStatus() {
        return menuStatus;
    }

    public void setMenuStatus(int menuStatus) {
        this.menuStatus = menuStatus;
    }

    /**
     * Returned as the stored String; nothing here loads or checks it.
     */
    public String getMenuLogo() {
        return menuLogo;
    }

    public void setMenuLogo(String menuLogo) {
        this.menuLogo = menuLogo;
    }

    public String getServiceMenuName() {
        return serviceMenuName;
    }

    public void setServiceMenuName(String serviceMenuName) {
        this.serviceMenuName = serviceMenuName;
    }

    /**
     * Type is kept as text; no set of allowed values is defined here.
     */
    public String getServiceMenuType() {
        return serviceMenuType;
    }

    public void setServiceMenuType(String serviceMenuType) {
        this.serviceMenuType = serviceMenuType;
    }
}
