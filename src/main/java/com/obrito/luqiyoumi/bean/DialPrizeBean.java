package com.obrito.luqiyoumi.bean;

import java.util.List;

/**
 * Response whose obj is a list. Each entry has an id, name, image string and remark, plus create
 * and update timestamps.
 */
public class DialPrizeBean extends BaseBean{


    public Object other;
    public long time;
    public List<ObjBean> obj;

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
    }
}
