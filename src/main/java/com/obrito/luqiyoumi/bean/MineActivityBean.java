package com.obrito.luqiyoumi.bean;

import java.util.List;

/**
 * Same shape as ContributionBean: an int activity value beside a pageInfo block, with entries at
 * obj.pageInfo.list.
 */
public class MineActivityBean extends BaseBean {

    public ObjBean obj;
    public Object other;
    public long time;

    public static class ObjBean {

        public int activity;
        public PageInfoBean pageInfo;

        public static class PageInfoBean {

            public int pageNum;
            public int pageSize;
            public int size;
            public int total;
            public int pages;
            public List<ListBean> list;

            /**
             * Same fields as a ContributionBean entry except for subName and subPhone.
             */
            public static class ListBean {

                public int id;
                public int userId;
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
