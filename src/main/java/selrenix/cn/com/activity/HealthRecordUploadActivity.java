/*
 * Lets the user assemble up to four images for one health-record entry and then submit them. The
 * grid is backed by select_paths, which holds image paths or URLs plus an optional trailing
 * "ADD_PIC" placeholder tile, and type decides whether real thumbnails are drawn. Images arrive
 * through activity results (request codes 1120 and 1130) or EventBus events, and each route goes
 * through setSelectData and then rebuilds the adapter. On "完成", new local files are uploaded
 * first, the returned paths are merged with the kept existing ones, and the JSON list is sent as
 * the field chosen by option_id. EventBus registration in onCreate is paired with unregistration
 * in onDestroy.
 */
package selrenix.cn.com.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.activity.ClockDialogActivity;
import selrenix.cn.com.activity.healthycircle.activity.PhotoSelectActivity;
import selrenix.cn.com.activity.healthycircle.bean.ImageMsg;
import selrenix.cn.com.activity.healthycircle.bean.TakePicSuccessEvent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.api.SelreNixInstance;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthRecordUploadActivity extends BaseActivity {
    private RecordAdapter adapter;
    GridView grid_image;
    int option_id;
    String arch_id;
    String  id;
    Friend friend;
    List<String> urls = new ArrayList<>();
    List<String> listurl = new ArrayList<>();
    List<String> listurls = new ArrayList<>();
    TextView text_title;
    /**
     * Builds the launching intent. list and listurl travel as Serializable bundle extras, so
     * callers must pass serializable List implementations such as ArrayList, or the cast fails.
     */
    public static Intent stateIntent(int option_id, String id, String arch_id, List<String> list, List<String> listurl) {
        Intent intent = new Intent();
        intent.putExtra("option_id", option_id);
        intent.putExtra("arch_id", arch_id);
        intent.putExtra("id",id);

        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putSerializable("listurl", (Serializable) listurl);
        intent.putExtras(bundle);
        intent.setClass(SelreNixInstance.C(), HealthRecordUploadActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_upload_iamge);
        // Registers this activity so the ImageEvent and TakePicSuccessEvent handlers below can
        // receive events.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void initListener() {
        // Tapping the placeholder tile opens the source chooser in add mode. Tapping a real image
        // only sets show mode, and opens the preview only when type is 1, because any other type
        // draws every tile as a placeholder.
        grid_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postition, long idd) {
                getPermisson();
                if ("ADD_PIC".equals(select_paths.get(postition))) {
                    skipClockDialogActivity();
                    selectType = SELECT_TYPE_ADD;
                } else {
                    selectType = SELECT_TYPE_SHOW;
                    if (type == 1)
                        skipImgPreviewActivity(selectType);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Both request codes feed initIntent. 1120 returns from the preview and 1130 from the
        // chooser; cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1120:  //图片选择回调

                    initIntent(data);
                    break;
                case 1130:
                    initIntent(data);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Grid model. When fewer than four images are held, the last entry is "ADD_PIC"; add mode
     * depends on this when it drops the last element before appending.
     */
    private List<String> select_paths = new ArrayList<>();

    private int type = 0;
    private String first_frame = "";
    private String selectType = "";

    private static final String SELECT_TYPE_ADD = "select_add";
    private static final String SELECT_TYPE_SHOW = "select_scan";

    String strurl;

    /**
     * Also receives the launching intent from initView. That intent has no "type" or
     * "select_type", so it falls back to type 1 and add mode, and the existing images are appended
     * to the still-empty list.
     */
    private void initIntent(Intent data) {
        if (data != null) {
            // The launching intent carries "listurl"; the preview (SelectImgActivity) hands back "list".
            List<String> list = (List<String>) data.getSerializableExtra(data.hasExtra("listurl") ? "listurl" : "list");
            type = data.getIntExtra("type", -1);
            if (type == -1) {
                type = 1;
            }
            selectType = data.getStringExtra("select_type");
            if (TextUtils.isEmpty(selectType)) {
                selectType = SELECT_TYPE_ADD;
            }
            setSelectData(list);
        } else {
            // With no result data, a lone placeholder tile is appended so the grid still offers a
            // way to add images.
            select_paths.add("ADD_PIC");
            setGridAdapter();
        }
    }

    boolean isupdate =false;
    /**
     * Only type 1 changes the list; any other type just redraws the current list. Add mode
     * replaces the trailing entry with the new items, while show mode (returning from the preview)
     * replaces the whole list. Example: two photos plus "ADD_PIC", one more added, gives three
     * photos, which is under 4, so the placeholder returns and the grid has four tiles.
     */
    private void setSelectData(List<String> list) {
        switch (type) {
            case 1:

                if (SELECT_TYPE_ADD.equals(selectType)) {
                    if (select_paths != null && select_paths.size() > 0) {
                        select_paths.remove(select_paths.size() - 1);
                    }
                } else {
                    select_paths.clear();
                }
                if (list != null && list.size() > 0 && !"".equals(list.get(0))) {


                    select_paths.addAll(list);
                    // The size check counts real images only, because the placeholder was removed
                    // above. Four or more images leave no add tile.
                    if (select_paths != null && select_paths.size() > 0 && select_paths.size() < 4) {
                        select_paths.add("ADD_PIC");
                    }
                } else {
                    // An empty result in show mode means every image was removed in the preview,
                    // so type drops to 0 and the grid shows only the add icon.
                    if (!SELECT_TYPE_ADD.equals(selectType)) {
                        type = 0;
                    }
                    select_paths.add("ADD_PIC");
                }

                break;

        }
        setGridAdapter();
    }

    /**
     * Runs on every grid tap and only asks for the storage permission. The tap handling continues
     * whether or not it is granted.
     */
    private void getPermisson() {

        if (ActivityCompat.checkSelfPermission(HealthRecordUploadActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(HealthRecordUploadActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            Toast.makeText(HealthRecordUploadActivity.this, "给个权限可好？", Toast.LENGTH_SHORT).show();
        }
    }

    private void skipImgPreviewActivity(String select_type) {
        // The preview works on a copy without the placeholder, so it sees only real images. Its
        // edited list comes back under "list" with request code 1120.
        List<String> showList = new ArrayList<>(select_paths);
        if (showList.contains("ADD_PIC")) {
            showList.remove("ADD_PIC");
        }
        Intent intent = new Intent(HealthRecordUploadActivity.this, SelectImgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) showList);
        bundle.putString("select_type", select_type);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1120);
    }

    private void setGridAdapter() {
        // A new adapter is built each time, because RecordAdapter stores the type it was given and
        // later changes to the field would not reach an existing adapter.
        adapter = new RecordAdapter(MyApp.getAppContext(), select_paths, type, grid_image, first_frame);
        grid_image.setAdapter(adapter);
    }

    private void skipClockDialogActivity() {
        Intent intent2 = new Intent(HealthRecordUploadActivity.this, ClockDialogActivity.class);
        List<String> list = new ArrayList<>();
        list.add("拍摄");
        // The empty middle entry sits between the two choices in the chooser's list of texts.
        list.add("");
        list.add("从手机相册选择");
        intent2.putExtra("text", (ArrayList<String>) list);

        intent2.putExtra("type", 1);
        intent2.putExtra("activity_type", 1);
        if(type == 1) {
            intent2.putExtra("select_pic", true);
            intent2.putExtra("select_type",  SELECT_TYPE_ADD);
        }
        // Remaining-slot count passed to the picker. It counts the placeholder too. Example: two
        // photos plus "ADD_PIC" gives 5 - 3 = 2.
        intent2.putExtra(PhotoSelectActivity.IMAGE_NUM, 5 - select_paths.size());
        int postion = -1;
        intent2.putExtra("postion", postion);
        startActivityForResult(intent2, 1130);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        // option_id selects both the page title here and, in sendTodayHealthy, which of the two
        // JSON fields receives the image list (7 or 8).
        option_id=getIntent().getIntExtra("option_id",-1);
        arch_id=getIntent().getStringExtra("arch_id");
        id=getIntent().getStringExtra("id");
        urls = (List<String>) getIntent().getSerializableExtra("list");
        listurl = (List<String>) getIntent().getSerializableExtra("listurl");
        grid_image = (GridView) findViewById(R.id.grid_image);
        setPageRightText("完成");
        if(option_id==7){
            setPageTitleText("微量元素化验单");
        }else  if(option_id==8){
            setPageTitleText("体检报告化验单");
        }
        initIntent(getIntent());
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void onTitleRightTvClick() {
        super.onTitleRightTvClick();
        // A non-empty id means an existing record is being edited. Otherwise every selected image
        // is uploaded as a new file.
        if (!TextUtils.isEmpty(id)) {
            listurls.clear();
            isupdate = false;
            if(select_paths.size()>0) {
                for (String string : select_paths) {
                    // Anything not among the original full URLs, and not the placeholder, is
                    // treated as a newly picked local file to upload.
                    if(!listurl.contains(string)&&!"ADD_PIC".equals(string)) {

                        listurls.add(string);
                        isupdate=true;
                    }
                }
            }
            // Drops the relative entries whose full URL the user removed from the grid. The i--
            // keeps the index on the element that shifted into the removed slot. Example: urls
            // ["/a","/b"] with only the full URL of "/a" still selected leaves ["/a"].
            if(urls.size()>0) {
                for (int i = 0; i < urls.size(); i++) {
                    // Entries in urls are relative, while select_paths holds full URLs. The prefix
                    // is the one HealthRecordActivity put before them (listurl).
                    String url = "https://files.example" + urls.get(i);
                    if(!select_paths.contains(url)){
                        urls.remove(i);
                        i--;
                    }
                }
            }
            // When there are new files, their uploaded paths are appended to urls in the upload
            // callback before sending. Otherwise the trimmed urls are sent as they are.
            if(isupdate){
                uploadPictures(listurls);
            }else{
                sendTodayHealthy(urls);
            }
        }else{
            uploadPictures(select_paths);
        }
    }

    private void uploadPictures(List<String> select_paths) {
        showDialog();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each file becomes its own form part, named with its list index, and is declared as
        // image/png whatever its real format. The placeholder is skipped, so indexes can have a
        // gap.
        for (int i = 0; i < select_paths.size(); i++) {
            if ("ADD_PIC".equals(select_paths.get(i))) {
                continue;
            }
            File file = new File(select_paths.get(i));
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("file=" + i, file.getName(), body);
        }
        MultipartBody mbody = builder.build();
        RetrofitHttp.getInstance().dealPictures(mbody)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(s -> {
                    dismissDialog();
                    // The response is expected to be the list of stored paths, in the same form as
                    // the entries of urls, since the edit branch merges them.
                    List<String> list = (ArrayList<String>) s;

                    // A new record with an empty upload result sends nothing and stays on the
                    // page. An edit with an empty result closes the page without saving.
                    if(TextUtils.isEmpty(id)){
                        if (list != null && list.size() > 0) {
                            sendTodayHealthy(list);
                        }
                    }else{
                        if(list != null && list.size() > 0){
                            urls.addAll(list);
                            sendTodayHealthy(urls);
                        }else{
                            finish();
                        }
                    }



                }, e -> {
                    dismissDialog();
                    System.out.println(e.toString());
                    Log.e("yingzi",e.toString());
                });
    }

    private void sendTodayHealthy(List<String> list) {

        // The list is serialised as a JSON array string. The user, archive and record ids come
        // from the launching extras and the app's stored profile.
        String jsonStr = new Gson().toJson(list);
        RetrofitHttp.getInstance().setAllergicHistory(""+id, MyApp.getMyInfo().getUser_uniq(), arch_id, null,
                option_id == 7 ? jsonStr : null, option_id == 8 ? jsonStr : null)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(s -> {
                    dismissDialog();
                    toast("提交成功");
                    // RESULT_OK tells the caller the record changed, presumably so it can reload.
                    setResult(RESULT_OK);
                    finish();
                }, e -> {
                    dismissDialog();
                    toast(e.getMessage());
                });
    }



    /**
     * Holds its own copy of type, fixed at construction, so setGridAdapter builds a new adapter
     * whenever type changes. data is the same list object as select_paths, not a copy.
     */
    class RecordAdapter extends BaseAdapter {
        private Context context;
        private List<String> data;
        private int type;
        private int number;
        private String firstFrame = "";
        private LayoutInflater inflater;
        private int gridViewH;
        private int imageViewH;
        private GridView mGridView;

        public RecordAdapter(Context context, List<String> data, int type, GridView mGridView,String first_frame) {
            this.context = context;
            this.data = data;
            this.type = type;
            this.mGridView = mGridView;
            this.firstFrame = first_frame;
            this.number = number;
            inflater = LayoutInflater.from(context);
            // The cast requires the grid's parent layout to be a RelativeLayout. Other layout
            // params would throw here.
            gridViewH = ((RelativeLayout.LayoutParams) mGridView.getLayoutParams()).height;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Standard view-holder reuse: a recycled view already carries its Holder in its tag,
            // so the view is inflated and looked up only once.
            Holder holder = null;
            if (view == null) {
                view = inflater.inflate(R.layout.grid_send_iamge, null);
                holder = new Holder();
                holder.image_view = (ImageView) view.findViewById(R.id.image_view);

                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();

            }
            // In type 1, real entries load through Glide from a local path or URL, and only the
            // placeholder gets the upload icon. In any other type, every tile shows the upload
            // icon.
            if (type == 1) {
                if (data.get(position).equals("ADD_PIC")) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qarace_uploadphoto);
                    holder.image_view.setImageBitmap(bitmap);
                } else {
                    Glide.with(context).load(data.get(position)).into(holder.image_view);
                }
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qarace_uploadphoto);
                holder.image_view.setImageBitmap(bitmap);
            }
            return view;
        }

        class Holder {
            private ImageView image_view;

        }
    }



    /**
     * Delivered on the main thread because it changes the grid. The list is applied with type
     * forced to 1 and the current selectType, which the grid tap set to add mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ImageEvent(ImageMsg imageMsg) {

        List<String> list = imageMsg.getList();
        type = 1;
        setSelectData(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TakePicSuccessEvent(TakePicSuccessEvent takePicSuccessEvent) {

        String path = takePicSuccessEvent.getPath();
        List<String> list = new ArrayList<>();
        list.add(path);
        // The event's position value is used as the grid type. Only 1 lets setSelectData add the
        // captured photo; any other value just redraws the current grid.
        type = takePicSuccessEvent.getPostion();
        setSelectData(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from holding on to the finished activity and calling it
        // again.
        EventBus.getDefault().unregister(this);      //解绑事件
    }


}
