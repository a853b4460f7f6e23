/*
 * Lets the user pick a recipient from a searchable list of conversations, or open contact and
 * group pickers that receive this activity's extras. The presenter loads every conversation into
 * all_list and reports back through listener, which copies them into show_list, the list the
 * adapter draws. Each text edit replaces show_list with the presenter's search over all_list.
 * Pushed messages of type 123 close the screen, and type 124 passes a chat id and friend id to the
 * presenter.
 */
package selrenix.cn.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.Activity.SendGroupActivity;
import selrenix.cn.com.activity.contact.Activity.SendPeopleActivity;
import selrenix.cn.com.activity.contact.adapter.SelectPeopleAdapter;
import selrenix.cn.com.activity.contact.listener.SelectPeopleActivityPresentListener;
import selrenix.cn.com.activity.contact.present.SelectPeopleActivityPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.ConversationShowBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectPeopleActivity extends BaseActivity {
    @BindView(R.id.edit_name)
    ClearEditText edit_name;

    SelectPeopleActivityPresent present;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.searh_btn)
    TextView searh_btn;
    /**
     * all_list holds every loaded conversation and is not given to the adapter. show_list is the
     * filtered copy the adapter holds, so it must be cleared and refilled in place, never
     * reassigned.
     */
    List<ConversationShowBean>  all_list=new ArrayList<>();
    List<ConversationShowBean>  show_list=new ArrayList<>();
    SelectPeopleAdapter adapter;
    SelectPeopleActivityPresentListener listener=new SelectPeopleActivityPresentListener() {
        @Override
        public void getAllData() {
            // Resets show_list to the full list whatever is typed. adapter must already exist,
            // which it does once initView has run.
            show_list.clear();
            show_list.addAll(all_list);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void searchData() {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_people);
        setPageTitleText("\u9009\u62e9\u53d1\u9001\u5bf9\u8c61");
    }

    @Override
    protected void initData() {
        // present is created in initView, so the base class must call initView before initData.
        present.getAllDateList(all_list);
    }

    @Override
    protected void initListener() {
        edit_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                UtilsLog.e(edit_name.getText().toString());
                // Each search starts from all_list, not from the current results, so deleting
                // characters widens the list again.
                List<ConversationShowBean> list=present.searchDateList(edit_name.getText().toString(),all_list);
                show_list.clear();
                show_list.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initView() {
        present=new SelectPeopleActivityPresent(this,listener);
        adapter=new SelectPeopleAdapter(show_list,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.cl_my_contacts)
    void cl_my_contacts(android.view.View view){
        UtilsLog.e("\u9009\u62e9\u8054\u7cfb\u4eba");
        Intent intent = new Intent(this, SendPeopleActivity.class);
        // Both pickers get this screen's own extras, so whatever it was started with reaches them
        // unchanged.
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
    }

    @OnClick(R.id.cl_my_groups)
    void cl_my_groups(android.view.View view){
        UtilsLog.e("\u6211\u7684\u7fa4\u804a");
        Intent intent = new Intent(this, SendGroupActivity.class);
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
    }

    @Override
    public void PushMessage(MessageModel model) {
        super.PushMessage(model);
        if (model.getType()==123){
            finish();
        }else if (model.getType()==124){
            // For type 124, the model's object must be a map holding chat_im_id and friend_id. The
            // cast is not checked.
            Map<String,String> map= (Map<String, String>) model.getObject();
            String chat_im_id=map.get("chat_im_id");
            String friend_id=map.get("friend_id");
            present.changeMessage(chat_im_id,friend_id);
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


}
