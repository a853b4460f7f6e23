/*
 * Drives the expert-certification form: it loads the user's current expert record, lets the view
 * edit identity, address, workplace and three image lists, and submits the result. getExpertInfo
 * fills the friend field and seeds netMap with the stored address, and the address picker and
 * bt_submit overwrite or add the remaining netMap entries. Image additions and deletions arrive as
 * pushed MessageModel objects and change friend's lists in place. Submission runs a strict chain
 * of upLoadZy_book, upLoadZg_book, upLoadJs_book and then upExpertInfo, each step calling the next
 * only on success, with upLoadFinish closing the dialog at each end of the chain.
 */
package selrenix.cn.com.activity.mine.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.mine.activity.AuthenExpActivity;
import selrenix.cn.com.activity.mine.adapter.AuthenExpertActivityAdapter;
import selrenix.cn.com.activity.mine.listener.AuthenExpertActivityPresenterListener;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.photo.ImageItem;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.AddressJsonUtil;
import selrenix.cn.com.util.AppFileUtils;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.address.AddressOptionsPickerViewAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthenExpertActivityPresenter {
    BaseActivity activity;
    AuthenExpertActivityPresenterListener listener;
    AddressOptionsPickerViewAddress addressOptionsPickerViewAddress;
    /**
     * Null until getExpertInfo succeeds, so methods that read it need that fetch done first;
     * bt_submit checks for null before using it.
     */
    private Friend friend;
    /**
     * Form values for editExpertInfo, keyed province, city, area, card_id, work_address and
     * work_unit, filled from three places before upExpertInfo reads them.
     */
    private Map<String, String> netMap = new HashMap<>();

    public AuthenExpertActivityPresenter(AuthenExpertActivityPresenterListener listener, BaseActivity activity) {
        this.listener = listener;
        this.activity = activity;
        // Passing onOptionsSelectListener here works because field initializers run before the
        // constructor body, so the lambda is already assigned.
        addressOptionsPickerViewAddress = new AddressOptionsPickerViewAddress.Builder(activity, onOptionsSelectListener).build();
        // The three lists are parallel: provinces, then cities per province, then areas per city
        // per province, matching the picker's three option indices.
        addressOptionsPickerViewAddress.setPicker(AddressJsonUtil.getProvince(activity), AddressJsonUtil.provice_city_list, AddressJsonUtil.provice_city_area_List);
    }

    public void getExpertInfo() {
        RetrofitHttp.getInstance().
                getExpertInfo(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getMedical_type()).
                compose(RetrofitHandler.ioTransformer).
                compose(RetrofitHandler.handleResponseT()).
                subscribe(friend -> {
                    this.friend = (Friend) friend;
                    // Seeds the address with the stored values, so a submit without using the
                    // picker still sends them.
                    netMap.put("province", this.friend.getProvince());
                    netMap.put("city", this.friend.getCity());
                    netMap.put("area", this.friend.getArea());
                    // Null image lists are replaced by empty ones stored back on friend. Later
                    // addAll, remove and size calls, and bt_submit's photo check, then need no
                    // null test.
                    if (this.friend.getZy_book() == null) {
                        ArrayList<String> list = new ArrayList<>();
                        this.friend.setZy_book(list);
                    }
                    ArrayList<String> zg_book = this.friend.getZg_book();
                    if (zg_book == null) {
                        zg_book = new ArrayList<>();
                        this.friend.setZg_book(zg_book);
                    }
                    if (this.friend.getJs_book() == null) {
                        ArrayList<String> js_book = new ArrayList<>();
                        this.friend.setJs_book(js_book);
                    }
                    listener.setAuthenExpInfo(this.friend);
                }, throwable -> {
                    UtilsLog.e("", (Throwable) throwable);
                });
    }

    /**
     * Prefills the editable fields from the loaded friend. The address text joins province, city
     * and area with no separator.
     */
    public void setInfo(EditText tv_id, TextView tv_addr, EditText tv_hos, EditText tv_work_addr) {
        tv_id.setText(friend.getCard_id());
        tv_addr.setText(friend.getProvince() + friend.getCity() + friend.getArea());
        tv_hos.setText(friend.getHospital());
        tv_work_addr.setText(friend.getWork_address());
    }

    /**
     * Wraps each path in an ImageItem and appends one blank item when there are fewer than three
     * paths. For example, 0 paths give 1 item, 2 paths give 3, and 3 paths give 3 with no blank. A
     * null list is treated as empty.
     */
    public void setRecyccleData(RecyclerView recyclerView, List<String> data, String expert_img_type) {
        if (data == null) {
            data = new ArrayList<>();
        }
        ArrayList<ImageItem> listData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = data.get(i);
            listData.add(imageItem);
        }
        if (listData.size() < 3) {
            listData.add(new ImageItem());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new AuthenExpertActivityAdapter(listData, activity, expert_img_type));
    }

    /**
     * Routes pushed messages: type 113 adds images through setExpertImage, type 114 removes one
     * image, and other types are ignored. In both handled cases, expert_img_type 1, 2 or 3 selects
     * zy_book, zg_book or js_book, and the view then gets the updated list.
     */
    public void PushMessage(MessageModel messageModel) {
        if (messageModel.getType() == 113) {
            setExpertImage(messageModel);
        } else if (messageModel.getType() == 114) {
            Map<String, Object> map = (Map<String, Object>) messageModel.getObject();
            ImageItem imageItem = (ImageItem) map.get("imageItem");
            String expert_img_type = (String) map.get("expert_img_type");
            // A value other than 1, 2 or 3 leaves the lists and the view unchanged.
            switch (expert_img_type) {
                case "1":
                    deleteImage(friend.getZy_book(), imageItem.path);
                    listener.setRecycleViewData(expert_img_type, friend.getZy_book());
                    break;
                case "2":
                    deleteImage(friend.getZg_book(), imageItem.path);
                    listener.setRecycleViewData(expert_img_type, friend.getZg_book());
                    break;
                case "3":
                    deleteImage(friend.getJs_book(), imageItem.path);
                    listener.setRecycleViewData(expert_img_type, friend.getJs_book());
                    break;
            }
        }
    }

    /**
     * Removes the first entry equal to path and returns at once, so the for-each never continues
     * over the list it just changed. A path that is not present leaves the list unchanged.
     */
    private void deleteImage(List<String> list, String path) {
        for (String s : list) {
            if (s.equals(path)) {
                list.remove(path);
                return;
            }
        }
    }

    /**
     * Appends the paths found under the map key images to the selected list, logging the payload
     * as JSON first. A null or empty images list is ignored.
     */
    private void setExpertImage(MessageModel messageModel) {
        UtilsLog.e(GsonUtils.getInstance().toJson(messageModel.getObject()));
        Map<String, Object> map = (Map<String, Object>) messageModel.getObject();
        List<String> data = (List<String>) map.get("images");
        if (data != null && data.size() > 0) {
            String expert_img_type = (String) map.get("expert_img_type");
            switch (expert_img_type) {
                case "1":
                    friend.getZy_book().addAll(data);
                    listener.setRecycleViewData(expert_img_type, friend.getZy_book());
                    break;
                case "2":
                    friend.getZg_book().addAll(data);
                    listener.setRecycleViewData(expert_img_type, friend.getZg_book());
                    break;
                case "3":
                    friend.getJs_book().addAll(data);
                    listener.setRecycleViewData(expert_img_type, friend.getJs_book());
                    break;
            }
        }
    }

    public void ShowSelectAddress() {
        addressOptionsPickerViewAddress.show();
    }

    /**
     * Resolves the three picker indices through the parallel address lists. For example, indices
     * (2, 0, 1) give province 2, that province's city 0 and that city's area 1. The names replace
     * the seeded netMap address, and the joined text goes to the view.
     */
    AddressOptionsPickerViewAddress.OnOptionsSelectListener onOptionsSelectListener = (options1, options2, options3, v) -> {
        String province = AddressJsonUtil.getProvince(activity).get(options1).getName();
        String city = AddressJsonUtil.provice_city_list.get(options1).get(options2).getName();
        String area = AddressJsonUtil.provice_city_area_List.get(options1).get(options2).get(options3).getName();
        netMap.put("province", province);
        netMap.put("city", city);
        netMap.put("area", area);
        listener.setAddress(province + city + area);
    };

    /**
     * Validates in a fixed order and stops at the first failure with a toast: empty ID, ID format
     * via StringUtils.isCardId, address, workplace, work address, friend not yet loaded, then all
     * three image lists empty. Only when every check passes are the typed values stored and the
     * upload chain started.
     */
    public void bt_submit(EditText tv_id, TextView tv_addr, EditText tv_hos, EditText tv_work_addr) {
        if (StringUtils.isEmpty(tv_id.getText().toString())) {
            ToastUtil.setToast("请输入身份证号码");
            return;
        } else if (!StringUtils.isCardId(tv_id.getText().toString())) {
            ToastUtil.setToast("请出入正确的身份证号码");
            return;
        } else if (StringUtils.isEmpty(tv_addr.getText().toString())) {
            ToastUtil.setToast("请输入工作城市");
            return;
        } else if (StringUtils.isEmpty(tv_hos.getText().toString())) {
            ToastUtil.setToast("请输入工作单位");
            return;
        } else if (StringUtils.isEmpty(tv_work_addr.getText().toString())) {
            ToastUtil.setToast("请输入工作地址");
            return;
        } else if (friend == null) {
            ToastUtil.setToast("上传失败");
            return;
        } else if (friend.getZy_book().size() == 0 && friend.getZg_book().size() == 0 && friend.getJs_book().size() == 0) {
            ToastUtil.setToast("请上传至少一张照片");
            return;
        }

        // The address is not read from tv_addr here, because netMap already holds it from the
        // fetch or the picker.
        netMap.put("card_id", tv_id.getText().toString());
        netMap.put("work_address", tv_work_addr.getText().toString());
        netMap.put("work_unit", tv_hos.getText().toString());


        // The dialog shown here is dismissed only in upLoadFinish. Each chain step reaches it on
        // failure, and upExpertInfo reaches it on success and on failure.
        activity.showDialog();
        upLoadZy_book();
    }

    /**
     * Splits zy_book into paths starting with /storage, which get uploaded, and the rest, which
     * are kept as they are. With nothing to upload it moves straight on to upLoadZg_book.
     */
    private void upLoadZy_book() {
        List<String> uploadlist = new ArrayList<>();
        List<String> alreadyUploadlist = new ArrayList<>(); //是已经上传过的图片
        for (String s : friend.getZy_book()) {
            if (s.startsWith("/storage")) {
                uploadlist.add(s);
            } else {
                alreadyUploadlist.add(s);
            }
        }
        if (uploadlist.size() == 0) {
            upLoadZg_book();
        } else {
            AppFileUtils.uploadPictures(uploadlist, new AppFileUtils.FileUpLaod() {
                @Override
                public void data(List<String> data) {
                    // Rebuilds the list in place with the kept entries first and the returned
                    // upload results after them, so order can change. For example, [/storage/a, x]
                    // becomes [x, result for a].
                    alreadyUploadlist.addAll(data);
                    friend.getZy_book().clear();
                    friend.getZy_book().addAll(alreadyUploadlist);
                    upLoadZg_book();
                }

                @Override
                public void throwable(Throwable throwable) {
                    UtilsLog.e("", throwable);
                    // A failure ends the chain: later lists are not uploaded and editExpertInfo is
                    // not called.
                    upLoadFinish("上传失败");
                }
            });
        }
    }

    /**
     * Same split-and-upload step for zg_book, continuing to upLoadJs_book.
     */
    private void upLoadZg_book() {
        List<String> uploadlist = new ArrayList<>();
        List<String> alreadyUploadlist = new ArrayList<>(); //是已经上传过的图片
        for (String s : friend.getZg_book()) {
            if (s.startsWith("/storage")) {
                uploadlist.add(s);
            } else {
                alreadyUploadlist.add(s);
            }
        }
        if (uploadlist.size() == 0) {
            upLoadJs_book();
        } else {
            AppFileUtils.uploadPictures(uploadlist, new AppFileUtils.FileUpLaod() {
                @Override
                public void data(List<String> data) {
                    alreadyUploadlist.addAll(data);
                    friend.getZg_book().clear();
                    friend.getZg_book().addAll(alreadyUploadlist);
                    upLoadJs_book();
                }

                @Override
                public void throwable(Throwable throwable) {
                    UtilsLog.e("", throwable);
                    upLoadFinish("上传失败");
                }
            });
        }
    }

    /**
     * Last list in the chain: js_book either needs no upload or is rebuilt with the merged list
     * before upExpertInfo sends everything.
     */
    private void upLoadJs_book() {
        List<String> uploadlist = new ArrayList<>();
        List<String> alreadyUploadlist = new ArrayList<>(); //是已经上传过的图片
        for (String s : friend.getJs_book()) {
            if (s.startsWith("/storage")) {
                uploadlist.add(s);
            } else {
                alreadyUploadlist.add(s);
            }
        }
        if (uploadlist.size() == 0) {
            upExpertInfo();
        } else {
            AppFileUtils.uploadPictures(uploadlist, new AppFileUtils.FileUpLaod() {
                @Override
                public void data(List<String> data) {
                    alreadyUploadlist.addAll(data);
                    friend.getJs_book().clear();
                    friend.getJs_book().addAll(alreadyUploadlist);
                    upExpertInfo();
                }

                @Override
                public void throwable(Throwable throwable) {
                    UtilsLog.e("", throwable);
                    upLoadFinish("上传失败");
                }
            });
        }
    }

    /**
     * Sends the netMap values plus the three image lists serialized as JSON arrays. By now each
     * list holds only entries that did not start with /storage, plus upload results.
     */
    private void upExpertInfo() {
        RetrofitHttp.getInstance().
                editExpertInfo(MyApp.getMyInfo().getUser_uniq(),
                        MyApp.getMyInfo().getMedical_type(),
                        MyApp.getMyInfo().getMajor(),
                        MyApp.getMyInfo().getMajor_body(),
                        netMap.get("card_id"),
                        netMap.get("work_unit"),
                        netMap.get("province"),
                        netMap.get("city"),
                        netMap.get("area"),
                        netMap.get("work_address"),
                        GsonUtils.getInstance().toJson(friend.getZg_book()),
                        GsonUtils.getInstance().toJson(friend.getZy_book()),
                        GsonUtils.getInstance().toJson(friend.getJs_book()),
                        "1").
                compose(RetrofitHandler.ioTransformer).
                compose(RetrofitHandler.handleResponseT()).
                subscribe(responseBody -> {
                    upLoadFinish("上传成功");
                    // Announces completion with a MessageModel of type 104 and a null payload
                    // before navigating away.
                    PushUtils.PushMessage(new MessageModel(104, null));
                    // When this activity was opened with from_activity set to
                    // ChooseExpertActivity, HomeActivity starts with NEW_TASK and CLEAR_TASK,
                    // which clears the existing task. Otherwise AuthenExpActivity opens on top.
                    // This activity finishes in both cases.
                    if ("ChooseExpertActivity".equals(activity.getIntent().getStringExtra("from_activity"))) {
                        Intent intent = new Intent(activity, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    } else{
                        Intent intent = new Intent(activity, AuthenExpActivity.class);
                        activity.startActivity(intent);
                    }
                    activity.finish();
                }, throwable -> {
                    System.out.println(throwable.toString());
                    upLoadFinish("上传失败");
                });
    }

    /**
     * Ends each upload attempt by hiding the dialog shown in bt_submit and showing the given
     * message.
     */
    private void upLoadFinish(String Toast) {
        activity.dismissDialog();
        ToastUtil.setToast(Toast);
    }
}
