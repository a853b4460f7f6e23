/*
 * Shows an expert's profile as a list, with favourite, message-or-buy and share controls, all
 * driven by ExpertDetailActivityPresent. initView reads the expert's id from the intent, creates
 * the presenter with the call callback, and attaches the adapter to the shared list. initData then
 * asks the presenter for the profile. Results return through call, which refills the list and lets
 * the presenter set up the favourite icon, send button and share button. Pushed messages of types
 * 106 and 110 update the send button or a list item.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.adapter.ExpertDetailActivityAdapter;
import selrenix.cn.com.activity.contact.present.ExpertDetailActivityPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.ExpertDetailBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.ServerTypeInfoBean;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;

import java.util.ArrayList;
import java.util.List;

public class ExpertDetailActivity extends BaseActivity {


    @BindView(R.id.img_title_rihgt)
    ImageView imgTitleRihgt ;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_detail);
        // Binding here, before the status bar code, is what makes rl_title_pp non-null for the
        // padding below.
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initData() {
        // Relies on initView having created the presenter. The data comes back through
        // call.holderDetail.
        expertDetailActivityPresent.getPerson();
    }

    String mExpertType;
    String user_id;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        hideTitle();
        user_id  = getIntent().getStringExtra("con_id");
        // An absent expert_type gives 0, which is stored as the string "0".
        mExpertType = getIntent().getIntExtra("expert_type", 0)+"";

        expertDetailActivityPresent = new ExpertDetailActivityPresent(this,user_id,call);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this same list instance, which call refills in place, so
        // notifyDataSetChanged is enough to show new data.
        adapter = new ExpertDetailActivityAdapter(list, this);
        recyclerView.setAdapter(adapter);


        // Viewing one's own profile hides the bottom bar. user_id must be present, because a
        // missing con_id extra makes this equals call throw.
        if (user_id.equals(MyApp.getMyInfo().getUser_uniq())) {
            ll_bottom_bar.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so that share flows started by the presenter can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.img_title_rihgt)
    protected void img_title_rihgt(View view) {
        UtilsLog.e("点击分享");
        expertDetailActivityPresent.showShareDialog();
    }

    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity(View view) {
        finish();
    }



    ExpertDetailActivityAdapter adapter;

    List<selrenix.cn.com.bean.ExpertDetailBean> list = new ArrayList<>();

    ExpertDetailActivityPresent.ExpertDetailActivityPresentCall call = new ExpertDetailActivityPresent.ExpertDetailActivityPresentCall() {
        @Override
        public void holderDetail(List<selrenix.cn.com.bean.ExpertDetailBean> expertDetailBeans) {
            list.clear();
            list.addAll(expertDetailBeans);
            adapter.notifyDataSetChanged();

            // The favourite, send and share controls are set only after the data arrives, so they
            // reflect the loaded profile.
            expertDetailActivityPresent.setFavImg(img_fav);

            expertDetailActivityPresent.set_tv_send_msg(tv_send_msg);
            expertDetailActivityPresent.setShera(imgTitleRihgt);
        }

        @Override
        public void isFav() {
            expertDetailActivityPresent.setFavImg(img_fav);
        }
    };

    ExpertDetailActivityPresent expertDetailActivityPresent;


    @BindView(R.id.img_fav)
    ImageView img_fav ;

    @BindView(R.id.ll_bottom_bar)
    LinearLayout ll_bottom_bar ;

    @BindView(R.id.ll_fav_layout)
    RelativeLayout ll_fav_layout ;

    @OnClick(R.id.ll_fav_layout)
    protected void ll_fav_layout(View view) {
        UtilsLog.e("收藏");
        expertDetailActivityPresent.setFav();
    }

    @BindView(R.id.tv_send_msg)
    TextView tv_send_msg;


    @Override
    protected void otherViewClick( View view) {

    }

    @OnClick(R.id.tv_send_msg)
    protected void tv_send_msg(View view) {
        UtilsLog.e("点击 发送 或者 购买服务 ");
        expertDetailActivityPresent.tv_send_msg(tv_send_msg);
    }



    @Override
    public void PushMessage( MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Type 106 carries a ServerTypeInfoBean that the presenter applies to the send button; any
        // other object type fails the cast. Type 110 makes the presenter edit the matching entry
        // in list, and the adapter is then refreshed. Other types get no handling here beyond the
        // base class.
        if (messageModel.getType() == 106) {
            expertDetailActivityPresent.setSelectServieType((ServerTypeInfoBean) messageModel.getObject(),tv_send_msg);

        }else if(messageModel.getType()==110){
            expertDetailActivityPresent.update_comment_item(messageModel,list);
            adapter.notifyDataSetChanged();

        }
    }
}
