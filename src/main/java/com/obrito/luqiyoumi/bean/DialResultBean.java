package com.obrito.luqiyoumi.bean;

/**
 * Response whose obj is a single entry with the same fields as a DialPrizeBean entry plus an int
 * count.
 */
public class DialResultBean extends BaseBean{


    public ObjBean obj;
    public Object other;
    public long time;

    public static class ObjBean {

        public String createTime;
        public String updateTime;
        public int version;
        public Object startCreateTime;
        public Object endCreateTime;
        public int id;
        public String name;
        public String image;
        public String remark;
        public int count;
    }
}
