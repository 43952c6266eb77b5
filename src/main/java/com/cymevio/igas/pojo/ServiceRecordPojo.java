package com.cymevio.igas.pojo;

import java.io.Serializable;

/**
 * 服务记录列表的一行。ServiceRecordAdapter 只按位置取出它，不读取任何属性。
 */
public class ServiceRecordPojo implements Serializable {

    private static final long serialVersionUID = 1L;
}
