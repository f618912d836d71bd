package com.obrito.luqiyoumi.bean;

/**
 * Response whose obj holds int type, linNumber, adNumber, linkTotal and adTotal, and a boolean
 * flag.
 */
public class TaskBean extends BaseBean {

    public ObjBean obj;
    public Object other;
    public long time;

    public static class ObjBean {

        public int type;
        public int linNumber;
        public int adNumber;
        public int linkTotal;
        public int adTotal;
        public boolean flag;
    }
}
