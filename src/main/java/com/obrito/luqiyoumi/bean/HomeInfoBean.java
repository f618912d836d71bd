package com.obrito.luqiyoumi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response with a paged list of entries holding title, description, content and status. The outer
 * class and both nested classes implement Serializable, so the whole tree can go through Java
 * serialization.
 */
public class HomeInfoBean extends BaseBean implements Serializable{


    /**
     * BaseBean is not Serializable, so code and msg are not written out and come back as defaults
     * after deserialization. Object-typed fields must hold serializable values at runtime, or
     * writing fails.
     */
    public ObjBean obj;
    public Object other;
    public long time;

    public static class ObjBean implements Serializable {

        public int pageNum;
        public int pageSize;
        public int size;
        public int total;
        public int pages;
        public List<ListBean> list;

        public static class ListBean implements Serializable {

            public int id;
            public String title;
            public String description;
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
