package com.obrito.luqiyoumi.bean;

/**
 * Response whose obj is one summary: start and end strings, td- and yd-prefixed pairs with int
 * trade quantities and double prices, and double gain, total and current price.
 */
public class DealInfoBean extends BaseBean {



    public ObjBean obj;
    public Object other;
    public long time;

    public static class ObjBean {

        public String start;
        public int tdTradeQuantity;
        public double tdMaxPrice;
        public double tdAvgPrice;
        public double ydMaxPrice;
        public double ydAvgPrice;
        public double gain;
        public int ydTradeQuantity;
        public double total;
        public double curPrice;
        public String end;
    }
}
