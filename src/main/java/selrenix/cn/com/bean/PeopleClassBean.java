package selrenix.cn.com.bean;

import java.util.ArrayList;

public class PeopleClassBean {
    private String name;
    private String parent_id;
    private String sid;
    private ArrayList<PeopleClassBean.SubPeopleClassBean> tree;

    public String getName() {
        return name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getSid() {
        return sid;
    }

    public ArrayList<PeopleClassBean.SubPeopleClassBean> getTree() {
        return tree;
    }

    public static class SubPeopleClassBean {
        private String name;
        private String parent_id;
        private String sid;

        public String getName() {
            return name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getSid() {
            return sid;
        }
    }
}
