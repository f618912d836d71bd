package com.obrito.luqiyoumi.bean;

import java.util.List;

/**
 * Response whose obj carries one ContentBean and a list of ListBean entries.
 */
public class InfoDetailsBean extends BaseBean{

    public ObjBean obj;
    public Object other;
    public long time;

    public static class ObjBean {

        public ContentBean content;
        public List<ListBean> list;

        /**
         * Has the same fields as ListBean below, but the two are separate classes, so a value of
         * one cannot be assigned to the other.
         */
        public static class ContentBean {

            public int id;
            public String title;
            public int status;
            public String statusStr;
            public String content;
            public String createTime;
            public String updateTime;
            public int version;
            public Object startCreateTime;
            public Object endCreateTime;
            public Object remark;
        }

        /**
         * Each entry has an id, title, int status with its text form, content, a remark and
         * timestamps.
         */
        public static class ListBean {

            public int id;
            public String title;
            public int status;
            public String statusStr;
            public String content;
            public String createTime;
            public String updateTime;
            public int version;
            public Object startCreateTime;
            public Object endCreateTime;
            public Object remark;
        }
    }
}
