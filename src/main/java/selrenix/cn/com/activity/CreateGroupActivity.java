/*
 * Sets up the group-creation screen. onCreate inflates activity_create_group, then
 * ButterKnife.bind fills the annotated view fields and attaches click handling through
 * CreateGroupActivity_ViewBinding, and finally the page title is set through BaseActivity. Every
 * view listed in @OnClick sends its taps to onViewClicked, which dispatches on the tapped view's
 * id.
 */
package selrenix.cn.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;

public class CreateGroupActivity extends BaseActivity {
    String group_broad;
    String group_portrait_url;
    String group_name;

    @BindView(R.id.owner_portrait)
    ImageView ownerPortrait;
    @BindView(R.id.owner_name)
    TextView ownerName;
    @BindView(R.id.add_to_group)
    ImageView addToGroup;
    @BindView(R.id.remove_from_group)
    ImageView removeFromGroup;
    @BindView(R.id.divider0)
    View divider0;
    @BindView(R.id.group_icon)
    TextView groupIcon;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.group_name_text)
    TextView groupNameText;
    @BindView(R.id.group_broad)
    TextView groupBroad;
    @BindView(R.id.group_broad_text)
    TextView groupBroadText;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.group_manage)
    TextView groupManage;
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.create_group)
    TextView createGroup;

    @Override
    protected void initView() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding searches the
        // window's decor view and its findRequiredView throws for any id that is not yet there.
        setContentView(R.layout.activity_create_group);
        // Binding fills all fourteen @BindView fields and installs the click listeners; the
        // returned Unbinder is not kept, so unbind is never called from this class.
        ButterKnife.bind(this);
        setPageTitleText("创建群聊");
    }

    /**
     * Each id here gets a listener in the generated binding that calls this method, including the
     * three divider views, so the list must stay in step with the ids used in
     * activity_create_group.
     */
    @OnClick({R.id.owner_portrait, R.id.owner_name, R.id.add_to_group, R.id.divider0, R.id.group_icon, R.id.group_manage, R.id.group_name, R.id.group_name_text, R.id.group_broad, R.id.group_broad_text, R.id.remove_from_group, R.id.divider2, R.id.divider3, R.id.create_group})
    public void onViewClicked(View view) {
        // Only ids named in @OnClick can reach this switch, because only those views are given a
        // listener.
        switch (view.getId()) {
            case R.id.owner_portrait:
                break;
            case R.id.owner_name:
                break;
            case R.id.add_to_group:
                break;
            case R.id.remove_from_group:
                break;
            case R.id.divider0:
                break;
            case R.id.group_icon:
                break;
            case R.id.group_name:
                break;
            case R.id.group_name_text:
                break;
            case R.id.group_broad:
                break;
            case R.id.group_broad_text:
                break;
            case R.id.divider2:
                break;
            case R.id.group_manage:
                break;
            case R.id.divider3:
                break;
            case R.id.create_group:
                break;
        }
    }
}
