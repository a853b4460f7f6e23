/*
 * Checks the avatar URL and the name for a new group, then asks the server to create it while a
 * dialog is shown. On success it opens the new group's chat through RongIM.
 */
package selrenix.cn.com.activity.group.present;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.group.frament.GroupNameCreateFrament;
import selrenix.cn.com.bean.GroupBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;

import io.rong.imkit.RongIM;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GroupNameCreateFramentPresent {
    /**
     *
     * @param groupNameCreateFrament
     * @param avatarurl  群头像url
     * @param name  群名称
     */
    public static void Submission(
            final GroupNameCreateFrament groupNameCreateFrament, String avatarurl, String name) {
        // The avatar is checked before the name. When both are empty, only the avatar toast shows
        // and no request is sent.
        if(StringUtils.isEmpty(avatarurl)){
            ToastUtil.setToast("请选择群头像");
        }else if(StringUtils.isEmpty(name)){
            ToastUtil.setToast("请输入群名称");
        }else {
            groupNameCreateFrament.showDialog();
            RetrofitHttp.getInstance().groupCreatename( MyApp.getMyInfo().getUser_uniq(), name, avatarurl)
                    .compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer)
                    .subscribeOn(Schedulers.io()).subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            // The dialog is dismissed on both success and error, so it never stays
                            // up after the request ends.
                            groupNameCreateFrament.dismissDialog();
                            // 创建群回话 跳转到回调界面

                            GroupBean groupBean = (GroupBean) o;

                            // The chat opens with the returned group id and a fixed unnamed-group
                            // title, not the name just entered.
                            RongIM.getInstance().startGroupChat(groupNameCreateFrament.getContext(), groupBean.getGroup_id(),"未命名群聊");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            groupNameCreateFrament.dismissDialog();
                            System.out.println(e.toString());
                        }
                    });
        }

    }
}
