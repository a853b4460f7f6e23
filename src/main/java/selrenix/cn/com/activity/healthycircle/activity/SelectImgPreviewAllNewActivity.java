/*
 * Previews images in a ViewPager for selection, but keeps selection state in the shared
 * AbImageUtil.selectImageMap, keyed by original path, and edited copies in AbImageUtil.cutmageMap.
 * Because both maps are shared, selections and edits made here stay visible to the screens that
 * use them. initData wraps each incoming path in an ImageItem, and initEvent installs the pager
 * adapter and syncs the tick icon and done label. Ticking adds or removes the current item in
 * selectImageMap up to select_num_max, and editing records the edited file as path_shear_uri. Done
 * gathers the selected paths, prefers edited copies, and routes the list by activity_type and
 * position.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.adapter.SelectImgForOnePagerAdapter;
import selrenix.cn.com.activity.healthycircle.bean.ClockSelectPicSuccessEvent;
import selrenix.cn.com.activity.healthycircle.bean.ImageMsg;
import selrenix.cn.com.activity.healthycircle.bean.VideoMsg;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.photo.ImageItem;
import selrenix.cn.com.util.AbImageUtil;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.kareluo.imaging.IMGEditActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectImgPreviewAllNewActivity extends BaseActivity {
    /**
     * Chooses where done sends the list; it is -1 when the extra is absent.
     */
    int activity_type;
    @BindView(R.id.cb_preview_pic)
    protected ImageView mPreviewCb;
    @BindView(R.id.vp)
    protected ViewPager mPreviewVp;
    private int position = -1;
    private SelectImgForOnePagerAdapter myAdapter;
    private List<ImageItem> imageItemlist = new ArrayList<>();
    @BindView(R.id.tv_preview_done)
    protected TextView tv_preview_done;
    /**
     * Starts at 0, and initData passes that value as the intent default. Without the IMAGE_NUM
     * extra, every tick is therefore refused with the toast.
     */
    private int select_num_max;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the editor's output path after the activity is recreated, so onActivityResult
        // can still find the file. onSaveInstanceState writes this value.
        if (savedInstanceState != null && savedInstanceState.getString("image_file") != null) {
            mImageFile = new File(savedInstanceState.getString("image_file"));
        }
        setContentView(R.layout.activity_imagepreview);
        hideTitle();
        initEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        position = getIntent().getIntExtra("position", -1);
        List<String> _prevewLiist = (List<String>) intent.getSerializableExtra("list");
        // Wraps each path in a new ImageItem, keeping the order of the incoming list; add at
        // size() appends.
        for (int i = 0; i < _prevewLiist.size(); i++) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = _prevewLiist.get(i);
            imageItemlist.add(imageItemlist.size(), imageItem);
        }
        activity_type = getIntent().getIntExtra("activity_type", -1);
        select_num_max = intent.getIntExtra(PhotoSelectActivity.IMAGE_NUM, select_num_max);
        // The shared map may already hold selections from other screens, so the label can show a
        // count before any tick here.
        setDoneEvent();
    }

    private void initEvent() {
        setVpAdapter();
        setDoneEvent();
        // Starting on page 0 fires no onPageSelected, so the icon for page 0 is synced here.
        if (getIntent().getIntExtra("position_select", 0) == 0) {
            if (imageItemlist.size() > 0) {
                // selectImageMap is keyed by the original path, never by the edited copy.
                if (AbImageUtil.selectImageMap.get(imageItemlist.get(0).path) != null) {
                    mPreviewCb.setImageResource(R.drawable.floatingbtn_checkmark_checked);
                } else {
                    mPreviewCb.setImageResource(R.drawable.floatingbtn_checkmark_uncheck);
                }
            }
        }
    }


    //初始化ViewPager的适配器
    private void setVpAdapter() {
        // With no items, no adapter is set and the pager stays empty.
        if (imageItemlist != null && imageItemlist.size() > 0) {
            myAdapter = new SelectImgForOnePagerAdapter(imageItemlist, this);
            mPreviewVp.setAdapter(myAdapter);
            mPreviewVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    ImageItem imageItem = imageItemlist.get(position);
                    if (AbImageUtil.selectImageMap.get(imageItem.path) != null) {
                        mPreviewCb.setImageResource(R.drawable.floatingbtn_checkmark_checked);
                    } else {
                        mPreviewCb.setImageResource(R.drawable.floatingbtn_checkmark_uncheck);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        mPreviewVp.setCurrentItem(getIntent().getIntExtra("position_select", 0));
    }


    private void setDoneEvent() {
        // The count is the size of the shared map, so it can include images that are not in this
        // preview's list.
        if (AbImageUtil.selectImageMap != null && AbImageUtil.selectImageMap.size() > 0) {
            tv_preview_done.setText("完成" + "(" + AbImageUtil.selectImageMap.size() + ")");
            tv_preview_done.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tv_preview_done.setText("完成");
            tv_preview_done.setTextColor(Color.parseColor("#C7C7CC"));
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View v) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(VideoMsg msg) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ImageEvent(ImageMsg msg) {
        finish();
    }

    @OnClick(R.id.back)
    protected void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_preview_done)
    protected void tv_preview_done(View view) {
        UtilsLog.e("点击完成");
        if (AbImageUtil.selectImageMap.size() == 0) {
            Toast.makeText(this, "啥都没有咋完成啊~", Toast.LENGTH_SHORT).show();
        } else {
            List<String> imgList = new ArrayList<>();
            for (ImageItem imageItem : AbImageUtil.selectImageMap.values()) {
                String path = imageItem.path;
                // cutmageMap is keyed by the original path. A non-empty path_shear_uri means the
                // image was edited, and the edited file is sent instead.
                ImageItem item = AbImageUtil.cutmageMap.get(path);
                if (item != null && !StringUtils.isEmpty(item.path_shear_uri)) {
                    path = item.path_shear_uri;
                }
                imgList.add(path);
            }
            // Branch order matters: type 1 wins first, then any position of zero or more. Example:
            // activity_type 5 with position 2 posts ClockSelectPicSuccessEvent and pushes no
            // message.
            if (activity_type == 1) {
                EventBus.getDefault().postSticky(new ImageMsg(imgList, "select_add"));
            } else if (position >= 0) {
                EventBus.getDefault().post(new ClockSelectPicSuccessEvent(imgList.get(0), position));

            } else if (activity_type == 4) {
                EventBus.getDefault().postSticky(new ImageMsg(imgList, "HealthySendActivity_ImageEvent"));

            } else if (activity_type == 5) {

                PushUtils.PushMessage(new MessageModel(101, imgList));

            } else if (activity_type == 6) {

                Map<String, Object> map = new HashMap<>();
                // Forwards the expert_img_type extra unchanged, together with the list.
                map.put("expert_img_type", getIntent().getStringExtra("expert_img_type"));
                map.put("images", imgList);
                PushUtils.PushMessage(new MessageModel(113, map));

            } else if (activity_type == 102) {
                Map<String, String> mapHead = new HashMap<>();
                // Only the first selected path is sent.
                mapHead.put("head_bg_url", imgList.get(0));
                MessageModel messageHeadSelect = new MessageModel();
                messageHeadSelect.setType(14);
                messageHeadSelect.setObject(mapHead);
                PushUtils.PushMessage(messageHeadSelect);
            } else if (activity_type == 104) {
                Map<String, String> mapHead = new HashMap<>();
                mapHead.put("group_icon_url", imgList.get(0));
                MessageModel messageHeadSelect = new MessageModel();
                messageHeadSelect.setType(18);
                messageHeadSelect.setObject(mapHead);
                PushUtils.PushMessage(messageHeadSelect);
            } else {
                Intent i = new Intent(this, HealthySendActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("post_lists", (Serializable) imgList);
                bundle2.putString("from", "chooseablum");
                bundle2.putString("select_type", "select_add");
                bundle2.putInt("type", 1);
                i.putExtras(bundle2);
                startActivity(i);
            }
            // Runs after every branch, so any non-empty done closes the picker and this screen.
            if (PhotoSelectActivity.getInstance != null) {
                PhotoSelectActivity.getInstance.finish();
                PhotoSelectActivity.getInstance = null;
            }
            finish();
        }
    }

    @OnClick(R.id.cb_preview_pic)
    protected void cb_preview_pic(View view) {
        UtilsLog.e("选择预览图片");
        ImageItem imageItem = imageItemlist.get(mPreviewVp.getCurrentItem());
        String path = imageItem.path;
        ImageItem map_path = AbImageUtil.selectImageMap.get(path);
        // A stored entry for the same path means the image is ticked, so the tap unticks it.
        if (map_path != null && path.equals(map_path.path)) {
            mPreviewCb.setImageResource(R.drawable.floatingbtn_checkmark_uncheck);
            AbImageUtil.selectImageMap.remove(path);
        } else {
            // Example: with a maximum of 3 and three entries, 3 >= 3, so the toast shows and
            // nothing is added.
            if (AbImageUtil.selectImageMap.size() >= select_num_max) {
                Toast.makeText(SelectImgPreviewAllNewActivity.this, "你照片选到最多了你造吗？", Toast.LENGTH_SHORT).show();
            } else {
                mPreviewCb.setImageResource(R.drawable.floatingbtn_checkmark_checked);
                AbImageUtil.selectImageMap.put(path, imageItem);
            }
        }
        setDoneEvent();
    }

    /**
     * Editor output target. tv_edit sets it, onActivityResult reads it, and it survives recreation
     * through the saved state.
     */
    private File mImageFile;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mImageFile != null) {
            outState.putString("image_file", mImageFile.getAbsolutePath());
        }
    }

    @OnClick(R.id.tv_edit)
    protected void tv_edit(View view) {
        UtilsLog.e("编辑");
        int currentItem = mPreviewVp.getCurrentItem();
        String path = imageItemlist.get(currentItem).path;
        // Starts from the last edited copy if one exists, so edits stack, and each result goes to
        // a fresh cache file.
        ImageItem item = AbImageUtil.cutmageMap.get(path);
        if (item != null && !StringUtils.isEmpty(item.path_shear_uri)) {
            path = item.path_shear_uri;
        }
        Uri imgUril = Uri.fromFile(new File(path));
        mImageFile = new File(getCacheDir(), UUID.randomUUID().toString() + ".jpg");
        UtilsLog.e("imgUril = " + imgUril + "  mImageFile.exists()   = " + mImageFile.exists());
        Intent intent = new Intent(SelectImgPreviewAllNewActivity.this, IMGEditActivity.class);
        intent.putExtra("IMAGE_URI", imgUril)
                .putExtra("IMAGE_SAVE_PATH", mImageFile.getAbsolutePath());
        startActivityForResult(intent, 1008);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            // A file of 100 bytes or less is treated as no result.
            if (mImageFile.exists() && mImageFile.length() > 100) {
                int currentItem = mPreviewVp.getCurrentItem();
                String path = mImageFile.getAbsolutePath();
                ImageItem imageItem = imageItemlist.get(currentItem);
                imageItem.path_shear_uri = path;
                // Stored under the original path so that done and later edits find the edited
                // copy; the selection key stays the original path.
                AbImageUtil.cutmageMap.put(imageItem.path, imageItem);
                // Tells the adapter the items changed, so it can show the edited copy.
                myAdapter.notifyDataSetChanged();
            }
        }
    }
}
