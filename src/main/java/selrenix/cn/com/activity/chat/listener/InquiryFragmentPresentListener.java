package selrenix.cn.com.activity.chat.listener;

public interface InquiryFragmentPresentListener {
}
