/*
 * Callbacks the presenter uses to push the loaded record, the picked address and refreshed image
 * lists to its view.
 */
package selrenix.cn.com.activity.mine.listener;

import selrenix.cn.com.bean.Friend;

import java.util.List;

public interface AuthenExpertActivityPresenterListener {
    void setAuthenExpInfo(Friend friend);
    void setAddress(String address);
    void setRecycleViewData(String expertImgType, List<String> bookList);
}
