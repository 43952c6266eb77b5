/*
 * Serializable pair of a menu id and its state code, both strings with plain accessors.
 */
package com.cymevio.igas.pojo;

import java.io.Serializable;

/**
 * 首页菜单权限
 */
public class MenuAuthorityPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 菜单id（业务编码） */
    private String menuId;
    /** 菜单状态："1" 开通 */
    private String menuState;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * Returns the raw state string and leaves its meaning to the caller.
     */
    public String getMenuState() {
        return menuState;
    }

    public void setMenuState(String menuState) {
        this.menuState = menuState;
    }
}
