package com.obrito.luqiyoumi.bean;

import java.util.List;

/**
 * Response whose obj is a list of entries. Each entry links a userId to a taskConfigId and holds
 * start and end date strings, total, day and remaininDay counts, status codes, and doubles toFreed
 * and freedTotal.
 */
public class ProceedTaskBean extends BaseBean{


    public Object other;
    public long time;
    public List<ObjBean> obj;

    public static class ObjBean {

        public int id;
        public int userId;
        public int taskConfigId;
        /**
         * name is Object here, whereas TaskFinishBean declares it as String.
         */
        public Object name;
        public String remark;
        public String startDate;
        public String endDate;
        public Object startCreateTime;
        public Object endCreateTime;
        public String createTime;
        public String updateTime;
        public int version;
        public int total;
        public int day;
        public int status;
        public String statusStr;
        public int remaininDay;
        public String taskName;
        public Object taskConfigModelDto;
        public String buyTypeStr;
        public int adNumber;
        public int linkNumber;
        public int activity;
        public int buyType;
        public double toFreed;
        public double freedTotal;
    }
}
