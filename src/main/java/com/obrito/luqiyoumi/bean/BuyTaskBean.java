package com.obrito.luqiyoumi.bean;

import java.util.List;

/**
 * Response whose obj is a list rather than a single object. Each entry carries a name, a remark,
 * int counts, day and money values, and create and update time strings.
 */
public class BuyTaskBean extends BaseBean{

    public Object other;
    public long time;
    public List<ObjBean> obj;

    public static class ObjBean {

        public String name;
        public String remark;
        public int id;
        public int activity;
        public int total;
        public int day;
        public int linkNumber;
        public int adNumber;
        public int money;
        public String createTime;
        public String updateTime;
        public int version;
        /**
         * These two fields are declared as Object, so they accept a value of any type. The same
         * pattern recurs in the beans below.
         */
        public Object startCreateTime;
        public Object endCreateTime;
    }
}
