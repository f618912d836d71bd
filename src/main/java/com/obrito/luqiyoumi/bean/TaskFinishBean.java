package com.obrito.luqiyoumi.bean;

import java.util.List;

/**
 * Response whose obj is a list of entries. Each entry has the fields of a ProceedTaskBean entry
 * except day, adNumber, linkNumber and buyType.
 */
public class TaskFinishBean extends BaseBean{

    public Object other;
    public long time;
    public List<ObjBean> obj;

    public static class ObjBean {

        public int id;
        public int userId;
        public int taskConfigId;
        /**
         * name is a String here, while the matching ProceedTaskBean field is Object.
         */
        public String name;
        public String remark;
        public String startDate;
        public String endDate;
        public Object startCreateTime;
        public Object endCreateTime;
        public String createTime;
        public String updateTime;
        public int version;
        public int total;
        public int status;
        public String statusStr;
        public int remaininDay;
        public String taskName;
        public Object taskConfigModelDto;
        public String buyTypeStr;
        public int activity;
        public double toFreed;
        public double freedTotal;
    }
}
