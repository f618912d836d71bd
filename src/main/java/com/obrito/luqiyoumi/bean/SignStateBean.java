package com.obrito.luqiyoumi.bean;

/**
 * Response whose obj holds start and end strings, an int totalCount and a boolean isSign.
 */
public class SignStateBean extends BaseBean {


    public ObjBean obj;
    public Object other;
    public long time;

    public static class ObjBean {

        public String start;
        public String end;
        public int totalCount;
        public boolean isSign;
    }
}
