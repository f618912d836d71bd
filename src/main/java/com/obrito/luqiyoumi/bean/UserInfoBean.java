/*
 * Holds the user's profile in obj, including account status, levels, invite code and the using and
 * freeze balances. It has no methods; every field is public and set directly.
 */
package com.obrito.luqiyoumi.bean;

public class UserInfoBean extends BaseBean {

    public long time;
    public Object other;
    public ObjBean obj;

    public static class ObjBean {

        public int id;
        public String zone;
        public Object phoneEmail;
        public String isCityStr;
        public int isCity;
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
        public String city;
        public String cityId;
        public String countyId;
        public String realName;
        public Object lastLoginTime;
        public String loginAddress;
        public Object parentName;
        public String ninePassword;
        public int nineStatus;
        public int payStatus;
        public String remark;
        public int userLevel;
        public int rateLevel;
        public int contribution;
        public String createTime;
        public String updateTime;
        public int version;
        public Object startCreateTime;
        public Object endCreateTime;
        /**
         * using and freeze are doubles, as in UserMoneyInfo.ObjBean, so balances can move between
         * the two types without conversion.
         */
        public double using;
        public double freeze;
    }
}
