/*
 * Holds the id and name of one second-level product category.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>聚实惠二级商品分类<br></p>
 */

public class GoodsTypeDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 分类id */
    private String typeId;

    /** 分类名称 */
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
