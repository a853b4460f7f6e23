package selrenix.cn.com.activity.healthycircle.bean;

//删除评论消息事件
public class DeleteCommentEvent {
}
