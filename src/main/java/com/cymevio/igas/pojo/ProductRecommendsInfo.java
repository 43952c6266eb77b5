/*
 * Wraps a list of ProductRecommendsBean entries in result, stored and returned as given and null
 * until set.
 */
package com.cymevio.igas.pojo;

import java.util.List;

/**
 * 功能：商品推荐的信息Bean
 */
public class ProductRecommendsInfo {
    private List<ProductRecommendsBean> result;

    /**
     * 获取结果
     */
    public List<ProductRecommendsBean> getResult() {
        return result;
    }

    /**
     * 设置结果
     */
    public void setResult(List<ProductRecommendsBean> result) {
        this.result = result;
    }
}
