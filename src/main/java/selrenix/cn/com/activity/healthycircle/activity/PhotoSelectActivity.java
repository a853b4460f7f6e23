/*
 * Lists the phone's videos, unless only pictures were asked for, and its images in a three-column
 * grid for picking. The selection lives in AbImageUtil's static maps, which are shared with the
 * grid adapter and the preview screen. onCreate empties both maps and onDestroy empties the
 * selection. The done button gathers the chosen paths, preferring a cropped copy, and hands them
 * on by activity_type as a sticky EventBus event, a PushUtils message, a position event or a new
 * HealthySendActivity. Returning from the preview, or a type-6 message, refreshes the grid and the
 * done button, and any VideoMsg or ImageMsg closes the screen.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hellosliu.easyrecyclerview.EasyRecylerView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.adapter.PhotoSelectActivityAdapter;
import selrenix.cn.com.activity.healthycircle.bean.ClockSelectPicSuccessEvent;
import selrenix.cn.com.activity.healthycircle.bean.ImageMsg;
import selrenix.cn.com.activity.healthycircle.bean.SelectImgVideoBean;
import selrenix.cn.com.activity.healthycircle.bean.VideoMsg;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.photo.ImageItem;
import selrenix.cn.com.util.AbImageUtil;
import selrenix.cn.com.util.HsImageChoiceUtil;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态相册选择
 */

public class PhotoSelectActivity extends BaseActivity {
    @BindView(R.id.back)
    protected LinearLayout back;
    @BindView(R.id.mEasyRecylerView)
    protected EasyRecylerView mEasyRecylerView;

    @BindView(R.id.tv_preview)
    protected TextView tv_preview;
    @BindView(R.id.tv_done)
    protected TextView tv_done;

    private PhotoSelectActivityAdapter adapter;
    /**
     * Extra key for a count that is read into intExtra and passed unchanged to the preview screen.
     */
    public static String IMAGE_NUM = "photo_select_activity_image_count";
    public static String DATA = "data";
    protected int intExtra;

    /**
     * Read from the "activity_type" extra and set to -1 when absent. It picks the delivery route
     * in tv_done, and a value of 1 also hides the preview button.
     */
    int activity_type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(R.layout.activity_photoselect);
        // Emptying the shared maps first keeps picks and crops from an earlier visit out of this
        // grid.
        AbImageUtil.selectImageMap.clear();
        AbImageUtil.cutmageMap.clear();
        hideTitle();
        // The static getInstance points at the live screen until onDestroy clears it.
        this.getInstance = this;
        intExtra = intent.getIntExtra(IMAGE_NUM, 0);
        activity_type = getIntent().getIntExtra("activity_type", -1);
        // Read from the extra key "postion" but forwarded to the preview as "position"; -1 means
        // there is no slot.
        position = getIntent().getIntExtra("postion", -1);
        // True asks for images only, so getDataForPhone skips videos.
        select_pic_only_flag = intent.getBooleanExtra("select_pic", false);
        EventBus.getDefault().register(this);

        if (activity_type == 1) {
            tv_preview.setVisibility(View.GONE);
        }

