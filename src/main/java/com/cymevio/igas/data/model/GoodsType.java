/*
 * Describes one top-level product category and holds its child categories in a list, forming a
 * two-level tree.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * <h3>功能描述:</h3>
 * <p>聚实惠一级商品分类<br></p>
 */

public class GoodsType implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 分类id */
    private String typeId;

    /** 分类名称 */
    private String typeName;

    /** 二级分类 */
    private List<GoodsTypeDetail> sonTypes;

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

    /**
     * Returns the stored child list reference, not a copy. It is null when no children were set,
     * so check before iterating.
     */
    public List<GoodsTypeDetail> getSonTypes() {
        return sonTypes;
    }

    public void setSonTypes(List<GoodsTypeDetail> sonTypes) {
        this.sonTypes = sonTypes;
    }
}
