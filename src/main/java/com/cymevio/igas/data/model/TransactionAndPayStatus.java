package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>交易及支付状态查询结果<br></p>
 * 调用方只关心请求是否成功（BasicResponse.isSuccess），不读取其中任何字段，
 * 因此这里不声明属性；接口返回的字段被忽略（ObjectMapper 关闭了 FAIL_ON_UNKNOWN_PROPERTIES）。
 */

public class TransactionAndPayStatus implements Serializable {

    private static final long serialVersionUID = 1L;
}
