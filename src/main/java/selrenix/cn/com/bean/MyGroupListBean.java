/*
 * Splits a user's groups into two KingGroup holders, my_king_group and my_join_group. Each holder
 * pairs a list of MyGroupBean with a separate group_many string. Nothing here keeps group_many
 * equal to the size of group_info. In the sample, my_king_group has an empty group_info but
 * group_many "1", so a count taken from group_many can differ from the number of rows in the list.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 群组列表
 */
public class MyGroupListBean implements Serializable {

    /**
     * my_king_group : {"group_info":[],"group_many":1}
     * my_join_group : {"group_info":[],"group_many":0}
     */

    private KingGroup my_king_group;
    private KingGroup my_join_group;

    public KingGroup getMy_king_group() {
        return my_king_group;
    }

    public void setMy_king_group(KingGroup my_king_group) {
        this.my_king_group = my_king_group;
    }

    public KingGroup getMy_join_group() {
        return my_join_group;
    }

    public void setMy_join_group(KingGroup my_join_group) {
        this.my_join_group = my_join_group;
    }

    /**
     * Static and shared by both fields, so the owned and joined lists have the same shape.
     */
    public static class KingGroup implements Serializable {
        /**
         * group_info : []
         * group_many : 1
         */

        private ArrayList<MyGroupBean> group_info;
        /**
         * A count kept as text and set independently of group_info; parse it before using it as a
         * number.
         */
        private String group_many;

        public String getGroup_many() {
            return group_many;
        }

        public void setGroup_many(String group_many) {
            this.group_many = group_many;
        }

        public ArrayList<MyGroupBean> getGroup_info() {
            return group_info;
        }

        public void setGroup_info(ArrayList<MyGroupBean> group_info) {
            this.group_info = group_info;
        }

    }
}
