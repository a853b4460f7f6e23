/*
 * Shows a vertical list of conversations for the user to pick a group from. The list object is
 * shared: the adapter renders it, and the presenter fills it in initData and then reports back
 * through the listener, which refreshes the adapter. initView has to run before initData, because
 * the presenter is created there. Pushed messages can close the screen or be forwarded to the
 * presenter.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.adapter.SendGroupActivityAdapter;
import selrenix.cn.com.activity.contact.listener.SendGroupActivityPresentListener;
import selrenix.cn.com.activity.contact.present.SendGroupActivityPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.ConversationShowBean;
import selrenix.cn.com.bean.MessageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SendGroupActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    SendGroupActivityAdapter adapter;
    List<ConversationShowBean> list=new ArrayList<>();
    SendGroupActivityPresent present;
    /**
     * Called by the presenter after it has filled the shared list; only a redraw is needed because
     * the adapter already holds the same list object.
     */
    SendGroupActivityPresentListener listener=new SendGroupActivityPresentListener() {
        @Override
        public void getAllData() {
            adapter.notifyDataSetChanged();
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_group);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setPageTitleText("选择一个群");
        present=new SendGroupActivityPresent(this,listener);
        adapter=new SendGroupActivityAdapter(list,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        present.getAllDateList(list);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
    /**
     * 接收消息的方法
     */
    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // A type 123 message closes the screen.
        if(messageModel.getType()==123){
            finish();
        }if (messageModel.getType() == 125) {
            // For type 125 the payload is a Map whose chat_im_id and friend_id strings are handed
            // to the presenter; a missing key arrives there as null.
            Map map = (Map) messageModel.getObject();
            String chat_im_id = (String) map.get("chat_im_id");
            String friend_id = (String) map.get("friend_id");
            present.changeMessage(chat_im_id,friend_id);
        }
    }
}
