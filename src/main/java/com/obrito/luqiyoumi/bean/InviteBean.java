package com.obrito.luqiyoumi.bean;

/**
 * Response whose obj holds two strings: inviteCode and address.
 */
public class InviteBean extends BaseBean{


    public ObjBean obj;
    public Object other;
    public long time;

    public static class ObjBean {

        public String inviteCode;
        public String address;
    }
}
