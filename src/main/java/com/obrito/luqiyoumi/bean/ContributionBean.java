/*
 * Response whose obj pairs an int contribution value with a paged block. The entries sit two
 * levels down, at obj.pageInfo.list.
 */
package com.obrito.luqiyoumi.bean;

import java.util.List;

public class ContributionBean extends BaseBean {


    public ObjBean obj;
    public Object other;
    public long time;

    public static class ObjBean {

        public int contribution;
        public PageInfoBean pageInfo;

        /**
         * Paging counters: pageNum, pageSize, size, total and pages. list holds the entries of the
         * current page.
         */
        public static class PageInfoBean {

            public int pageNum;
            public int pageSize;
            public int size;
            public int total;
            public int pages;
            public List<ListBean> list;

            /**
             * Each entry ties a userId to a subName and subPhone with int change and back values,
             * plus a remark and timestamps.
             */
            public static class ListBean {

                public int id;
                public int userId;
                public String subName;
                public String subPhone;
                public int change;
                public int back;
                public String remark;
                public String createTime;
                public String updateTime;
                public int version;
                public Object startCreateTime;
                public Object endCreateTime;
            }
        }
    }
}
