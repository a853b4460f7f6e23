package selrenix.cn.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MemberBean;
import selrenix.cn.com.bean.UserMembersBean;
import selrenix.cn.com.photo.ImagePicker;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.util.popup.MyOptionsPopupDialog;
import selrenix.cn.com.view.customview.CircleImageView;
import selrenix.cn.com.view.customview.CommonMiddleDialog;

/**
 * 添加/编辑档案: one family member's health archive (head picture, relationship, name, sex, age,
 * height, weight), saved with addArchives; an existing member other than the user himself can be
 * deleted (delArchives). Reports RESULT_OK after a save or delete.
 */
public class AddHealthRecordsActivity extends BaseActivity {


    /** 1 adds a member, 2 edits the one passed as "data". */
    int type;
    String id;
    UserMembersBean data;
    /** The relationship id chosen here (member_type); null keeps the stored one when editing. */
    String memberType;
    String headurl = "";
    String sex = "";
    List<MemberBean> relationships = new ArrayList<>();

    RelativeLayout rl_head, rl_relationship;
    CircleImageView img_head;
    TextView tv_relationship;
    EditText et_name, et_age, et_height, et_weight;
    RadioButton rb_man, rb_woman;
    Button bt_submit, bt_delete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_health_records);
    }

    public static Intent startIntent(String id, int type, UserMembersBean data) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        intent.setClass(SelreNixInstance.C(), AddHealthRecordsActivity.class);
        return intent;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 1);
        id = getIntent().getStringExtra("id");
        data = (UserMembersBean) getIntent().getSerializableExtra("data");
        if (data == null) {
            type = 1;
        }
        rl_head = (RelativeLayout) findViewById(R.id.rl_head);
        rl_relationship = (RelativeLayout) findViewById(R.id.rl_relationship);
        img_head = (CircleImageView) findViewById(R.id.img_head);
        tv_relationship = (TextView) findViewById(R.id.tv_relationship);
        et_name = (EditText) findViewById(R.id.et_name);
        et_age = (EditText) findViewById(R.id.et_age);
        et_height = (EditText) findViewById(R.id.et_height);
        et_weight = (EditText) findViewById(R.id.et_weight);
        rb_man = (RadioButton) findViewById(R.id.rb_man);
        rb_woman = (RadioButton) findViewById(R.id.rb_woman);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        bt_delete = (Button) findViewById(R.id.bt_delete);

        if (type == 2) {
            setPageTitleText("编辑档案");
            if (TextUtils.isEmpty(id)) {
                id = data.getId();
            }
            et_name.setText(StringUtils.isEmpty(data.getUsrname()) ? "" : data.getUsrname());
            et_age.setText(StringUtils.isEmpty(data.getAge()) ? "" : data.getAge());
            et_height.setText(StringUtils.isEmpty(data.getHeights()) ? "" : data.getHeights());
            et_weight.setText(StringUtils.isEmpty(data.getWeights()) ? "" : data.getWeights());
            if ("1".equals(data.getSex())) {
                rb_man.setChecked(true);
                sex = "1";
            } else if ("2".equals(data.getSex())) {
                rb_woman.setChecked(true);
                sex = "2";
            }
            if (!TextUtils.isEmpty(data.getHeadurl())) {
                headurl = data.getHeadurl();
                ImgUtils.gildeOptions(this, "https://files.example" + headurl, img_head);
            }
            // The user's own archive (is_not_del "1") has no relationship and cannot be deleted.
            boolean self = "1".equals(data.getIs_not_del());
            rl_relationship.setVisibility(self ? View.GONE : View.VISIBLE);
            bt_delete.setVisibility(self ? View.GONE : View.VISIBLE);
        } else {
            setPageTitleText("添加档案");
            id = "";
            bt_delete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        rb_man.setOnCheckedChangeListener((b, checked) -> {
            if (checked) sex = "1";
        });
        rb_woman.setOnCheckedChangeListener((b, checked) -> {
            if (checked) sex = "2";
        });
        rl_head.setOnClickListener(v -> ImagePicker.getInstance().choose(this, new File(getCacheDir(), "archives_camera.jpg")));
        rl_relationship.setOnClickListener(v -> chooseRelationship());
        bt_submit.setOnClickListener(v -> submit());
        bt_delete.setOnClickListener(v -> {
            CommonMiddleDialog dialog = new CommonMiddleDialog(getWeakContext()) {
                @Override
                public void onCheckClick() {
                    dismiss();
                }

                @Override
                public void onOkClick() {
                    dismiss();
                    delete();
                }
            };
            dialog.setTextTitle("确定删除该档案？");
            dialog.setTextcancel("取消");
            dialog.setTextok("确定");
            dialog.show();
        });
    }

    @Override
    protected void initData() {
        // The relationships a member can have are the getMemberList entries of type 2.
        RetrofitHttp.getInstance().getMemberList()
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    relationships.clear();
                    if (o != null) {
                        for (MemberBean m : (List<MemberBean>) o) {
                            if (m.getType() == 2) {
                                relationships.add(m);
                            }
                        }
                    }
                }, e -> toast(e.getMessage()));
    }

    private void chooseRelationship() {
        if (relationships.isEmpty()) {
            toast("暂无可选的关系");
            return;
        }
        String[] names = new String[relationships.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = relationships.get(i).getRelationship();
        }
        MyOptionsPopupDialog.newInstance(this, names)
                .setOptionsPopupDialogListener((which, item) -> {
                    memberType = relationships.get(which).getId();
                    tv_relationship.setText(item);
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        File file = ImagePicker.getInstance().picked(this, requestCode, resultCode, intent, new File(getCacheDir(), "archives_head.jpg"));
        if (file != null) {
            uploadHead(file);
        }
    }

    private void uploadHead(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        showDialog();
        RetrofitHttp.getInstance().dealPic(part)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    dismissDialog();
                    headurl = o == null ? "" : o.toString();
                    ImgUtils.gildeOptions(this, "https://files.example" + headurl, img_head);
                }, e -> {
                    dismissDialog();
                    toast(e.getMessage());
                });
    }

    private void submit() {
        String name = et_name.getText().toString().trim();
        String age = et_age.getText().toString().trim();
        String height = et_height.getText().toString().trim();
        String weight = et_weight.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            toast("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(age)) {
            toast("请输入年龄");
            return;
        }
        if (type == 1 && TextUtils.isEmpty(memberType)) {
            toast("请选择与您的关系");
            return;
        }
        showDialog();
        RetrofitHttp.getInstance().addArchives(id, MyApp.getMyInfo().getUser_uniq(), memberType, name, age, sex,
                headurl, height, weight)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    dismissDialog();
                    toast(type == 2 ? "修改成功" : "添加成功");
                    setResult(RESULT_OK);
                    finish();
                }, e -> {
                    dismissDialog();
                    toast(e.getMessage());
                });
    }

    private void delete() {
        showDialog();
        RetrofitHttp.getInstance().delArchives(id, MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    dismissDialog();
                    toast("删除成功");
                    setResult(RESULT_OK);
                    finish();
                }, e -> {
                    dismissDialog();
                    toast(e.getMessage());
                });
    }

    @Override
    protected void otherViewClick(View v) {

    }
}
