package selrenix.cn.com.bean;

import java.io.Serializable;
import java.util.List;

// Department group with its sub-departments; TreeBean is inner (callers use new DepartmentBean().new TreeBean()).
public class DepartmentBean implements Serializable {
    private List<DepartmentBean.TreeBean> tree;
    private String name;

    public List<DepartmentBean.TreeBean> getTree() {
        return tree;
    }

    public String getName() {
        return name;
    }

    public class TreeBean implements Serializable {
        private String id;
        private boolean ischeck;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
