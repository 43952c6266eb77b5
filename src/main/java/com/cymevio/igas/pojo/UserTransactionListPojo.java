package com.cymevio.igas.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 分页的交易列表
 */
public class UserTransactionListPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 总条数 */
    private int total;
    /** 总页数 */
    private int totalPage;
    private List<UserTransactionDetailsPojo> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<UserTransactionDetailsPojo> getList() {
        return list;
    }

    public void setList(List<UserTransactionDetailsPojo> list) {
        this.list = list;
    }
}
