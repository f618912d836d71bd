/*
 * Carries a token string and its matching userId inside obj, with no logic.
 */
package com.obrito.luqiyoumi.bean;

public class UserInfoToken extends BaseBean {

    public long time;
    public Object other;
    public ObjBean obj;

    public static class ObjBean {

        public String token;
        public int userId;
    }
}
