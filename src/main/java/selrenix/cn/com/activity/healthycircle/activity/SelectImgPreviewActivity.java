/*
 * Pages through images passed as the "list" extra and lets the user toggle each one in the shared
 * selection AbImageUtil.selectImageMap, keyed by path. The user can also open an image in
 * IMGEditActivity for editing. Edited files are recorded in AbImageUtil.cutmageMap under the
 * original path, and whenever a path is needed for editing or output, the edited path replaces the
 * original. On done, the chosen paths go to a destination chosen by the "activity_type" extra: an
 * EventBus event, a pushed MessageModel, or HealthySendActivity. This screen and any
 * PhotoSelectActivity instance then close.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.adapter.SelectImgPreviewActivityAdapter;
import selrenix.cn.com.activity.healthycircle.bean.ClockSelectPicSuccessEvent;
import selrenix.cn.com.activity.healthycircle.bean.ImageMsg;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.photo.ImageItem;
import selrenix.cn.com.util.AbImageUtil;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.kareluo.imaging.IMGEditActivity;

import org.greenrobot.eventbus.EventBus;

public class SelectImgPreviewActivity extends BaseActivity {

  @BindView(R.id.back)
  protected LinearLayout mBack;
  @BindView(R.id.cb_preview_pic)
  protected ImageView mPreviewCb;
  @BindView(R.id.vp)
  protected ViewPager mPreviewVp;
  @BindView(R.id.tv_preview_done)
  protected TextView mPreviewTvDone;
  /**
   * Output file of the edit in progress. It is saved in onSaveInstanceState, so onActivityResult
   * can still check it after the activity is recreated.
   */
  private File mImageFile;

  /**
   * Taken from the "position" extra, with -1 when absent. It is only forwarded in
   * ClockSelectPicSuccessEvent and never moves the pager.
   */
  protected int posiition = -1;

  private List<ImageItem> image_list = new ArrayList<>();//传过来的预览数据

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      mImageFile = (File) savedInstanceState.getSerializable("mImageFile");
    }
    setContentView(R.layout.activity_imagepreview);
    hideTitle();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable("mImageFile", mImageFile);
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
  protected void initListener() {

  }

  @Override
  protected void initView() {

  }

  @Override protected void initData() {
    final Intent intent = getIntent();
    // This is null if the extra is missing; setVpAdapter then does nothing.
    image_list = (List<ImageItem>) intent.getSerializableExtra("list");
    posiition = intent.getIntExtra("position", -1);
    setVpAdapter();
    setDoneEvent();
  }

  private SelectImgPreviewActivityAdapter myAdapter;

  /**
   * 设置预览数据
   */
  private void setVpAdapter() {
    // A null or empty list leaves the pager without an adapter and the check icon as the layout
    // defines it.
    if (image_list != null && image_list.size() > 0) {
      myAdapter = new SelectImgPreviewActivityAdapter(image_list, this);
      mPreviewVp.setAdapter(myAdapter);
      mPreviewVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override public void onPageSelected(int position) {
          ImageItem imageItem = image_list.get(position);
          // The icon shows checked exactly when this page's path is a key in selectImageMap.
          if (AbImageUtil.selectImageMap.get(imageItem.path) != null) {
            mPreviewCb.setImageResource(R.drawable.floatingbtn_checkmark_checked);
          } else {
            mPreviewCb.setImageResource(R.drawable.floatingbtn_checkmark_uncheck);

          }
        }

        @Override public void onPageScrollStateChanged(int state) {

        }
      });
      // onPageSelected does not fire for the page shown when the adapter is first set. The pager's
      // current item is never moved here, so this sets the icon for page 0.
      if (AbImageUtil.selectImageMap.get(image_list.get(mPreviewVp.getCurrentItem()).path) != null) {
        mPreviewCb.setImageResource(R.drawable.floatingbtn_checkmark_checked);
      } else {
        mPreviewCb.setImageResource(R.drawable.floatingbtn_checkmark_uncheck);
      }
    }
  }

  /**
   * 设置完成按钮状态
   */
  private void setDoneEvent() {
    // For example, with 3 selected images the label reads "完成(3)" in white; with none, it reads
    // "完成" in grey.
    if (AbImageUtil.selectImageMap != null && AbImageUtil.selectImageMap.size() > 0) {
      mPreviewTvDone.setText("完成(" + AbImageUtil.selectImageMap.size() + ")");
      mPreviewTvDone.setTextColor(Color.parseColor("#FFFFFF"));
    } else {
      mPreviewTvDone.setText("完成");
      mPreviewTvDone.setTextColor(Color.parseColor("#C7C7CC"));
    }
  }

  @Override
  protected void otherViewClick(View v) {

  }

  @Override
  protected BasePresenter loadPresenter() {
    return null;
  }

  @OnClick(R.id.back) protected void back(View view) {
    finish();
  }


  @OnClick(R.id.tv_edit) protected void tv_edit(View view) {
    UtilsLog.e("编辑");
    int currentItem = mPreviewVp.getCurrentItem();
    // If this image was already edited, editing starts from the edited file, so repeated edits
    // build on each other.
    String path = image_list.get(currentItem).path;
    ImageItem abImageItem = AbImageUtil.cutmageMap.get(path);
    if(abImageItem!=null&&!StringUtils.isEmpty(abImageItem.path_shear_uri)){
      path = abImageItem.path_shear_uri;
    }
    Uri imgUril = Uri.fromFile(new File(path));
    // 初始化目标图像输出路径
    mImageFile = new File(getCacheDir(), UUID.randomUUID().toString() + ".jpg");
    UtilsLog.e("imgUril = " + imgUril + "  mImageFile.exists()   = " + mImageFile.exists());
    Intent shearIntent = new Intent(SelectImgPreviewActivity.this, IMGEditActivity.class);
    shearIntent.putExtra("IMAGE_URI", imgUril).putExtra("IMAGE_SAVE_PATH", mImageFile.getAbsolutePath());
    // Request code 1008 is matched in onActivityResult.
    startActivityForResult(shearIntent, 1008);
  }


  @OnClick(R.id.cb_preview_pic) protected void cb_preview_pic(View view) {//选择预览图片
    UtilsLog.e("选择预览图片");
    ImageItem imgItem = image_list.get(mPreviewVp.getCurrentItem());
    String path = imgItem.path;
    ImageItem imageItem = AbImageUtil.selectImageMap.get(path);
    // If the current path is already selected it is removed, otherwise the current item is added,
    // so each tap flips the state.
    if (imageItem != null && path.equals(imageItem.path)) {
      mPreviewCb.setImageResource(R.drawable.floatingbtn_checkmark_uncheck);
      AbImageUtil.selectImageMap.remove(path);
    } else {
      mPreviewCb.setImageResource(R.drawable.floatingbtn_checkmark_checked);
      AbImageUtil.selectImageMap.put(path, imgItem);
    }
    setDoneEvent();//修改完成按钮状态
  }



  @OnClick(R.id.tv_preview_done) protected void tv_preview_done(View view) {//完成
    UtilsLog.e("");
    // Nothing can be output with an empty selection, so the screen stays open.
    if (AbImageUtil.selectImageMap.size() == 0) {
      Toast.makeText(this, "啥都没有咋完成啊~", Toast.LENGTH_SHORT).show();
      return;
    }
    ArrayList<String> post_lists = new ArrayList<>();
    // The order of post_lists follows selectImageMap's iteration order, and edited paths replace
    // originals as in tv_edit.
    for (ImageItem dd : AbImageUtil.selectImageMap.values()) {
      String path = dd.path;
      ImageItem abImageItem = AbImageUtil.cutmageMap.get(path);
      if(abImageItem!=null&&!StringUtils.isEmpty(abImageItem.path_shear_uri)){
        path = abImageItem.path_shear_uri;
      }
      post_lists.add( path);
    }

    // When the extra is absent, the value -1 matches no branch and falls through to opening
    // HealthySendActivity.
    int activity_type = getIntent().getIntExtra("activity_type",-1);
    if (activity_type==1){//打卡
      // Types 1, 102 and 104 send only the first path. post_lists has at least one entry here
      // because the empty case returned above.
      EventBus.getDefault().post(new ClockSelectPicSuccessEvent(post_lists.get(0),posiition));
    }else if (activity_type==4){//动态
      // A sticky post is kept by EventBus, so a subscriber that registers later still receives it.
      EventBus.getDefault().postSticky(new ImageMsg(post_lists, "HealthySendActivity_ImageEvent"));
    }else if (activity_type==5){
      PushUtils.PushMessage(new MessageModel(101, post_lists));
    }else if (activity_type==6){
      Map<String,Object> bun = new HashMap<>();
      String expert_img_type = getIntent().getStringExtra("expert_img_type");
      bun.put("expert_img_type",expert_img_type);
      bun.put("images",post_lists);
      PushUtils.PushMessage(new MessageModel(113, bun));
    } else if (activity_type==102) {// 更换背景封面
      Map<String,Object> bun = new HashMap<>();
      bun.put("head_bg_url",post_lists.get(0));
      MessageModel friend_circle_msg=new MessageModel();
      friend_circle_msg.setType(14);
      friend_circle_msg.setObject(bun);
      PushUtils.PushMessage(friend_circle_msg);
    }else if(activity_type==104){
      Map<String,Object> bun = new HashMap<>();
      bun.put("group_icon_url",post_lists.get(0));
      MessageModel model=new MessageModel();
      model.setType(18);
      model.setObject(bun);
      PushUtils.PushMessage(model);
    }else{
      Intent intent = new Intent(SelectImgPreviewActivity.this, HealthySendActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("post_lists", post_lists);
      bundle.putString("from", "chooseablum");
      bundle.putString("select_type", "select_add");
      bundle.putInt("type", 1);
      intent.putExtras(bundle);
      startActivity(intent);
    }

    // Clears the static reference after finishing it, so both the picker and this preview close
    // together.
    if (PhotoSelectActivity.getInstance != null) {
      PhotoSelectActivity.getInstance.finish();
      PhotoSelectActivity.getInstance = null;
    }
    finish();
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    //图片裁剪完成后返回
    if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
      // 记录裁剪后的图片路径
      if (mImageFile.exists() && mImageFile.length() > 100) {
        // Reached only for request 1008 with RESULT_OK and an output file over 100 bytes. The
        // current page is taken to be the one that was edited.
        int currentItem = mPreviewVp.getCurrentItem();
        ImageItem imageItem = image_list.get(currentItem);
        imageItem.path_shear_uri = mImageFile.getAbsolutePath();
        // Keyed by the original path, so lookups by ImageItem.path in tv_edit and tv_preview_done
        // find the edited file. The adapter is then told to redraw.
        AbImageUtil.cutmageMap.put(imageItem.path,imageItem);
        myAdapter.notifyDataSetChanged();
      }
    }
  }
}
