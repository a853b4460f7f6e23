/*
 * Lists the experts the user has added to favourites. It reuses the expert-list layout with the
 * search bar, filter bar, divider and fast-reply view hidden. initData reads the stored Friend and
 * calls getExpertList with an empty own_uid. The response replaces the adapter's list and shows or
 * hides the empty-state text. Tapping a row opens ExpertDetailActivity for that expert, so taps
 * rely on friendListBeans having been filled by a completed request.
 */
package selrenix.cn.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.Activity.ExpertDetailActivity;
import selrenix.cn.com.adapter.ExpertListsAdapter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.ToastUtil;

import java.util.ArrayList;

public class MyFavExpertsActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    private ListView lv_ExpertList;
    ExpertListsAdapter expertListsAdapter;
    /**
     * Filled only by getExpertList's success path; onItemClick indexes into it.
     */
    ArrayList<Friend> friendListBeans;
    private SpringView sv_SpringView;
    TextView tv_FastReply;
    Friend me;
    TextView tv_Empty;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experts);
    }

    @Override
    protected void initData() {
        // Read here rather than in initView; its user_uniq identifies whose favourites are
        // requested.
        me = (Friend) SpUtils.getObject("friendbean");
        getExpertList(me.getUser_uniq(), "");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        lv_ExpertList = findViewById(R.id.expert_list);
        sv_SpringView = findViewById(R.id.spring_view);
        tv_FastReply = findViewById(R.id.fast_reply);
        tv_Empty = findViewById(R.id.empty_text);
        tv_FastReply.setVisibility(View.GONE);
        // Hides the parts of the shared layout that this favourites screen does not use.
        findViewById(R.id.search_bar).setVisibility(View.GONE);
        findViewById(R.id.filter_bar).setVisibility(View.GONE);
        findViewById(R.id.divider0).setVisibility(View.GONE);
        expertListsAdapter = new ExpertListsAdapter(this, lv_ExpertList);
        lv_ExpertList.setAdapter(expertListsAdapter);
        lv_ExpertList.setOnItemClickListener(this);
        setPageTitleText("专家收藏");
    }

    @Override
    protected void otherViewClick(View view) {
        System.out.println(view.toString());
    }


    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


    public void getExpertList(String user_uniq, String own_uid) {
        RetrofitHttp.getInstance()
                .getFavExpList(user_uniq, own_uid)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    System.out.println(String.valueOf(response));
                    // A null response only shows a toast; the adapter and the empty-state text
                    // keep their previous state.
                    if (response == null) {
                        ToastUtil.setToast("专家列表为空");
                        return;
                    }
                    friendListBeans = (ArrayList<Friend>) response;
                    // The adapter receives the whole new list, replacing whatever it showed
                    // before.
                    expertListsAdapter.setList(friendListBeans);
                    // An empty list shows tv_Empty over the list, and a non-empty one hides it
                    // again. For example, removing the last favourite and reloading shows the
                    // empty text.
                    if (friendListBeans == null || friendListBeans.size() == 0) {
                        tv_Empty.setVisibility(View.VISIBLE);
                    } else {
                        tv_Empty.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    System.out.println(throwable.toString());
                });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this, ExpertDetailActivity.class);
        // Sends the tapped expert's user_uniq as "con_id", taken from the same list the adapter
        // was given.
        intent.putExtra("con_id", friendListBeans.get(i).getUser_uniq());
        startActivity(intent);
    }
}
