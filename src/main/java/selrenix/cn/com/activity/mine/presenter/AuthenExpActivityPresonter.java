/*
 * Loads the current user's expert record and fills a read-only status screen from it.
 * getExpertInfo fetches the record using the user id and medical type from MyApp, keeps it in the
 * friend field and then hands it to the listener. set_sheng_he_statue and setInfo read that field,
 * so they need the fetch to have succeeded first. Fetch errors are only logged, so in that case
 * the listener is never called.
 */
package selrenix.cn.com.activity.mine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.mine.adapter.AuthenExpActivityAdapter;
import selrenix.cn.com.activity.mine.listener.AuthenExpActivityPresonterListener;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.UtilsLog;

import java.util.List;

public class AuthenExpActivityPresonter {
    private Activity activity;
    AuthenExpActivityPresonterListener listener;
    private Friend friend;

    public AuthenExpActivityPresonter(Activity activity, AuthenExpActivityPresonterListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Runs the request through the shared io transformer and response handler. The success
     * callback stores the result before notifying, so listener code may call straight back into
     * set_sheng_he_statue or setInfo.
     */
    public void getExpertInfo() {
        RetrofitHttp.getInstance().
                getExpertInfo(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getMedical_type()).
                compose(RetrofitHandler.ioTransformer).
                compose(RetrofitHandler.handleResponseT()).
                subscribe(friend -> {
                    this.friend = (Friend) friend;
                    listener.setAuthenExpInfo(this.friend);
                }, throwable -> {
                    UtilsLog.e("", (Throwable) throwable);
                });
    }

    /**
     * Hides the reason and action views first, so only status 3 shows them. A status other than 1,
     * 2 or 3 leaves the status text and icon as they were.
     */
    public void set_sheng_he_statue(ImageView iv_statue, TextView tv_statue, TextView tv_reason, TextView tv_action) {
        //1待审核2通过3不通过
        tv_action.setVisibility(View.GONE);
        tv_reason.setVisibility(View.GONE);

        if ("1".equals(friend.getReview_status())) {
            tv_statue.setText("等待认证中");
            iv_statue.setImageResource(R.drawable.review_underreview);
        } else if ("2".equals(friend.getReview_status())) {
            tv_statue.setText("认证成功");
            iv_statue.setImageResource(R.drawable.review_passed);
        } else if ("3".equals(friend.getReview_status())) {
            tv_statue.setText("认证失败");
            iv_statue.setImageResource(R.drawable.review_failed);
            tv_action.setVisibility(View.VISIBLE);
            tv_reason.setVisibility(View.VISIBLE);
            tv_reason.setText("未通过原因：" + friend.getRefuse_note());
            tv_action.setText("重新认证");
        }
    }

    public void setInfo(TextView tv_name, TextView tv_id, TextView tv_addr, TextView tv_hos, TextView tv_work_addr) {
        tv_name.setText(friend.getNickname());
        tv_id.setText(friend.getCard_id());
        tv_addr.setText(friend.getProvince() + friend.getCity() + friend.getArea());
        tv_hos.setText(friend.getHospital());
        tv_work_addr.setText(friend.getWork_address());
    }

    /**
     * A null or empty list leaves the RecyclerView untouched, with no layout manager or adapter
     * attached. Otherwise the paths are shown in a horizontal list.
     */
    public void setRecyccleData(RecyclerView recyclerView, List<String> data) {
        if (data != null && data.size() != 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(new AuthenExpActivityAdapter(data, activity));
        }
    }
}
