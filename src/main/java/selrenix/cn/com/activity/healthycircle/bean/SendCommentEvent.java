/*
 * Event bundling one comment submission: an int comment type, the comment text, a list row's view
 * holder, the post bean, a nested comment bean and a target string. The single constructor sets
 * all six values, and setters can replace each of them later. Nothing is checked or copied, so the
 * receiver gets the very objects the sender passed.
 */
package selrenix.cn.com.activity.healthycircle.bean;

import selrenix.cn.com.activity.healthycircle.adapter.BaseViewHolder;

/**
 * 评论提交事件
 */

public class SendCommentEvent {

    private int comment_type;
    private String comment_content;
    /**
     * This holds a reference to the row's view holder, so code handling the event works on the
     * same holder object the sender had.
     */
    private BaseViewHolder holder;
    private HealthCircleListBean healthCircleListBean;
    /**
     * It is stored as given, like every other reference field here, so it may be null if the
     * sender passed null.
     */
    private HealthCircleListBean.CommentListBean commentListBean;
    /**
     * It is only accepted through the constructor and setTo, and the class does nothing with it.
     */
    private String to;


    public SendCommentEvent(int comment_type, String comment_content, BaseViewHolder holder,
                            HealthCircleListBean healthCircleListBean, HealthCircleListBean.CommentListBean commentListBean, String to) {
        this.comment_type = comment_type;
        this.comment_content = comment_content;
        this.holder = holder;
        this.healthCircleListBean = healthCircleListBean;
        this.commentListBean=commentListBean;
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getComment_type() {
        return comment_type;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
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
}
