/*
 * Wraps one page of products together with the totals as text.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * <h3>功能描述:</h3>
 * <p>聚实惠商品分页结果<br></p>
 */

public class GoodsList implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 当前页商品 */
    private List<GoodsDetail> list;

    /** 商品总数，文本 */
    private String count;

    /** 总页数，文本 */
    private String totalPage;

    /**
     * Returns the stored list reference itself, so changes a caller makes to it also change this
     * page; it is null until set.
     */
    public List<GoodsDetail> getList() {
        return list;
    }

    public void setList(List<GoodsDetail> list) {
        this.list = list;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * The page total is text and must be parsed before any paging arithmetic.
     */
    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
