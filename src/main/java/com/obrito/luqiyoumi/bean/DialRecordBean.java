package com.obrito.luqiyoumi.bean;

import java.util.List;

/**
 * Response with a paged list at obj.list. Each record links a userId and prizeId and carries
 * prizeName, type, image and name strings.
 */
public class DialRecordBean extends BaseBean {


    public ObjBean obj;
    public Object other;
    public long time;

    public static class ObjBean {

        public int pageNum;
        public int pageSize;
        public int size;
        public int total;
        public int pages;
        public List<ListBean> list;

        public static class ListBean {

            public int id;
            public int userId;
            public int prizeId;
            public String prizeName;
            public int type;
            public String image;
            public String name;
            /**
             * isWinning and issuedStatus are int codes, each paired with a Str field holding a
             * text form. issuedTime is kept as a String.
             */
            public int isWinning;
            public String isWinningStr;
            public int issuedStatus;
            public String issuedStatusStr;
            public String issuedTime;
            public String createTime;
            public String updateTime;
            public int version;
            public Object startCreateTime;
            public Object endCreateTime;
            public String remark;
            public String typeStr;
        }
    }
}
