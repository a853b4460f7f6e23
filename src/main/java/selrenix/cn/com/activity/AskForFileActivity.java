/*
 * Lets the user tick health-record categories and sends the ticked ones as a custom chat message
 * in a private conversation. The categories come either as a JSON list in the intent's
 * "activity_list" extra or, when that parses to null, from the server through getMyGroup. Adapter
 * and Holder render mItemsList and write each checkbox state back into the bean's select flag.
 * That makes mItemsList the shared state that the send click later reads, filters, serializes with
 * Gson and sends through RongIM before the screen closes.
 */
package selrenix.cn.com.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.ArchivesTypeBean;
import selrenix.cn.com.rongyun.message.CustomizeAskFileMessage;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起病历询问
 */
public class AskForFileActivity extends BaseActivity {
    RecyclerView rv_FileList;
    TextView    tv_Submit;
    Adapter mAdapter;
    /**
     * Replaced wholesale in onCreate and getMyGroup; the adapter reads this field on every call,
     * so it always renders the current list object.
     */
    ArrayList<ArchivesTypeBean> mItemsList    = new ArrayList<>();
    String                      mTargetLoginId;
    String                      mTargetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_forfile);
        setPageTitleText(R.string.health_archives);
        // "con_user_id" is stored here, but only "chat_id" is used when sending.
        mTargetLoginId = getIntent().getExtras().getString("con_user_id");
        mTargetId = getIntent().getExtras().getString("chat_id");
        String jsonString = getIntent().getExtras().getString("activity_list");
        // Gson returns null for a missing extra, which sends control into the server-fetch branch
        // below.
        mItemsList  = new Gson().fromJson(jsonString, new TypeToken<List<ArchivesTypeBean>>() {}.getType());
        if(mItemsList == null){
            mItemsList = new ArrayList<>();
            getMyGroup();
        }else {
            // With a preloaded list the rows are shown, but the send button is greyed and made
            // unclickable.
            mAdapter.notifyDataSetChanged();
            tv_Submit.setTextColor(Color.GRAY);
            tv_Submit.setClickable(false);
        }

    }

    private void getMyGroup() {
        RetrofitHttp.getInstance().getArchivesTypeList()
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(result -> {
                    // The result is swapped in as a new list and the adapter is refreshed. A
                    // failure is ignored, so the list stays empty.
                    mItemsList = (ArrayList<ArchivesTypeBean>) result;
                    mAdapter.notifyDataSetChanged();
                }, throwable -> {
                });
    }

    @Override
    protected void initView() {
        rv_FileList = (RecyclerView) findViewById(R.id.file_list);
        tv_Submit = (TextView)  findViewById(R.id.send);
        // otherViewClick acts only when the clicked view's id is R.id.send.
        tv_Submit.setOnClickListener(this :: otherViewClick);
        mAdapter = new Adapter();
        rv_FileList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_FileList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View v) {
        if (v.getId() == R.id.send){
            ArrayList<ArchivesTypeBean> tempList = new ArrayList<>();
            // Only beans whose checkbox set select to true are kept. If nothing is ticked, an
            // empty JSON array is still sent.
            for (ArchivesTypeBean itemsBean: mItemsList) {
                if(itemsBean.isSelect()){
                    tempList.add(itemsBean);
                }
            }
            // mTargetId is used both inside the message payload and as the conversation target
            // below.
            CustomizeAskFileMessage askFileMessage = new CustomizeAskFileMessage(new Gson().toJson(tempList), mTargetId);
            Message message = Message.obtain(mTargetId, Conversation.ConversationType.PRIVATE, askFileMessage);
            // No callbacks are passed, so the send result is never observed. The activity finishes
            // right away.
            RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
            finish();
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


    class Holder extends RecyclerView.ViewHolder {
        TextView tv_Items;
        CheckBox mBox;
        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_Items = (TextView) itemView.findViewById(R.id.job_name);
            mBox = (CheckBox) itemView.findViewById(R.id.checkbox_1);
        }
    }

    class Adapter extends RecyclerView.Adapter<Holder> {
        public Adapter() {
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getWeakContext()).inflate(R.layout.item_simple_file_items, null);
            Holder holder = new Holder(view);
            return holder;
        }


        @Override
        public void onBindViewHolder(@NonNull Holder holder, final int position) {
            holder.tv_Items.setText(mItemsList.get(position).getArch_options());
            // The old listener is detached before setChecked, so restoring a recycled row's state
            // does not write into the bean the holder was last bound to.
            holder.mBox.setOnCheckedChangeListener(null);
            holder.mBox.setChecked(mItemsList.get(position).isSelect());
            holder.mBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes the tick straight into the bean, which is what otherViewClick filters
                    // on.
                    mItemsList.get(position).setSelect(isChecked);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItemsList.size();
        }
    }
}
