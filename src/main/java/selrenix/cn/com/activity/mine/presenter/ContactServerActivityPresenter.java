/*
 * Keeps the picture list for a feedback form and submits the feedback. datas holds the chosen
 * pictures plus, while there are fewer than three, a trailing empty ImageItem that acts as the add
 * slot. PushMessage type 101 appends picked paths and type 102 removes one item, and both restore
 * that slot rule and refresh the adapter. tv_commite strips the slot, uploads any pictures, then
 * sends the feedback with the upload result; on success the activity finishes.
 */
package selrenix.cn.com.activity.mine.presenter;

import android.app.Activity;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.mine.adapter.ContactServerActivityAdapter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.photo.ImageItem;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.AppFileUtils;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;

import java.util.ArrayList;
import java.util.List;

public class ContactServerActivityPresenter {
    Activity activity;

    public ContactServerActivityPresenter(Activity activity) {
        this.activity = activity;
    }

    public void PushMessage(MessageModel messageModel, List<ImageItem> datas, ContactServerActivityAdapter adapter) {
        if (messageModel.getType() == 101) {
            UtilsLog.e(GsonUtils.getInstance().toJson(messageModel.getObject()));
            List<String> list = (List<String>) messageModel.getObject();
            if (list != null && list.size() > 0) {
                // Drops the last entry, the empty add slot, so new pictures are appended after the
                // real ones.
                datas.remove(datas.size() - 1);
                for (String s : list) {
                    ImageItem item = new ImageItem();
                    item.path = s;
                    datas.add(item);
                }
                // For example, one picture plus one picked gives two, so the slot is re-added;
                // reaching three leaves no slot.
                if (datas.size() < 3)
                    datas.add(new ImageItem());
                adapter.notifyDataSetChanged();
            }
        } else if (messageModel.getType() == 102) {
            for (ImageItem item : datas) {
                // Stops after the first match, since removing during a for-each and then
                // continuing would throw ConcurrentModificationException.
                if (messageModel.getObject().equals(item)) {
                    datas.remove(item);
                    break;
                }
            }
            // If the last item now has a path, the list had been full without a slot, so one is
            // added back.
            if (!StringUtils.isEmpty(datas.get(datas.size() - 1).path)) {
                datas.add(new ImageItem());
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void tv_commite(List<ImageItem> datas, final String str_content, final String str_telephone) {
        // Works on a copy so the displayed list keeps its add slot.
        List<ImageItem> temp_datas = new ArrayList<>(datas);
        if (StringUtils.isEmpty(temp_datas.get(temp_datas.size() - 1).path))
            temp_datas.remove(temp_datas.size() - 1);

        // With no pictures the upload is skipped and null is sent as the picture list.
        if (temp_datas.size() == 0)
            feedbackSubmit(null, str_content, str_telephone);
        else {
            final List<String> pictures = new ArrayList<>();
            for (ImageItem item : temp_datas) {
                if (!StringUtils.isEmpty(item.path))
                    pictures.add(item.path);
            }
            AppFileUtils.uploadPictures(pictures, new AppFileUtils.FileUpLaod() {
                @Override
                public void data(List<String> list) {
                    // The list passed to the submit is what the upload returns; on upload failure
                    // the error is only logged and nothing is sent.
                    feedbackSubmit(list, str_content, str_telephone);
                }

                @Override
                public void throwable(Throwable throwable) {
                    UtilsLog.e("", throwable);
                }
            });
        }
    }

    private void feedbackSubmit(List<String> pictures, String str_content, String str_telephone) {
        RetrofitHttp.getInstance()
                .feedback(MyApp.getMyInfo().getUser_uniq(), str_content, pictures, str_telephone)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(t -> {
                    ToastUtil.setToast("反馈成功");
                    activity.finish();
                }, e -> UtilsLog.e("反馈 报错"));
    }
}
