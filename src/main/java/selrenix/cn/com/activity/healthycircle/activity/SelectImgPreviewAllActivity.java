/*
 * Previews a list of image paths in a ViewPager, lets the user tick pages up to a maximum, and
 * hands the ticked paths on when done. initData reads the paths, the initially selected indexes,
 * the start page and the limit from the intent. setVpAdapter builds one ImageView per path and
 * seeds preview_map with a "true" or "false" string per index, plus preview_list_temp with the
 * ticked paths. Each tap on the checkbox flips preview_map at the current page, then refreshList
 * brings preview_list_temp in line and setDoneEvent refreshes the done label. Back returns the
 * ticked list as a result; done routes it by activity_type, and editing swaps the current page's
 * path for the edited copy.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.bumptech.glide.Glide;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.bean.ClockSelectPicSuccessEvent;
import selrenix.cn.com.activity.healthycircle.bean.ImageMsg;
import selrenix.cn.com.activity.healthycircle.bean.VideoMsg;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.PushUtils;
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

public class SelectImgPreviewAllActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mBack;
    private ViewPager mPreviewVp;
    private ImageView mPreviewCb;
    private TextView mPreviewTvDone;
    /**
     * Defaults to -1. In the fallback done branch, a value of zero or more posts
     * ClockSelectPicSuccessEvent with the first ticked path instead of opening the send screen.
     */
    private int position = -1;
    private MyAdapter myAdapter;
    private List<String> preview_list = new ArrayList<>();              //原始数据
    private List<String> preview_list_temp = new ArrayList();           //已勾选的图片
    private List<ImageView> image_list = new ArrayList<>();             //为VIewPager添加view
    private List<Integer> indexs_select_from_photo = new ArrayList<>(); //选择界面初始已经选择的视图
    private List<Integer> index_list = new ArrayList<>();               //存放所有的index（tag）
    private HashMap<Integer, String> preview_map = new HashMap<>();     //每个位置的勾选状态
    /**
     * Upper bound on ticks. It comes from the intent and is 9 when the extra is absent.
     */
    private int select_num_max;
    /**
     * Running tick count. It is seeded with the initially selected indexes that fall inside the
     * list and is compared with select_num_max before each new tick.
     */
    private int select_num_count = 0;
    int activity_type;
    /**
     * Page whose tick state the checkbox toggles. Only onPageSelected sets it, so it stays 0 when
     * the pager starts on page 0.
     */
    private int index;
    private int position_select;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagepreview);
        hideTitle();
        // initEvent uses the views from initView and the lists from initData, so both must already
        // have run by this point.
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
        // Registered here and unregistered in onDestroy. While registered, a posted VideoMsg or
        // ImageMsg finishes this screen.
        EventBus.getDefault().register(this);
        mBack = (LinearLayout) findViewById(R.id.back);
        mPreviewCb = (ImageView) findViewById(R.id.cb_preview_pic);
        mPreviewVp = (ViewPager) findViewById(R.id.vp);
        mPreviewTvDone = (TextView) findViewById(R.id.tv_preview_done);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        position = getIntent().getIntExtra("position", -1);
        // Replaces the empty default. If the extra is absent this becomes null, and setVpAdapter
        // then builds no pages.
        preview_list = (List<String>) intent.getSerializableExtra("list");
        indexs_select_from_photo = (List<Integer>) intent.getSerializableExtra("select_index");
        position_select = intent.getIntExtra("position_select", 0);
        activity_type = getIntent().getIntExtra("activity_type", -1);
        select_num_max = intent.getIntExtra(PhotoSelectActivity.IMAGE_NUM, 9);
    }

    private void initEvent() {
        mBack.setOnClickListener(this);
        mPreviewCb.setOnClickListener(this);
        mPreviewTvDone.setOnClickListener(this);
        setVpAdapter();
        setDoneEvent();
    }

    @OnClick(R.id.tv_edit)
    protected void tv_edit(View view) {
        UtilsLog.e("编辑");
        int currentItem = mPreviewVp.getCurrentItem();
        // Edits the file currently shown for the page. The edited copy goes to a new
        // random name in the cache dir, so earlier edits are never overwritten.
        Uri imgUril = Uri.fromFile(new File(preview_list.get(currentItem)));
        mImageFile = new File(getCacheDir(), UUID.randomUUID().toString() + ".jpg");
        UtilsLog.e("imgUril = " + imgUril + "  mImageFile.exists()   = " + mImageFile.exists());
        Intent intent = new Intent(SelectImgPreviewAllActivity.this, IMGEditActivity.class);
        intent.putExtra("IMAGE_URI", imgUril)
                .putExtra("IMAGE_SAVE_PATH", mImageFile);
        startActivityForResult(intent, 1008);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. An edit counts as done when the editor has written the
        // file named in tv_edit, so a cancelled edit that wrote nothing changes nothing.
        if (requestCode == 1008 && mImageFile != null && mImageFile.exists()) {
            int currentItem = mPreviewVp.getCurrentItem();
            String oldPath = preview_list.get(currentItem);
            String newPath = mImageFile.getAbsolutePath();
            preview_list.set(currentItem, newPath);
            // preview_list_temp holds paths, so the edited path must replace the old one there
            // too, or done would still send the unedited file. preview_map is keyed by index and
            // needs no change.
            int i = preview_list_temp.indexOf(oldPath);
            if (i >= 0) {
                preview_list_temp.set(i, newPath);
            }
            Glide.with(SelectImgPreviewAllActivity.this)
                    .load(newPath).into(image_list.get(currentItem));
        }
    }

    //初始化ViewPager的适配器
    private void setVpAdapter() {
        // Only the views are cleared. index_list, preview_map and the ticked list keep growing if
        // this runs again, so it is meant to run once.
        if (image_list != null && image_list.size() > 0) {
            image_list.clear();
        }
        if (preview_list != null && preview_list.size() > 0) {
            for (int i = 0; i < preview_list.size(); i++) {
                String path = preview_list.get(i);
                index_list.add(i);                             //所有index
                if (indexs_select_from_photo != null && indexs_select_from_photo.size() > 0) {
                    // Example: with three paths and select_index [0, 2], preview_map becomes
                    // {0:"true", 1:"false", 2:"true"}, the ticked list becomes [p0, p2] and the
                    // count becomes 2. An index past the end of the list is never reached, so it
                    // is not counted.
                    if (indexs_select_from_photo.contains(i)) {
                        preview_map.put(i, "true");            //指定位置true
                        preview_list_temp.add(path);
                        ++select_num_count;
                    } else {
                        preview_map.put(i, "false");
                    }
                } else {
                    preview_map.put(i, "false");
                }

                ImageView imageView = new ImageView(this);
                // FIT_XY stretches each image to fill the whole page, ignoring its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(param);
                Glide.with(SelectImgPreviewAllActivity.this)
                        .load(path).into(imageView);
                image_list.add(imageView);
            }
        }

        if (image_list != null && image_list.size() > 0) {
            myAdapter = new MyAdapter(image_list);
            mPreviewVp.setAdapter(myAdapter);
            mPreviewVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    String s = preview_map.get(position);
                    // A missing key yields null, which isEmpty accepts, so such a page shows as
                    // unticked.
                    if (!TextUtils.isEmpty(s) && s.equals("true")) {
                        mPreviewCb.setImageResource(R.drawable.floatingbtn_checkmark_checked);
                    } else {
                        mPreviewCb.setImageResource(R.drawable.floatingbtn_checkmark_uncheck);
                    }
                    index = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // Called after the listener is set, so a non-zero start page fires onPageSelected and
        // syncs index and the icon. Starting at page 0 fires nothing, so the icon is synced here.
        mPreviewVp.setCurrentItem(position_select);
        if (position_select == 0 && "true".equals(preview_map.get(0))) {
            mPreviewCb.setImageResource(R.drawable.floatingbtn_checkmark_checked);
        }
    }

    //刷新list
    private void refreshList() {
        // index_list has one entry per path, so when it is empty there is nothing to sync.
        if (index_list.size() != 0) {
            for (int i = 0; i < preview_list.size(); i++) {
                String s = preview_map.get(i);            //按勾选状态同步已选列表
                String path = preview_list.get(i);
                // Every index from 0 to the list size has an entry put by setVpAdapter, so s is
                // not null here. A tap changes one index only, so the loop stops after the first
                // removal.
                if (s.equals("false")) {
                    if (preview_list_temp.contains(path)) {
                        preview_list_temp.remove(path);
                        break;
                    }
                } else {
                    if (!preview_list_temp.contains(path)) {
                        preview_list_temp.add(path);
                    }
                }
            }
        }
        setDoneEvent();
    }

    private void setDoneEvent() {
        // The count in the label is the size of the ticked list, not select_num_count.
        if (preview_list_temp != null && preview_list_temp.size() > 0) {
            mPreviewTvDone.setText("完成" + "(" + preview_list_temp.size() + ")");
            mPreviewTvDone.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            mPreviewTvDone.setText("完成");
            mPreviewTvDone.setTextColor(Color.parseColor("#C7C7CC"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("pre_back_list", (Serializable) preview_list_temp);
                intent.putExtras(bundle);
                // -1 is RESULT_OK. The caller gets the ticked paths under "pre_back_list"; this is
                // the only path that sets a result.
                setResult(-1, intent);
                finish();
                break;
            case R.id.cb_preview_pic:
                // Acts on index, the last page reported by onPageSelected, rather than asking the
                // pager for its current item.
                if (preview_map.get(index).equals("true")) {
                    preview_map.put(index, "false");
                    mPreviewCb.setImageResource(R.drawable.floatingbtn_checkmark_uncheck);
                    // Keeps the count from going below zero.
                    if (select_num_count >= 1) {
                        --select_num_count;
                    }
                } else {
                    // Example: with a maximum of 9 and a count of 9, 9 + 1 > 9, so the toast shows
                    // and nothing changes; refreshList still runs.
                    if (select_num_count + 1 <= select_num_max) {
                        preview_map.put(index, "true");
                        mPreviewCb.setImageResource(R.drawable.floatingbtn_checkmark_checked);
                        ++select_num_count;
                    } else {
                        Toast.makeText(SelectImgPreviewAllActivity.this, "你照片选到最多了你造吗？", Toast.LENGTH_SHORT).show();
                    }
                }
                refreshList();//刷新list
                break;
            case R.id.tv_preview_done:
                // With nothing ticked, a toast shows and the screen stays open.
                if (preview_list_temp != null && preview_list_temp.size() != 0) {//点击完成
                    if (activity_type == 1) {
                        // Posted sticky so that a subscriber that registers later still receives
                        // the ticked paths.
                        EventBus.getDefault().postSticky(new ImageMsg(preview_list_temp, "select_add"));
                        finish();
                    } else if (activity_type == 5) {

                        PushUtils.PushMessage(new MessageModel(101, preview_list_temp));


                    } else if (activity_type == 102) {
                        Map<String, String> mapHead = new HashMap<>();
                        // Only the first ticked path is sent.
                        mapHead.put("head_bg_url", preview_list_temp.get(0));
                        MessageModel messageHeadSelect = new MessageModel();
                        messageHeadSelect.setType(14);
                        messageHeadSelect.setObject(mapHead);
                        PushUtils.PushMessage(messageHeadSelect);
                    } else if (activity_type == 104) {
                        Map<String, String> mapHead = new HashMap<>();
                        mapHead.put("group_icon_url", preview_list_temp.get(0));
                        MessageModel messageHeadSelect = new MessageModel();
                        messageHeadSelect.setType(18);
                        messageHeadSelect.setObject(mapHead);
                        PushUtils.PushMessage(messageHeadSelect);
                    } else {
                        Intent i = new Intent(SelectImgPreviewAllActivity.this, HealthySendActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("post_lists", (Serializable) preview_list_temp);
                        bundle2.putString("from", "chooseablum");
                        bundle2.putString("select_type", "select_add");
                        bundle2.putInt("type", 1);
                        i.putExtras(bundle2);
                        // A start position of zero or more reports the first ticked path through
                        // an event instead of opening the send screen.
                        if (position >= 0) {
                            EventBus.getDefault().post(new ClockSelectPicSuccessEvent(preview_list_temp.get(0), position));
                        } else {
                            startActivity(i);
                        }
                        // Closes the picker screen through its static handle and clears the handle
                        // so it is not finished twice.
                        if (PhotoSelectActivity.getInstance != null) {
                            PhotoSelectActivity.getInstance.finish();
                            PhotoSelectActivity.getInstance = null;
                        }
                        finish();
                    }

                } else {
                    Toast.makeText(this, "啥都没有咋完成啊~", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * Serves the prebuilt ImageViews as pages. instantiateItem adds the view for a position and
     * returns that same view as its key, so isViewFromObject can compare by identity.
     */
    class MyAdapter extends PagerAdapter {
        private List<ImageView> viewList;

        public MyAdapter(List<ImageView> viewList) {
            this.viewList = viewList;
        }

        /**
         * Removes the view for a page and notifies the pager, so getCount drops by one.
         */
        public void delete(int position) {
            viewList.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return viewList.size();//页卡数
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = viewList.get(position);
            container.addView(view);//添加页卡
            return view;// 返回页卡
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            Log.e("yingzi", "setPrimaryItem position is " + position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.e("yingzi", "destroyItem position is " + position);
            ImageView view = null;
            // Guards against positions no longer in the list, for example after delete has shrunk
            // it.
            if (position < viewList.size()) {
                view = viewList.get(position);
            }
            container.removeView(view);
        }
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


    /**
     * Target file for the editor's output. tv_edit sets it and onActivityResult reads it.
     */
    private File mImageFile;

}
