/*
 * Collects an expert's sex, medical type, specialty departments and treated indications, checks
 * them and submits them to the server. The department and indication pickers are opened from here,
 * and their choices come back through PushMessage (types 116 and 117), which replace departMap or
 * indicationsMap and tell the listener to redraw. medical_type and sex_type are stored by the two
 * selection methods and read only at submit time. A successful submit stores the returned Friend
 * as the current user, resets the JPush alias and opens the authentication screen.
 */
package selrenix.cn.com.activity.mine.presenter;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.ExpertPerfectMultiActivity;
import selrenix.cn.com.activity.ExpertPositionActivity;
import selrenix.cn.com.activity.mine.activity.AuthenExpertActivity;
import selrenix.cn.com.activity.mine.listener.ChooseExpertActivityPresenterListener;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.bean.DepartmentBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MedicineTypeBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.ResponseBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.DensityUtil;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ChooseExpertActivityPresenter {
    /**
     * Keys are department ids, joined with commas into major_type on submit, and values supply the
     * names shown by tv_text_main_area.
     */
    HashMap<Integer, DepartmentBean.TreeBean> departMap = new HashMap<>();
    /**
     * Keys are joined into indications_type on submit, and values supply the names shown by
     * tv_text_main_position.
     */
    HashMap<String, MedicineTypeBean> indicationsMap = new HashMap<>();
    ChooseExpertActivityPresenterListener listener;
    BaseActivity activity;
    private int medical_type;// 提交专家,要用
    private int sex_type;// 提交专家,要用
    private String userid;
    public ChooseExpertActivityPresenter(ChooseExpertActivityPresenterListener listener, BaseActivity activity) {
        this.listener = listener;
        this.activity = activity;
        // Read from the "con_user_id" extra and sent as the first submit argument; it is null when
        // the extra is absent.
        userid = activity.getIntent().getStringExtra("con_user_id");
    }

    /**
     * Both views are first reset to the empty background, then only the one matching 3 or 4 is
     * filled, so any other value leaves both unselected.
     */
    public void setMedical_type(TextView tv_shang_chang_yi,TextView tv_shang_chang_xi,int medical_type) {
        tv_shang_chang_yi.setBackgroundResource(R.drawable.shape_auth_text_newbe_bg);
        tv_shang_chang_xi.setBackgroundResource(R.drawable.shape_auth_text_newbe_bg);
        switch (medical_type){
            case 3:
                tv_shang_chang_yi.setBackgroundResource(R.drawable.shape_auth_text_newbefull_bg);
                break;
            case 4:
                tv_shang_chang_xi.setBackgroundResource(R.drawable.shape_auth_text_newbefull_bg);
                break;
        }
        // A background drawable can replace the view's padding, so the 25dp top padding is set
        // again after each background change.
        tv_shang_chang_yi.setPadding(0,DensityUtil.dp2px(activity,25),0,0);
        tv_shang_chang_xi.setPadding(0,DensityUtil.dp2px(activity,25),0,0);
        this.medical_type = medical_type;
        // Departments picked under the previous type are dropped, and the listener redraws so the
        // display shows the empty state.
        departMap.clear();
        listener.set_shang_chang_ling_yu();
    }

    /**
     * 1 highlights tv_sex_fan and 2 highlights tv_sex_ni; any other value leaves both in the plain
     * white style.
     */
    public void selectSex(TextView tv_sex_fan,TextView tv_sex_ni,int sex_type) {
        tv_sex_fan.setTextColor(activity.getResources().getColor(R.color.color_42A3F7));
        tv_sex_fan.setBackgroundColor(activity.getResources().getColor(R.color.color_ffffff));
        tv_sex_ni.setTextColor(activity.getResources().getColor(R.color.color_42A3F7));
        tv_sex_ni.setBackgroundColor(activity.getResources().getColor(R.color.color_ffffff));
        switch (sex_type){
            case 1:
                tv_sex_fan.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
                tv_sex_fan.setBackgroundColor(activity.getResources().getColor(R.color.color_42A3F7));
                break;
            case 2:
                tv_sex_ni.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
                tv_sex_ni.setBackgroundColor(activity.getResources().getColor(R.color.color_42A3F7));
                break;
        }
        this.sex_type = sex_type;
    }

    /**
     * 设置擅长领域
     */
    public void rl_doctor_main_area() {
        // The current type and selected departments go to the picker so it opens with them, and
        // request code 65 identifies its result.
        Intent intent = ExpertPerfectMultiActivity.startIntent(1,medical_type,departMap , null);
        activity.startActivityForResult(intent, 65);
    }

    public void rl_doctor_main_position() {
        // Only the names already chosen, the map keys, are passed as a list.
        ArrayList<String> tempList = new ArrayList<String>(indicationsMap.keySet());
        Intent intent = ExpertPositionActivity.startIntent(tempList, 0);
        activity.startActivity(intent);
    }

    /**
     * 显示所有专科
     */
    public void tv_text_main_area(TextView tv_text_main_area) {
        // Joins names with commas and drops the trailing one; for example, two beans named A and B
        // give "A,B" in HashMap order, and an empty map shows "请选择".
        String str = "";
        for (DepartmentBean.TreeBean tree : departMap.values()) {
            str += tree.getName() + ",";
        }
        if (str.length() > 0) str = str.substring(0, str.length() - 1);
        if (StringUtils.isEmpty(str)) str = "请选择";
        tv_text_main_area.setText(str);
    }

    /**
     * 显示所有主治
     */
    public void tv_text_main_position(TextView tv_text_main_position) {
        String str = "";
        for (MedicineTypeBean bean : indicationsMap.values()) {
            str += bean.getName() + ",";
        }
        if (str.length() > 0) str = str.substring(0, str.length() - 1);
        if (StringUtils.isEmpty(str)) str = "请选择";
        tv_text_main_position.setText(str);
    }

    /**
     * The incoming map replaces the selection rather than merging into it.
     */
    private void set_shang_chang_ling_yu(HashMap<Integer, DepartmentBean.TreeBean> map) {
        departMap.clear();
        departMap.putAll(map);
        listener.set_shang_chang_ling_yu();
    }

    private void set_zhu_zhi_bu_wei(HashMap<String, MedicineTypeBean> map) {
        indicationsMap.clear();
        indicationsMap.putAll(map);
        listener.set_zhu_zhi_bu_wei();
    }

    /**
     * 提交填写信息
     */
    public void tv_submit(EditText et_zhuanjia_name) {
        // The checks run in order (name, departments, indications), and the first failing one
        // shows its toast and stops the submit.
        if (StringUtils.isEmpty(et_zhuanjia_name.getText().toString())) {
            ToastUtil.setToast("请输入真实姓名");
            return;
        }
        if (departMap.size() == 0) {
            ToastUtil.setToast("请输入擅长领域");
            return;
        }
        if (indicationsMap.size() == 0) {
            ToastUtil.setToast("请输入主治部位");
            return;
        }
        perinfoNew(et_zhuanjia_name);
    }

    /**
     * 提交认证信息
     */
    private void perinfoNew(EditText et_zhuanjia_name) {
        // For example, keys 5 and 12 give "5,12"; major_type would stay null for an empty map, but
        // tv_submit only calls this when both maps are non-empty.
        String major_type = null;
        String major = "";
        for (Integer id : departMap.keySet()) {
            major += id + ",";
        }
        if (major.length() > 0) major_type = major.substring(0, major.length() - 1);
        String indications_type = null;
        String indications = "";
        for (String name : indicationsMap.keySet()) {
            indications += name + ",";
        }
        if (indications.length() > 0) indications_type = indications.substring(0, indications.length() - 1);
        // sex_type and medical_type are sent as strings, so a value never chosen is sent as "0".
        RetrofitHttp.getInstance()
                .perinfoDocNew(
                        userid, "2", sex_type + "", null, null, et_zhuanjia_name.getText().toString(), medical_type + "", major_type, indications_type)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(t -> {
                    System.out.println(t);
                    // The old stored user and phone are removed before the new Friend, with its
                    // status blanked, and its login name are written.
                    Friend friend = (Friend) t;
                    friend.setStatus("");
                    SpUtils.remove("friendbean");
                    MyApp.removerUser();
                    SpUtils.remove("user_phone");
                    SpUtils.putObject("friendbean", friend);
                    SpUtils.putString("user_phone",friend.getLogin_name());
                    // The JPush alias is set to the user's user_uniq with sequence number 2.
                    JPushInterface.setAlias(activity,2,friend.getUser_uniq());
                    // The activity finishes after starting the authentication screen, so Back does
                    // not return to this form.
                    activity.startActivity(new Intent(activity, AuthenExpertActivity.class).putExtra("from_activity","ChooseExpertActivity"));
                    activity.finish();
                }, e -> {
                    // Every failure shows the same toast, whatever the error type.
                    ToastUtil.setToast("请求失败");
                    if (e instanceof RetrofitHandler.ServerError) {
                        RetrofitHandler.ServerError bean = (RetrofitHandler.ServerError) e;
                    }
                });
    }


    /**
     * 消息推送类型
     */
    public void PushMessage(MessageModel messageModel) {
        // Casts are unchecked and rely on the sender putting the matching map type in the message;
        // other types are ignored.
        switch (messageModel.getType()) {
            //设置擅长领域
            case 116:
                set_shang_chang_ling_yu((HashMap<Integer, DepartmentBean.TreeBean>) messageModel.getObject());
                break;
            //设置主治部位
            case 117:
                set_zhu_zhi_bu_wei((HashMap<String, MedicineTypeBean>) messageModel.getObject());
                break;
        }
    }
}
