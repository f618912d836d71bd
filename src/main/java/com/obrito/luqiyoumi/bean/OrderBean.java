package com.obrito.luqiyoumi.bean;

import java.util.List;

/**
 * Response with a paged list at obj.list. Each entry has the same fields as a DealBuyBean entry,
 * plus two extra ints.
 */
public class OrderBean extends BaseBean {

    public ObjBean obj;
    public Object other;
    public long time;

    public static class ObjBean {

        public int pageNum;
        public int pageSize;
        public int size;
        public int total;
        public int pages;
        public List<ListBean> list;

        public static class ListBean {

            public int id;
            public int type;
            public int currencyId;
            public double price;
            public double quantity;
            public double residue;
            public int status;
            public int userId;
            public String createTime;
            public String updateTime;
            public int version;
            public Object startCreateTime;
            public Object endCreateTime;
            public Object remark;
            public String typeStr;
            public String statusStr;
            public String currencyName;
            public String userName;
            public String image;
            /**
             * tradeQuantity and poundage are ints here, while quantity, price and residue are
             * doubles.
             */
            public int tradeQuantity;
            public int poundage;
        }
    }
}
