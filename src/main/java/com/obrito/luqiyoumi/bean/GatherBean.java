package com.obrito.luqiyoumi.bean;

/**
 * Response whose obj is one record for a userId: a name, an int payType, a no string, bankName,
 * bankAddress, a pic string, an int status and a remark.
 */
public class GatherBean extends BaseBean {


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
        public int userId;
        public String name;
        public int payType;
        public String no;
        public String bankName;
        public String bankAddress;
        public String pic;
        public int status;
        public String remark;
    }
}
