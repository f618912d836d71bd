package com.obrito.luqiyoumi.bean;

/**
 * Response whose obj holds a start string and double price and rate values.
 */
public class SellInitializeBean extends BaseBean{


    public ObjBean obj;
    public Object other;
    public long time;

    public static class ObjBean {

        public String start;
        public double price;
        public double rate;
    }
}
