package selrenix.cn.com.activity.group.moudle;

import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.bean.GroupIconBean;

/**
 * getGroupIconUrl yields type 1 beans, changeGroupIcon type 2; imgUrl is a local file path, not a
 * web address.
 */
public interface IGroupIconMoudle {
    /**
     * 获取群头像
     * @param callBack
     * @param targetid
     */
    void getGroupIconUrl(IGroupRequestCallBack<GroupIconBean> callBack, String targetid);

    /**
     * 更改群头像
     * @param callBack
     * @param targetid
     * @param imgUrl
     */
    void changeGroupIcon(IGroupRequestCallBack<GroupIconBean> callBack, String targetid, String imgUrl);
}
