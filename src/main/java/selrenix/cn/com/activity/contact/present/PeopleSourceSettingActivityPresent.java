/*
 * Backs a contact's settings screen. The constructor reads the Friend passed in the host
 * activity's intent, and each action method uses that friend. The actions open remark editing,
 * share the contact, open the complaint screen, or confirm and then delete the contact. Deletion
 * runs through a confirmation dialog. Once the server call succeeds, it removes the local private
 * conversation, pushes two app messages, closes other activities and finishes the host.
 */
package selrenix.cn.com.activity.contact.present;

import android.content.Intent;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.contact.Activity.ComplaintsActivity;
import selrenix.cn.com.activity.contact.Activity.SetRemarksActivity;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.share.utils.ShareUtil;
import selrenix.cn.com.util.AppActivityManager;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.dialog.DeleteFriendDialog;
import selrenix.cn.com.view.listener.DeleteFriendDialogListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class PeopleSourceSettingActivityPresent {
    BaseActivity activity;
    Friend friend;
    public PeopleSourceSettingActivityPresent(BaseActivity activity) {
        this.activity = activity;
        // Read once at construction under the key "friend". Only tv_delete_friend checks it for
        // null, so the other action methods assume the host was started with this extra.
        friend = (Friend) activity.getIntent().getSerializableExtra("friend");
    }

    public void cl_set_nick_name() {
        Intent intent = new Intent(activity, SetRemarksActivity.class);
        intent.putExtra("con_id", friend.getUser_uniq());
        // Request code 9 is the value the host activity receives back in its result callback when
        // the remarks screen returns.
        activity.startActivityForResult(intent,9);
    }

    public void cl_share_friend() {
        // Type "1" opens SelectPeopleActivity with type 100, which SelectSendPresent.changeMessage
        // routes to the personal-card share; any other type uses the share dialog instead.
        if("1".equals(friend.getType())){
            activity.startActivity(SelectPeopleActivityPresent.startIntent(friend,100));
        }else{
            ShareUtil.showShareDialog(activity, friend.getType(), 2,friend);
        }
    }

    public void cl_tou_shu() {
        Intent intent = new Intent(activity, ComplaintsActivity.class);
        intent.putExtra("user_id", friend.getUser_uniq());
        activity.startActivity(intent);
    }

    public void tv_delete_friend() {
        // The local final copy is what the dialog callback and the request lambdas capture.
        final Friend friend = this.friend;
        if(friend == null){
            return;
        }
        String str ="将联系人"+friend.get_nike_name()+"删除，同时删除该联系人通话记录";
        DeleteFriendDialog mhcDialog = new DeleteFriendDialog(activity, new DeleteFriendDialogListener() {

            @Override
            public void sure() {
                activity.showDialog();
                // Sends the current user's id, the friend's id and the fixed code "4". The loading
                // dialog shown just before is dismissed on both the success path and the error
                // path.
                RetrofitHttp.getInstance().friendVade(MyApp.getMyInfo().getUser_uniq(),friend.getUser_uniq(),null,"4")
                        .compose(RetrofitHandler.handleResponseT())
                        .compose(RetrofitHandler.ioTransformer)
                        .subscribe((o)->{
                            UtilsLog.e(GsonUtils.getInstance().toJson((Object) o));
                            // The IM conversation is keyed by the friend's i_user_id, not by the
                            // user_uniq sent to the server.
                            RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, friend.getI_user_id(),null);
                            PushUtils.PushMessage(new MessageModel(5,null));
                            ToastUtil.setToast("删除好友成功");
                            activity.dismissDialog();
                            PushUtils.PushMessage(new MessageModel(109,0));
                            // The other screens are closed before this host finishes, so the user
                            // does not return to screens that showed the deleted contact.
                            AppActivityManager.getIns().closeAllUnclu_Home();
                            activity.finish();
                        },(o)->{
                            activity.dismissDialog();
                            UtilsLog.e(o.toString());
                        });
            }

        },str);
        mhcDialog.show();
    }
    public void deleteFriend(Friend friend){
    }
}
