/*
 * Event carrying a view holder, the post bean, a nested comment bean, an int type and a from
 * string, all set by the single constructor. Each value can be replaced through its setter, and
 * none is checked or copied.
 */
package selrenix.cn.com.activity.healthycircle.bean;

import selrenix.cn.com.activity.healthycircle.adapter.BaseViewHolder;

import java.io.Serializable;

/**
 * Java serialization of an instance fails with NotSerializableException unless the holder and both
 * beans are serializable as well, or are null.
 */
public class ShowEditBodyEvent implements Serializable {

    private BaseViewHolder holder;

    private HealthCircleListBean healthCircleListBean;

    private HealthCircleListBean.CommentListBean commentListBean;

    /**
     * The int is stored as given; this class gives its values no meaning and does not limit them.
     */
    private int type;

    /**
     * It is a plain string that the constructor takes, with a setter so it can be replaced after
     * construction.
     */
    private String from;


    public ShowEditBodyEvent(BaseViewHolder holder, HealthCircleListBean healthCircleListBean,
                             HealthCircleListBean.CommentListBean commentListBean, int type, String from) {
        this.holder = holder;
        this.healthCircleListBean = healthCircleListBean;
        this.commentListBean = commentListBean;
        this.type = type;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public BaseViewHolder getHolder() {
        return holder;
    }

    public void setHolder(BaseViewHolder holder) {
        this.holder = holder;
    }

    public HealthCircleListBean getHealthCircleListBean() {
        return healthCircleListBean;
    }

    public void setHealthCircleListBean(HealthCircleListBean healthCircleListBean) {
        this.healthCircleListBean = healthCircleListBean;
    }

    public HealthCircleListBean.CommentListBean getCommentListBean() {
        return commentListBean;
    }

    public void setCommentListBean(HealthCircleListBean.CommentListBean commentListBean) {
        this.commentListBean = commentListBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
