package com.cymevio.igas.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 按日或按月的用气记录
 */
public class UseGasInfoPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 用气明细 */
    private List<UseGasDetialPojo> usageDetail;

    /**
     * Null when no details were set; the list is returned as stored, not copied.
     */
    public List<UseGasDetialPojo> getUsageDetail() {
        return usageDetail;
    }

    public void setUsageDetail(List<UseGasDetialPojo> usageDetail) {
        this.usageDetail = usageDetail;
    }
}
