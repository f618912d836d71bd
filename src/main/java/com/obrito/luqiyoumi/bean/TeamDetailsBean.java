package com.obrito.luqiyoumi.bean;

/**
 * Response whose obj holds four int counters and a nested user record. The counters (small,
 * region, subCount and authCount) match those of TeamInfoBean's obj.
 */
public class TeamDetailsBean extends BaseBean {

    public ObjBean obj;
    public Object other;
    public long time;

    public static class ObjBean {

        public int small;
        public int region;
        public int subCount;
        public int authCount;
        public UserBean user;

        /**
         * A full user record. Identity and login strings sit beside int codes such as status,
         * payStatus, rateLevel, userLevel and nineStatus, some of them paired with a Str text
         * form.
         */
        public static class UserBean {

            public int id;
            public String name;
            public String pwd;
            public String nick;
            /**
             * lastLoginTime, parentName, using, freeze, phoneEmail and image are declared as
             * Object, so each accepts a value of any type.
             */
            public Object lastLoginTime;
            public String createTime;
            public String updateTime;
            public int version;
            public String loginAddress;
            public String inviteCode;
            public int status;
            public String statusStr;
            public Object startCreateTime;
            public Object endCreateTime;
            public Object parentName;
            public Object using;
            public Object freeze;
            public int activity;
            public Object phoneEmail;
            public String remark;
            public String tradePwd;
            public Object image;
            public String realName;
            public String city;
            public String isCityStr;
            /**
             * cityId and countyId are strings here, not ints like the other ids.
             */
            public String cityId;
            public String countyId;
            public int payStatus;
            public String ninePassword;
            public String zone;
            public int rateLevel;
            public int userLevel;
            public String userLevelStr;
            public int nineStatus;
        }
    }
}
