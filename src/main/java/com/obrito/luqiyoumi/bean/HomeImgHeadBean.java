package com.obrito.luqiyoumi.bean;

import java.util.List;

/**
 * Response whose obj is a list of entries. Each has int type, position, outHref and status, the
 * strings path and hrefPath, and text forms of type and status.
 */
public class HomeImgHeadBean extends BaseBean{

    public Object other;
    public long time;
    public List<ObjBean> obj;

    public static class ObjBean {

        public String createTime;
        public String updateTime;
        /**
         * Declared as Object here, whereas most other beans declare version as int.
         */
        public Object version;
        public Object startCreateTime;
        public Object endCreateTime;
        public int id;
        public int type;
        public String typeStr;
        public int position;
        public String path;
        public String hrefPath;
        public int outHref;
        public int status;
        public String statusStr;
        public Object remark;
    }
}
