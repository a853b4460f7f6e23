/*
 * Lets the user choose a group avatar and a name, then submits both to create a group. Tapping the
 * avatar opens a bottom dialog. A camera (1002) or album (1007) result that reaches
 * onActivityResult goes on to the system crop activity. That activity writes a 500 by 500 square
 * into crop.jpg (1009); the result is shown, then uploaded. The upload's response string is stored
 * in imageUrl, which submit passes with the typed name to GroupNameCreateFramentPresent, so it is
 * still null if submit comes before an upload succeeds.
 */
package selrenix.cn.com.activity.group.frament;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.present.GroupNameCreateFramentPresent;
import selrenix.cn.com.fragment.BaseFragment;
import selrenix.cn.com.photo.ImagePicker;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.CameraUtil;
import selrenix.cn.com.view.customview.CircleImageView;
import selrenix.cn.com.view.customview.ClearEditText;
import selrenix.cn.com.view.customview.CommonBottomDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.schedulers.Schedulers;

/**
 * 创建群
 */
public class GroupNameCreateFrament extends BaseFragment {
    /**
     * Address of the uploaded avatar; null until an upload in uploadImage reports success.
     */
    String imageUrl;

    @BindView(R.id.group_image)//头像
            CircleImageView group_image;
    @BindView(R.id.edit_name)//群名称
            ClearEditText edit_name;
    @BindView(R.id.bt_submit)//提交
            Button bt_submit;

    @Override
    protected void init() {
        setLayoutId(R.layout.group_name_create_frament);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        //提交
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read at click time, while imageUrl is whatever the last finished
                // upload stored.
                GroupNameCreateFramentPresent.Submission(GroupNameCreateFrament.this,imageUrl, edit_name.getText().toString());
            }
        });
        //头像
        group_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog();
            }
        });
    }

    Bitmap photo;
    /**
     * Sends the image at cropImageUri as a multipart part named file, declared as image/png. On
     * success the response's string form replaces imageUrl; errors are only printed and leave
     * imageUrl as it was.
     */
    public void uploadImage() {

        File file = null;
        try {
            // cropImageUri comes from Uri.fromFile, so it is a file URI that converts straight to
            // a java.net.URI and then to a File.
            file = new File(new URI(cropImageUri.toString()));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // 创建 RequestBody，用于封装 构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);

        // MultipartBody.Part  和后端约定好Key，这里的partName是用file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        //执行请求
        RetrofitHttp.getInstance().dealPicture(body)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribeOn(Schedulers.io())
                .subscribe(r -> {
                    imageUrl=r.toString();
                }, throwable -> {
                    System.out.println(throwable.toString());
                });


    }
    public static final int EDITDITEX_INFOMATION_CORD = 3101;
    /**
     * Moves the pick, crop and upload chain on by request code; results other than RESULT_OK, such
     * as a cancelled camera or crop, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These must match the codes used when starting each activity: 1002 in takePicture, 1009
        // in startPhotoZoom and 1007 in showdialog.
        final int TAKE_PHOTO = 1002; //启动本地相机
        final int CROP_PHOTO = 1009; //裁剪图片
        final int IMAGE_PICKER = 1007;//选择图片返回
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO:
                    // The camera wrote to the file whose URI takePicture kept, so that URI, not
                    // the intent data, is what gets cropped.
                    if (imageUriFromCamera != null) {

                        startPhotoZoom(imageUriFromCamera);//跳裁剪图片
                    }
                    break;
                case CROP_PHOTO:
                    // With return-data false the crop is written to cropImageUri, so the bitmap is
                    // read from that URI rather than from data.
                    if (null != data) {
                        try {

                            photo = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(cropImageUri));
                            group_image.setImageBitmap(photo);

                            uploadImage();//上传图片
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case IMAGE_PICKER: //选择图片返回
                    startPhotoZoom(data.getData());
                    break;
            }

        }
    }

    public Uri imageUriFromCamera;
    public Uri cropImageUri;

    /**
     * Points cropImageUri at an empty crop.jpg in the external cache and launches the crop
     * activity on image with result code 1009.
     */
    public void startPhotoZoom(Uri image) {
        File file = new File(getActivity().getExternalCacheDir(), "crop.jpg");
        try {
            // Deleting and recreating the file gives every crop a fresh empty file at the same
            // path.
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cropImageUri = Uri.fromFile(file);

        Intent intent = new Intent("com.android.camera.action.CROP");//生成一个新的intent对象
        intent.setDataAndType(image, "image/*");

        // From Android 7.0 the crop activity needs an explicit read grant on the source URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//7.0取消访问本地文件权限检测

        // The extras ask for a square selection (aspectX and aspectY both 1), scaled to 500 by 500
        // and written as JPEG to cropImageUri instead of being returned in the result intent.
        intent.putExtra("crop", "true");
        //发送的数据
        intent.putExtra("scale", true);
        //发送数据的长宽值
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //输出数据是的长宽
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        //是否将数据保存在output里
        intent.putExtra("return-data", false);
        intent.putExtra("output", cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);//不用人脸识别

        startActivityForResult(intent, 1009);//裁剪图片
    }

    /**
     * 显示选择照片的弹框
     */
    private void showdialog() {

        // Menu one takes a photo, and menu two opens the album with code 1007 through the host
        // activity; each then closes the dialog, while the third menu does nothing.
        CommonBottomDialog dialog = new CommonBottomDialog(getActivity()) {
            @Override
            public void onMenuOne() {
                //拍照
                takePicture();
                dismiss();
            }

            @Override
            public void onMenuTwo() {
                //从相册选择
                GroupNameCreateFrament.this.getActivity().startActivityForResult(CameraUtil.openAlbum(), 1007);
                dismiss();
            }

            @Override
            public void onMenuThere() {

            }

            @Override
            public void onCancel() {
                dismiss();
            }
        };

        dialog.setMenuOneText("拍照");
        dialog.setMenuTwoText(getActivity().getString(R.string.album));
        dialog.setCanelText(getActivity().getString(R.string.cancel));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * 拍照
     */
    private void takePicture() {
        // Above Jelly Bean both storage and camera permissions must already be granted; if either
        // is missing it requests both with code 2 and takes no picture, so the user has to tap
        // again.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && checkPermission(Manifest.permission.CAMERA)) {
                imageUriFromCamera = ImagePicker.getInstance().takePicture(getActivity(), 1002, createImagePathFile(getActivity()));
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
            }
        } else {
            imageUriFromCamera = ImagePicker.getInstance().takePicture(getActivity(), 1002, createImagePathFile(getActivity()));
        }

    }

    /**
     * 检查权限
     */
    public boolean checkPermission(@NonNull String permission) {
        return ActivityCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only builds the File for image.png in the external cache without creating it, so every photo
     * is aimed at the same path.
     */
    public File createImagePathFile(Activity activity) {
        File file = new File(activity.getExternalCacheDir(), "image.png");
        return file;
    }

    public final String USER_IMAGE_NAME = "image.png";
}