        // The list is filled before the adapter is built on that same list, so the first layout
        // already shows every item.
        getDataForPhone();
        adapter = new PhotoSelectActivityAdapter(this, list);
        mEasyRecylerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        mEasyRecylerView.setAdapter(adapter);


    }

    protected List<SelectImgVideoBean> list = new ArrayList<>();

    /**
     * 从手机取得数据
     */
    private void getDataForPhone() {
        if (!select_pic_only_flag) {
            List<SelectImgVideoBean> videoContentProvider = HsImageChoiceUtil.getVideoContentProvider(this);
            if (videoContentProvider.size() > 0) {
                list.addAll(videoContentProvider);
            }
        }
        List<SelectImgVideoBean> imageContentProvider = HsImageChoiceUtil.getImageContentProvider(this);
        if (imageContentProvider.size() > 0) {
            list.addAll(imageContentProvider);
        }
    }

    public static PhotoSelectActivity getInstance;
    protected int position = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(VideoMsg videoMsg) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ImageEvent(ImageMsg videoMsg) {

        // postSticky also reaches subscribers that are already registered, so the ImageMsg sent by
        // tv_done for types 1 and 4 closes this screen here as well.
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code, since the preview may have changed the shared selection.
        adapter.notifyDataSetChanged();
        setTvDoneStatue();
    }

    /**
     * With nothing selected the button reads a grey "完成"; with 3 selected it reads "完成(3)" and
     * both labels turn white. It also sets select_pic_only_flag to true when nothing is selected
     * and to false otherwise.
     */
    private void setTvDoneStatue() {
        if (AbImageUtil.selectImageMap.size() == 0) {
            select_pic_only_flag = true;
            tv_done.setText("完成");
            tv_done.setTextColor(Color.parseColor("#C7C7CC"));
            tv_preview.setTextColor(Color.parseColor("#C7C7CC"));
        } else {
            select_pic_only_flag = false;
            tv_done.setText("完成(" + AbImageUtil.selectImageMap.size() + ")");
            tv_done.setTextColor(Color.parseColor("#ffffff"));
            tv_preview.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);

        // A type-6 message only refreshes the done button's label and colour.
        if (messageModel.getType() == 6) {
            setTvDoneStatue();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the selection is emptied here; crop entries remain until the next onCreate.
        AbImageUtil.selectImageMap.clear();
        if (this.getInstance != null) {
            this.getInstance = null;
        }
    }

    @OnClick({R.id.back})
    protected void back(View v) {
        UtilsLog.e("");
        finish();
    }

    @OnClick({R.id.tv_preview})
    protected void tv_preview(View v) {
        UtilsLog.e("预览");
        List<ImageItem> lit = new ArrayList<>();
        // The selected items are copied into a plain list so they can be sent as one Serializable
        // extra.
        if (AbImageUtil.selectImageMap.size() > 0) {
            lit.addAll(AbImageUtil.selectImageMap.values());

        }
        if (AbImageUtil.selectImageMap.size() == 0) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
        } else {

            Intent intent = new Intent(PhotoSelectActivity.this, SelectImgPreviewActivity.class);
            // Starting from the incoming extras passes every original extra on to the preview, and
            // the keys below overwrite any of the same name.
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putSerializable("list", (Serializable) lit);
            bundle.putString("select_type", "select_add");
            bundle.putInt(IMAGE_NUM, intExtra);
            bundle.putInt("position", position);
            bundle.putInt("activity_type", getIntent().getIntExtra("activity_type", -1));
            intent.putExtras(bundle);
            // Request code 66 is not checked on return; any result refreshes the grid.
            startActivityForResult(intent, 66);
        }
    }

    @OnClick({R.id.tv_done})
    protected void tv_done(View v) {
        UtilsLog.e("点击完成");
        List<String> imgs = new ArrayList<>();
        // Each chosen item yields one path: its original path, or the cropped path_shear_uri when
        // cutmageMap holds a non-empty one for that original path.
        for (ImageItem imageItem : AbImageUtil.selectImageMap.values()) {
            String path = imageItem.path;
            ImageItem cutImageItem = AbImageUtil.cutmageMap.get(imageItem.path);
            if (cutImageItem != null) {
                if (!StringUtils.isEmpty(cutImageItem.path_shear_uri)) {
                    path = cutImageItem.path_shear_uri;
                }
            }
            imgs.add(path);
        }
        // With nothing selected, a toast is shown and the screen stays open; in every other case
        // the paths are handed on and the screen finishes.
        if (AbImageUtil.selectImageMap.size() == 0) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
        } else {
            // Types 1 and 4 post a sticky ImageMsg tagged "select_add" or
            // "HealthySendActivity_ImageEvent", so a subscriber that registers later still
            // receives the paths.
            if (activity_type == 1) {
                EventBus.getDefault().postSticky(new ImageMsg(imgs, "select_add"));
            }  else if (activity_type == 4) {

                EventBus.getDefault().postSticky(new ImageMsg(imgs,"HealthySendActivity_ImageEvent"));
            } else if (activity_type == 5) {
                // Type 5 sends the whole path list as message type 101, and type 6 sends it
                // together with the "expert_img_type" extra as type 113.
                PushUtils.PushMessage(new MessageModel(101, imgs));

            } else if (activity_type == 6) {
                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("expert_img_type", getIntent().getStringExtra("expert_img_type"));
                stringObjectMap.put("images", imgs);
                PushUtils.PushMessage(new MessageModel(113, stringObjectMap));
            } else if (activity_type == 102) {
                Map<String, Object> localImagePath = new HashMap<>();
                // Types 102 and 104 use only the first path, as a head background (message type
                // 14) or a group icon (type 18). The selection is non-empty here, so get(0) always
                // finds an item.
                localImagePath.put("head_bg_url", imgs.get(0));
                MessageModel messageModel = new MessageModel();
                messageModel.setType(14);
                messageModel.setObject(localImagePath);
                PushUtils.PushMessage(messageModel);
            } else if (activity_type == 104) {
                Map<String, Object> localImagePath = new HashMap<>();
                localImagePath.put("group_icon_url", imgs.get(0));
                MessageModel messageModel = new MessageModel();
                messageModel.setType(18);
                messageModel.setObject(localImagePath);
                PushUtils.PushMessage(messageModel);
            } else {
                // For any other type, a slot position of 0 or more receives the first path through
                // ClockSelectPicSuccessEvent; otherwise the full list opens HealthySendActivity.
                if (position >= 0) {
                    ClockSelectPicSuccessEvent clockSelectPicSuccessEvent = new ClockSelectPicSuccessEvent(imgs.get(0), position);
                    EventBus.getDefault().post(clockSelectPicSuccessEvent);
                } else {
                    Intent intent = new Intent(PhotoSelectActivity.this, HealthySendActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("post_lists", (Serializable) imgs);
                    bundle.putString("from", "chooseablum");
                    bundle.putString("select_type", "select_add");
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
            finish();
        }
    }

    /**
     * Starts as true but is overwritten from the "select_pic" extra in onCreate.
     */
    protected boolean select_pic_only_flag = true;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initListener() {

    }
}
