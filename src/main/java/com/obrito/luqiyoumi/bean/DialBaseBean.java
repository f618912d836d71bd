package com.obrito.luqiyoumi.bean;

/**
 * Response whose obj holds one int count and one double quantity.
 */
public class DialBaseBean extends BaseBean {


    public ObjBean obj;
    public Object other;
    public long time;

    public static class ObjBean {

        public int count;
        public double quantity;
    }
}
