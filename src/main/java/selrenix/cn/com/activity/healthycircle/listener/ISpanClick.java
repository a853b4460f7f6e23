package selrenix.cn.com.activity.healthycircle.listener;

/**
 * Click on one name of a PraiseListView; position is the index of the like in the bound list.
 */
public interface ISpanClick {
    void onClick(int position);
}
