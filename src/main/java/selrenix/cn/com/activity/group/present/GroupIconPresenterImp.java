/*
 * Presenter for the group icon screen. getGroupIcon asks the module for the stored icon and gives
 * the view a full URL. skipChoosePicture opens a dialog activity that offers a photo or an album
 * image. When a pushed message of type 18 carries a new icon URL, PushMessage shows it at once,
 * asks the module to save it for the group, and reports the outcome with a toast.
 */
package selrenix.cn.com.activity.group.present;

import android.content.Context;
import android.content.Intent;

import selrenix.cn.com.activity.group.activity.GroupIconActivity;
import selrenix.cn.com.activity.group.listener.IGroupRequestCallBack;
import selrenix.cn.com.activity.group.moudle.GroupIconMoudleImp;
import selrenix.cn.com.activity.group.moudle.IGroupIconMoudle;
import selrenix.cn.com.activity.group.view.IGroupIconView;
import selrenix.cn.com.activity.healthycircle.activity.ClockDialogActivity;
import selrenix.cn.com.activity.healthycircle.activity.PhotoSelectActivity;
import selrenix.cn.com.bean.GroupIconBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

public class GroupIconPresenterImp implements IGroupIconPresenter {

    private IGroupIconView groupIconView;
    private IGroupIconMoudle groupIconMoudle;

    /**
     * Keeps the activity as its IGroupIconView and creates its own module instance.
     */
    public GroupIconPresenterImp(GroupIconActivity view) {
        this.groupIconView = view;
        groupIconMoudle = new GroupIconMoudleImp();
    }

    @Override
    public void getGroupIcon(String uniq) {
        groupIconMoudle.getGroupIconUrl(new IGroupRequestCallBack<GroupIconBean>() {
            @Override
            public void onSuccess(GroupIconBean groupIconBean) {
                if (groupIconBean != null) {
                    // The returned url is relative, so the host prefix is added here. A null bean
                    // leaves the view unchanged.
                    groupIconView.setGroupIcon("https://static.example" + groupIconBean.getUrl());
                }
            }

            @Override
            public void onFail() {

            }
        }, uniq);
    }


    /**
     * 选择图片更换群头像
     */
    public void skipChoosePicture(Context view) {
        Intent intent = new Intent(view, ClockDialogActivity.class);
        ArrayList<String> text = new ArrayList<>();
        text.add("拍照");
        text.add("从手机相册选择");
        intent.putExtra("text", text);
        // Asks the picker for a single image.
        intent.putExtra("postion", -1);
        intent.putExtra("select_pic", true);
        intent.putExtra(PhotoSelectActivity.IMAGE_NUM, 1);
        intent.putExtra("type", 0);
        intent.putExtra("activity_type", 104);
        view.startActivity(intent);
    }

    public void PushMessage(MessageModel model , String uniq) {
        if (model == null) {
            return;
        }
        if (model.getType() == 18) {
            // Assumes the payload is a Map. A missing key turns into the text "null" through the
            // string concatenation.
            String img = "" + ((Map) model.getObject()).get("group_icon_url");
            // The view shows the new icon before the save call returns, so it stays shown even
            // when the change fails; only the toast reports the failure.
            groupIconView.setGroupIcon(img);
            groupIconMoudle.changeGroupIcon(new IGroupRequestCallBack<GroupIconBean>() {

               @Override
               public void onSuccess(GroupIconBean o) {
                   ToastUtil.setToast("更换群头像成功!");
               }

               @Override
               public void onFail() {
                   ToastUtil.setToast("更换群头像失败!");
               }
            },uniq,img);
        }
    }
}
