/*
 * Shows the friend list for choosing group members, filters it by the search text, and mirrors the
 * current choice in a horizontal strip. Friends are fetched by PickCreateGroupFragmentPresent and
 * delivered through pickCreateGroupCall. Selection changes arrive as pushed messages of type 202
 * (select) and 201 (deselect), which update usermap and rebuild the strip from it. The create
 * button hands usermap to the presenter.
 */
package selrenix.cn.com.activity.group.frament;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.adapter.GroupSelectUserAdapter;
import selrenix.cn.com.activity.group.adapter.PickCreateGroupAdapter;
import selrenix.cn.com.activity.group.present.PickCreateGroupFragmentPresent;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.UserRelationBean;
import selrenix.cn.com.fragment.BaseFragment;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.ClearEditText;
import selrenix.cn.com.view.sortlist.CharacterParser;

import java.util.ArrayList;

public class PickCreateGroupFrament extends BaseFragment {
    @BindView(R.id.edit_name)//搜索关键词
            ClearEditText edit_name;
    @BindView(R.id.friends_list)//个人
            RecyclerView friends_list;
    @BindView(R.id.selection_friends_list)//选择的个人
            RecyclerView selection_friends_list;
    private ArrayList<UserRelationBean> sourceUserList = new ArrayList<>();// 联系人列表
    PickCreateGroupAdapter pickCreateGroupAdapter;
    @BindView(R.id.create_immediately)
    Button create_immediately;
    private CharacterParser characterParser;
    /**
     * Chosen users keyed by user id, so selecting a user twice keeps one entry and deselecting an
     * unchosen one changes nothing; Gson's LinkedTreeMap iterates in insertion order.
     */
    LinkedTreeMap<String, UserRelationBean> usermap = new LinkedTreeMap<>();
    @Override
    protected void init() {
        setLayoutId(R.layout.pick_create_group_frament);
    }

    @Override
    protected void initView() {
        // Resets the presenter's static selection counter each time the view is built.
        PickCreateGroupFragmentPresent.selectNum = 0;
        characterParser = CharacterParser.getInstance();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        friends_list.setLayoutManager(manager);
        // The list adapter has to exist before initData runs, because the friends callback writes
        // into it.
        pickCreateGroupAdapter = new PickCreateGroupAdapter(getActivity(), 1);
        friends_list.setAdapter(pickCreateGroupAdapter);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        selection_friends_list.setLayoutManager(manager1);
        groupSelectUserAdapter = new GroupSelectUserAdapter(getActivity());
        selection_friends_list.setAdapter(groupSelectUserAdapter);
        initData();
        edit_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter reruns on every keystroke with the whole current text.
                pickCreateGroupAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        PickCreateGroupFragmentPresent.getFriendsList(pickCreateGroupCall, characterParser);
    }

    @Override
    protected void initEvent() {
        create_immediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickCreateGroupFragmentPresent.createImmediately(PickCreateGroupFrament.this, usermap);
            }
        });


    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Both branches rebuild the strip from the full map rather than patching it; other message
        // types are left to the base class.
        if (messageModel.getType() == 201) {//取消选中
            UtilsLog.e("取消选中");
            UserRelationBean userRelationBean = (UserRelationBean) messageModel.getObject();
            usermap.remove(userRelationBean.getI_user_id());
            groupSelectUserAdapter.setData(PickCreateGroupFragmentPresent.getSelectlist(usermap));
        } else
        if (messageModel.getType() == 202) {//选中
            UtilsLog.e("选中");
            UserRelationBean userRelationBean = (UserRelationBean) messageModel.getObject();
            usermap.put(userRelationBean.getI_user_id(), userRelationBean);
            groupSelectUserAdapter.setData(PickCreateGroupFragmentPresent.getSelectlist(usermap));
        }
    }

    /**
     * 显示选中用户
     */
    GroupSelectUserAdapter groupSelectUserAdapter;
    /**
     * As a field initialiser it is already set when initView calls initData. A successful load
     * appends to sourceUserList instead of replacing it, and a failure leaves the list as it was.
     */
    PickCreateGroupFragmentPresent.PickCreateGroupCall pickCreateGroupCall = new PickCreateGroupFragmentPresent.PickCreateGroupCall() {
        @Override
        public void successful(ArrayList<UserRelationBean> result) {
            sourceUserList.addAll(result);
            pickCreateGroupAdapter.setData(sourceUserList);
        }

        @Override
        public void onfail() {

        }
    };


}
