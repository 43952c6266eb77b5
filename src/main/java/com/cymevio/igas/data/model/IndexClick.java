package com.cymevio.igas.data.model;

/**
 * <h2>功能描述:</h2>
 * <p>在首页被点击之后执行此Event</p>
 */

public class IndexClick {
}
