package com.obrito.luqiyoumi.bean;

/**
 * Response whose obj carries a name, an int status and a token string. Unlike most of its siblings
 * it has no other field.
 */
public class LoginBean extends BaseBean{



    public long time;
    public ObjBean obj;

    public static class ObjBean {

        public String name;
        public int status;
        public String token;
    }
}
