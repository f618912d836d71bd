package com.obrito.luqiyoumi.bean;

/**
 * Response whose obj holds the four int counters also found in TeamDetailsBean's obj, without the
 * user record.
 */
public class TeamInfoBean extends BaseBean{

    public ObjBean obj;
    public Object other;
    public long time;

    public static class ObjBean {

        public int small;
        public int region;
        public int subCount;
        public int authCount;
    }
}
