/*
 * Carries only the two balance figures, using and freeze, as doubles inside obj.
 */
package com.obrito.luqiyoumi.bean;

public class UserMoneyInfo extends BaseBean{

    public long time;
    public Object other;
    public ObjBean obj;

    public static class ObjBean {

        public double using;
        public double freeze;
    }
}
