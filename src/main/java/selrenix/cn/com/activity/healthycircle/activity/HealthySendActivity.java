/*
 * A posting screen where the user adds text, up to nine images or one video, and an optional
 * address, then publishes them. The chosen media paths live in select_paths, which the grid
 * adapter shares; an "ADD_PIC" placeholder entry stands for the add tile. On send, images are
 * scaled, uploaded as one multipart form, and the returned URLs are posted. A video is put into
 * object storage with temporary credentials fetched at startup, registered with the server, and
 * then posted. ImageMsg events from the picker and preview screens rewrite the selection, and a
 * successful post broadcasts HealthySendSuccessEvent and closes the screen.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.adapter.SubmitAdapter;
import selrenix.cn.com.activity.healthycircle.bean.AuthBean;
import selrenix.cn.com.activity.healthycircle.bean.HealthySendSuccessEvent;
import selrenix.cn.com.activity.healthycircle.bean.ImageMsg;
import selrenix.cn.com.activity.healthycircle.bean.RecordBean;
import selrenix.cn.com.activity.healthycircle.bean.VideoMsg;
import selrenix.cn.com.activity.healthycircle.present.HealthySendActivityPresent;
import selrenix.cn.com.activity.healthycircle.util.DateUtil;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.BaiduPoiSearchBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.UtilsLog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthySendActivity extends BaseActivity {

    private float TITLE_TEXT_SIZE = 19;

    private String TITLE_TEXT_COLOR = "#4A4A4A";

    private EditText mEtHealthyContent;

    private GridView mGridHealthy;

    private TextView mTvGridNotice;

    private RelativeLayout mRlLocation;

    private TextView mTvAddress;

    private Button mBtnSendHealthy;

    HealthySendActivityPresent healthySendActivityPresent = new HealthySendActivityPresent();

    /**
     * Media mode: 1 means images, 2 means a video, and 0 means nothing chosen. setSelectData falls
     * back to 0 when a pick comes back empty.
     */
    private int type = 0;

    private SubmitAdapter adapter;

    /**
     * Stays null until the thread started in initOSSClient assigns it. uploadData returns without
     * doing anything while it is null.
     */
    private OSS oss;

    /**
     * Written by uploadData before the put. snycRecord reads it after the upload succeeds to build
     * the stored object's URLs.
     */
    private String objectKey;

    /**
     * "select_add" makes setSelectData append a new pick to the current images, and any other
     * value makes it replace them. The grid click and the album intent set it.
     */
    private String selectType;

    /**
     * Set only from a camera intent with type 2, and passed to the adapter with the video path.
     */
    private String first_frame = "";

    /**
     * Empty until a place is picked in the location screen, and sent as "address" in the post
     * body.
     */
    private String address = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_healthy);

        // Registered before init so that ImageMsg and VideoMsg events can arrive while this screen
        // lives. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // init finds the views before it fills data, because noticeShow and setSelectData use
        // mTvGridNotice and mGridHealthy.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 101 is the request code used by the location row's click. The chosen place comes
            // back as a serialized BaiduPoiSearchBean.
            if (requestCode == 101) {
                BaiduPoiSearchBean baiduPoiSearchBean = (BaiduPoiSearchBean) data.getSerializableExtra("baiduPoiSearchBean");
                address = baiduPoiSearchBean.getAddr();
                mTvAddress.setText(address);
            }
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * 初始化
     */
    private void init() {
        my_initView();
        my_initData();
        my_initEvent();
    }

    /**
     * 事件绑定
     */
    private void my_initEvent() {

        mRlLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(HealthySendActivity.this, NearLocationActivity.class);
                startActivityForResult(intent, 101);
            }
        });

        mBtnSendHealthy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String et_healthyContent = mEtHealthyContent.getText().toString();

                // The list usually ends with the "ADD_PIC" placeholder, so a size above 1 means at
                // least one real image. For example, [a, ADD_PIC] has size 2 and is uploaded,
                // while [ADD_PIC] alone falls through to the toast.
                if (type == 1 && select_paths.size() > 1) {

                    // The scaled list may still hold the placeholder, but uploadPictures skips any
                    // "ADD_PIC" entry.
                    List<String> zipList = healthySendActivityPresent.scaleImg(select_paths);

                    uploadPictures(zipList);

                } else if (type == 2 && select_paths.size() > 0) {

                    // In video mode, setSelectData keeps exactly one entry, the video path, at
                    // index 0.
                    uploadData(select_paths.get(0));

                } else {

                    Toast.makeText(HealthySendActivity.this, "图片视频都没有，还想发布~", Toast.LENGTH_SHORT).show();

                }
            }
        });

        mGridHealthy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                //权限检测
                getPermisson();

                // The placeholder tile opens the shoot-or-album chooser in append mode. Any other
                // tile opens the matching preview, where items can be deleted.
                if ("ADD_PIC".equals(select_paths.get(position))){

                    skipClockDialogActivity();

                    selectType = "select_add";

                }else{

                    selectType = "select_scan";
                    if (type == 1) {
                        //图片浏览切换删除
                        skipImgPreviewActivity("select_scan", position);

                    }else if (type == 2) {
                        //视频浏览切换删除
                        skipVideoPreviewActivity("select_scan");

                    }
                }
            }
        });
    }

    /**
     * 设置布局
     */
    private void my_initView() {

        setPageTitleText("发表文字");

        mEtHealthyContent = (EditText) findViewById(R.id.et_healthy_content);
        mGridHealthy = (GridView) findViewById(R.id.grid_healthy);
        mTvGridNotice = (TextView) findViewById(R.id.tv_grid_notice);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mRlLocation = (RelativeLayout) findViewById(R.id.rl_location);
        mBtnSendHealthy = (Button) findViewById(R.id.btn_send_healthy);
    }

    /**
     * 数据初始化
     */
    private void my_initData() {

        // The order matters. initIntent fills select_paths, noticeShow reads its size, and getAuth
        // starts the credential fetch in the background.
        initIntent(getIntent());
        noticeShow();
        getAuth();
    }

    private void initIntent(Intent intent) {
        if (intent != null) {
            String from = intent.getStringExtra("from");
            // A camera result carries one path. For a video (type 2) it also carries the first
            // frame shown on the grid tile.
            if (!TextUtils.isEmpty(from) && "camera".equals(from)) {

                String path = intent.getStringExtra("path");
                type = intent.getIntExtra("type", 0);

                List<String> piclist = new ArrayList<>();
                piclist.add(path);

                if(type == 2) {
                    first_frame = intent.getStringExtra("first_frame");
                }

                setSelectData(piclist);

            } else if (!TextUtils.isEmpty(from) && "chooseablum".equals(from)) {

                type = intent.getIntExtra("type", 0);
                selectType = intent.getStringExtra("select_type");

                // Album results arrive as a serialized list of paths, and selectType from the
                // intent decides whether they append or replace.
                List<String> paths = (List<String>) intent.getSerializableExtra("post_lists");
                setSelectData(paths);

            } else {

                select_paths.add("ADD_PIC");

            }
        }
    }

    /**
     * Shared with SubmitAdapter, so the grid reflects changes once the adapter is rebuilt. Images
     * are followed by "ADD_PIC" while there are fewer than nine, and a video is held alone at
     * index 0.
     */
    private List<String> select_paths = new ArrayList<>();

    /**
     * 提示语言显示
     */
    private void noticeShow() {

        // The notice shows only when type is 1 and the list holds a single entry. It runs only
        // from my_initData, so it reflects the state right after the intent.
        if (select_paths.size() == 1 && type == 1) {
            mTvGridNotice.setVisibility(View.VISIBLE);
        } else {
            mTvGridNotice.setVisibility(View.GONE);
        }
    }

    /**
     * 数据填充
     */
    private void setGridAdapter() {

        // A new adapter is built on every call so that it picks up the current type and
        // first_frame along with the shared list.
        adapter = new SubmitAdapter(MyApp.getAppContext(), select_paths, type, mGridHealthy,first_frame);
        mGridHealthy.setAdapter(adapter);
    }


    /**
     * 动态权限检测
     */
    private void getPermisson() {

        // Asks for storage write permission under request code 1 and shows a hint, then returns.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            Toast.makeText(this, "给个权限可好？", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * 跳转到拍摄和相册选择
     */
    private void skipClockDialogActivity() {

        Intent intent = new Intent(this, ClockDialogActivity.class);
        ArrayList<String> values = new ArrayList<>();
        values.add("拍摄");
        // The middle label is empty, so the chooser receives three entries: shoot, blank, and
        // album.
        values.add("");
        values.add("从手机相册选择");

        intent.putExtra("text", values);
        intent.putExtra("activity_type", 4);
        intent.putExtra("type", 1);

        if (type == 1) {
            intent.putExtra("select_pic", true);
            intent.putExtra("select_type", "select_add");
        }
        // This is how many more images may be picked. With three images plus the placeholder, the
        // size is 4 and the value is 10 - 4 = 6, so at most nine images in total. With only the
        // placeholder, it is 9.
        intent.putExtra(PhotoSelectActivity.IMAGE_NUM,10 - select_paths.size());
        intent.putExtra("postion", -1);
        startActivityForResult(intent, 1022);
    }

    private void skipImgPreviewActivity(String select_type, int select_position) {

        // The preview works on a copy, so removing the placeholder here leaves select_paths
        // unchanged.
        List<String> picList = new ArrayList<>(select_paths);
        if (picList.contains("ADD_PIC"))
            picList.remove("ADD_PIC");

        Intent intent = new Intent(this, SelectImgScanDelActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) picList);
        bundle.putString("select_type", select_type);
        bundle.putInt("select_position", select_position);

        intent.putExtras(bundle);
        startActivity(intent);

    }

    private void skipVideoPreviewActivity(String select_type) {

        Intent intent = new Intent(this, SelectVideoScanDelActivity.class);
        intent.putExtra("videopath", select_paths.get(0));
        intent.putExtra("select_type", select_type);
        startActivity(intent);

    }

    /**
     * 数据填充与状态切换
     */
    private void setSelectData(List<String> list) {

        // Type 0 changes nothing in the list, but the adapter is still rebuilt below.
        switch (type) {
            case 1:
                // In append mode, the last entry (the placeholder) is dropped before the new paths
                // go in. For example, [a, b, ADD_PIC] plus [c] gives [a, b, c, ADD_PIC].
                if ("select_add".equals(selectType)) {
                    if (select_paths != null && select_paths.size() > 0)
                        select_paths.remove(select_paths.size() - 1);

                } else {

                    select_paths.clear();
                }
                // A list whose first path is the empty string counts as no selection.
                if (list != null && list.size() > 0 && !"".equals(list.get(0))) {

                    select_paths.addAll(list);
                    // The placeholder is re-added only below nine entries. Eight images get the
                    // add tile, and nine do not.
                    if (select_paths != null && select_paths.size() > 0 && select_paths.size() < 9)
                        select_paths.add("ADD_PIC");

                } else {
                    // An empty pick in append mode keeps image mode and restores the add tile. In
                    // replace mode it resets to no media.
                    if (!"select_add".equals(selectType)) {
                        type = 0;
                    }
                    select_paths.add("ADD_PIC");
                }

                break;
            case 2:

                // A video always replaces the selection, and only the first path of the list is
                // kept.
                select_paths.clear();
                if (list != null && list.size() > 0 && !"".equals(list.get(0))) {

                    select_paths.add(list.get(0));

                } else {

                    type = 0;
                    select_paths.add("ADD_PIC");

                }
                break;
        }
        setGridAdapter();

    }

    /**
     * 获取阿里云Token和id
     */
    private void getAuth() {

        // Fetches temporary storage credentials. On failure the error is only printed and oss
        // stays null, so a later video send returns without uploading.
        RetrofitHttp.getInstance().getAuth()
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe((data) -> {

                    Log.e("ws", "getAuth success");

                    AuthBean authBean = (AuthBean) data;
                    String keyID = authBean.getAccessKeyId();
                    String keySecret = authBean.getAccessKeySecret();
                    String Token = authBean.getSecurityToken();

                    // The arguments are passed as secret, id, token to match initOSSClient's
                    // parameter order.
                    initOSSClient(keySecret, keyID, Token);


                }, (throwable) -> {
                    System.out.println(throwable.toString());

                });
    }

    private void initOSSClient(String accessKeySecret, String accessKeyId, String securityToken) {
        // The credential provider takes id, secret, token, which is a different order from this
        // method's parameters.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000);   // 连接超时15秒
        conf.setSocketTimeout(15000);      // socket超时15秒
        conf.setMaxConcurrentRequest(5);           // 最大并发请求数5个
        conf.setMaxErrorRetry(2);                  // 失败后最大重试次数2次
        // The client is created on a separate thread, so oss becomes non-null only after that
        // thread runs. A send before then finds it null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                oss = new OSSClient(getApplicationContext(), ossEndpoint(), credentialProvider, conf);
            }
        }).start();
    }

    /** The object store's address: a setting, the server's address ("api.url"), where the bucket is served by path. */
    private static String ossEndpoint() {
        // The server address comes from the system property named by RetrofitHttp, with a local
        // default when it is unset.
        String url = System.getProperty(RetrofitHttp.API_URL_PROPERTY, "http://127.0.0.1:8090/");
        // One trailing slash is trimmed so that callers can append "/media-bucket/…" without
        // doubling it.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * 异步上传文件
     *
     * @param upFilePath The upload file path.
     */
    private void uploadData(String upFilePath) {

        // The object key is "video" plus the formatted current time plus ".mp4", and snycRecord
        // reuses it.
        String dateTime = DateUtil.dateTimeFormat(new Date());
        String postfix = ".mp4";
        objectKey = "video" + dateTime + postfix;//文件名称，包括后缀名

        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest("media-bucket", objectKey, upFilePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                // Progress is only logged, not shown in the UI.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // Returning here comes before showDialog, so a missing client leaves no dialog open and
        // shows no message.
        if (oss == null)
            return;

        showDialog();//显示dialog
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                // The stored video is registered with the server, which continues to the post. The
                // dialog stays up through that chain.
                snycRecord();

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常如网络异常等。
                    clientExcepion.printStackTrace();
                }
                // A service exception carries the server's error code and request ids, which are
                // logged field by field.
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }

                // The client calls back on its own thread: the dialog and the toast need the main one.
                runOnUiThread(() -> {
                    dismissDialog();
                    Toast.makeText(MyApp.getAppContext(),"同步视频失败！",Toast.LENGTH_SHORT).show();
                });
            }
        });
    }


    private void uploadPictures(List<String> zipList) {

        // Each real image becomes a part named "file=" plus its index in the list, sent as
        // image/png. For example, [x, y, ADD_PIC] gives parts "file=0" and "file=1".
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < zipList.size(); i++) {
            if (!"ADD_PIC".equals(zipList.get(i))) {
                File file = new File(zipList.get(i));
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                builder.addFormDataPart("file=" + i, file.getName(), requestBody);
            }
        }

        MultipartBody multipartBody = builder.build();

        showDialog();

        RetrofitHttp.getInstance().dealPictures(multipartBody)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe((data) -> {

                    UtilsLog.e(GsonUtils.getInstance().toJson(data));


                    // The server replies with the uploaded image URLs. An empty or null list sends
                    // no post.
                    List<String> OssImgPath = (ArrayList<String>) data;
                    if (OssImgPath != null && OssImgPath.size() > 0) {

                        // Post type 0 is used for images.
                        sendTodayHealthy(0, OssImgPath, mEtHealthyContent.getText().toString());

                    }

                }, (throwable) -> {
                    dismissDialog();
                    UtilsLog.e(GsonUtils.getInstance().toJson(throwable), throwable);
                    System.out.println(throwable.toString());
                    Log.e("HealthySend", throwable.toString());
                    Toast.makeText(MyApp.getAppContext(),"发表失败！",Toast.LENGTH_SHORT).show();

                });
    }

    private void snycRecord() {

        // The stored object's URL is endpoint + "/media-bucket/" + objectKey. The cover URL adds a
        // processing query that asks for a jpg snapshot of the video.
        String oss_url = ossEndpoint() + "/media-bucket/" + objectKey;
        String oss_cover_url = ossEndpoint() + "/media-bucket/" + objectKey + "?x-oss-process=video/snapshot,t_500,f_jpg,m_fast";

        RetrofitHttp.getInstance().record(MyApp.getMyInfo().getUser_uniq(), oss_url, oss_cover_url)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe((data) -> {

                    RecordBean recordBean = (RecordBean) data;
                    String oss_c_url = recordBean.getOss_cover_url();
                    String ossurl = recordBean.getOss_url();
                    String user_uniq = recordBean.getUser_uniq();

                    Log.e("ws", "record success oss_cover_url is " + oss_c_url + ",oss_url is " + ossurl + ",user_uniq is " + user_uniq);

                    // The post uses the URL returned by the record call, not the one built locally
                    // above.
                    List<String> upload_file= new ArrayList<>();
                    upload_file.add(ossurl);

                    // Post type 1 is used for a video. The type parameter of sendTodayHealthy
                    // shadows the field.
                    sendTodayHealthy(1, upload_file, mEtHealthyContent.getText().toString());

                }, (throwable) -> {
                    dismissDialog();
                    System.out.println(throwable.toString());
                    Toast.makeText(MyApp.getAppContext(),"发表失败！",Toast.LENGTH_SHORT).show();

                });
    }

    /**
     * Builds the JSON post body: type, user id, the file URL array, text, address, and
     * video_thumb.
     */
    private void sendTodayHealthy(int type, List<String> upload_file, String content) {

        org.json.JSONObject jsonObject = new org.json.JSONObject();
        org.json.JSONArray jsonArray = new org.json.JSONArray();
        if (upload_file != null && upload_file.size() > 0)
            for (String obj : upload_file) {
                jsonArray.put(obj);
            }

        try {
            jsonObject.put("type", type);
            jsonObject.put("user_id", MyApp.getMyInfo().getUser_uniq());
            jsonObject.put("upload_file", jsonArray);
            jsonObject.put("content", content);
            jsonObject.put("address",address);
            // org.json's put with a null value removes the key, so the body carries no video_thumb
            // field.
            jsonObject.put("video_thumb", null);

            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json;charset=UTF-8"),
                    jsonObject.toString());

            RetrofitHttp.getInstance().setTodayHealthCircle(requestBody)
                    .compose(RetrofitHandler.handleResponseT())
                    .compose(RetrofitHandler.ioTransformer)
                    .subscribe((data) -> {

                        // Subscribers are told of a successful post with code "2" before this
                        // screen closes.
                        EventBus.getDefault().post(new HealthySendSuccessEvent("2"));

                        HealthySendActivity.this.finish();

                    }, (throwable) -> {

                        System.out.println(throwable.toString());
                        Toast.makeText(MyApp.getAppContext(),"发表失败！",Toast.LENGTH_SHORT).show();

                    });

        } catch (Exception e) {

            Toast.makeText(MyApp.getAppContext(),"发表失败！",Toast.LENGTH_SHORT).show();

        } finally {

            // The finally block runs as soon as subscribe returns, so the dialog closes without
            // waiting for the server's reply.
            dismissDialog();

        }

    }


    /**
     * eventbus接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(VideoMsg videoMsg) {

        // Any VideoMsg closes this screen.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ImageEvent(ImageMsg imageMsg) {

        if (imageMsg != null) {

            // Every ImageMsg switches to image mode before the paths are applied.
            type = 1;
            List<String> paths = imageMsg.getList();
            String msgType = imageMsg.getSelectType();

            switch (msgType) {
                case "HealthySendActivity_ImageEvent":
                    // Whether these paths append or replace depends on the selectType field last
                    // set by the grid click or the intent.
                    setSelectData(paths);
                    break;
                case "SelectImgScanDelActivity_delete":
                    setSelectData(paths);
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus holds no reference to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

}
