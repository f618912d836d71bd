package com.obrito.luqiyoumi.bean;

import java.util.List;

/**
 * Response with a paged list of two-sided records. Each ListBean names a sell side and a buy side
 * by user id, name, phone and image, alongside currency, price, quantity, rate, money and status
 * fields.
 */
public class DealFinishBean extends BaseBean{



    public ObjBean obj;
    public Object other;
    public long time;

    /**
     * This paging block is the fullest among these beans. Besides page number and size it has a
     * start and end row, first, last, next and previous page numbers, and boolean flags for the
     * first and last page.
     */
    public static class ObjBean {

        public int pageNum;
        public int pageSize;
        public int size;
        public int total;
        public int pages;
        public int endRow;
        public int firstPage;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public int lastPage;
        public int navigateFirstPage;
        public int navigateLastPage;
        public int navigatePages;
        public int nextPage;
        public int prePage;
        public int startRow;
        public boolean isLastPage;
        public List<ListBean> list;
        /**
         * The page numbers for a navigation strip, held as boxed Integers.
         */
        public List<Integer> navigatepageNums;
        public static class ListBean {

            public int id;
            public int sellUserId;
            public int buyUserId;
            public int status;
            public int type;
            public String statusStr;
            public int currencyId;
            public double price;
            public double quantity;
            public double rate;
            /**
             * statusList, userIdOr, sellNo and the three appeal fields are declared as Object, so
             * each accepts a value of any type.
             */
            public Object statusList;
            public String createTime;
            public String updateTime;
            public Object userIdOr;
            public int version;
            public Object startCreateTime;
            public Object endCreateTime;
            public Object remark;
            public String sellName;
            public String buyName;
            public String buyPhone;
            public String sellPhone;
            public Object sellNo;

            public Object appealUser;
            public Object appealType;
            public Object appealContent;
            public String currencyName;

            public String image;
            public String sellImage;
            public String buyImage;
            /**
             * orderId and successStatus are plain ints, while money is a double like price,
             * quantity and rate.
             */
            public int orderId;
            public double money;

            public int successStatus;
            public String typeStr;
        }
    }
}
