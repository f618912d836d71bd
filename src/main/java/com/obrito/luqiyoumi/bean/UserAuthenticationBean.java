/*
 * Holds a response whose obj pairs an identity-verification record with a user record. Both nested
 * types are plain public-field holders with no behaviour. Several status codes travel with a
 * display string beside them, such as authStatus with authStatusStr, so readers can use either
 * form.
 */
package com.obrito.luqiyoumi.bean;

public class UserAuthenticationBean extends BaseBean {

    public long time;
    public Object other;
    public ObjBean obj;

    public static class ObjBean {

        public AuthBean auth;
        public UserBean user;

        /**
         * authStatus is the numeric state and authStatusStr its text; image1 to image3 are
         * Strings, unlike the Object-typed date range fields.
         */
        public static class AuthBean {

            public int id;
            public int userId;
            public String realName;
            public Object userName;
            public String idcart;
            public int authStatus;
            public String authStatusStr;
            public String createTime;
            public String updateTime;
            public int version;
            public String remark;
            public Object startCreateTime;
            public Object endCreateTime;
            public String image1;
            public String image2;
            public String image3;
        }

        /**
         * The fields overlap with UserInfoBean.ObjBean, but city and countyId are Object here and
         * String there, so values cannot be copied between the two without a cast or conversion.
         */
        public static class UserBean {

            public int id;
            public String zone;
            public Object phoneEmail;
            public String isCityStr;
            public String userLevelStr;
            public String statusStr;
            public String name;
            public String nick;
            public String pwd;
            public Object image;
            public String tradePwd;
            public int status;
            public int activity;
            public String inviteCode;
            public Object city;
            public String cityId;
            public Object countyId;
            public String realName;
            public Object lastLoginTime;
            public String loginAddress;
            public Object parentName;
            public String ninePassword;
            public int nineStatus;
            public int payStatus;
            public String remark;
            public String createTime;
            public String updateTime;
            public int version;
            public Object startCreateTime;
            public Object endCreateTime;
        }
    }
}
