/*
 * Holds a paged list response: obj carries page counters and a list of member records, each with
 * ids, names, a parent link and tree fields. The classes only declare public fields with no logic,
 * so whatever fills them sets every value directly.
 */
package com.obrito.luqiyoumi.bean;

import java.util.List;

public class TeamListBean extends BaseBean {

    public long time;
    public Object other;
    public ObjBean obj;

    /**
     * Page metadata sits beside the list; pageNum, pageSize, size, total and pages are plain ints
     * with no checks tying them to each other or to list.
     */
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
            public int teamActivity;
            public String realName;
            public Object nick;
            public String userName;
            public Object type;
            public String remark;
            public int parentId;
            public String parentName;
            public Object parentName2;
            public int activity;
            public int treeLevel;
            public String treeInfo;
            public Object searchTreeInfo;
            public String createTime;
            public String updateTime;
            public int version;
            public Object total;
            public Object startCreateTime;
            public Object endCreateTime;
            public Object endTotal;
            public Object userIdList;
        }
    }
}
