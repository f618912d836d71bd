package com.obrito.luqiyoumi.bean;

import java.util.List;

/**
 * Response with a paged list at obj.list. Each entry has int type and currencyId, double money and
 * balance, an orderId, and the strings remark, typeStr, userName and snapshot.
 */
public class RiceListBean extends BaseBean{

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
            public double money;
            public double balance;
            public int orderId;
            public String remark;
            public String createTime;
            public String updateTime;
            public int version;
            public Object startCreateTime;
            public Object endCreateTime;
            /**
             * types, realName and currencyName are declared as Object, so they accept a value of
             * any type.
             */
            public Object types;
            public Object realName;
            public Object currencyName;
            public String typeStr;
            public String userName;
            public String snapshot;
        }
    }
}
