/*
 * Backs a screen for removing members from a group. getGroupDetailInfo loads the group, records
 * the removable members in old_group_map and gives the listener a sorted list. tv_commite reads
 * whatever is in new_seletor_group_map, asks for confirmation, sends the removal and ends the
 * activity with the removed ids. Both maps are static, so every instance shares them; the
 * constructor clears only the selection map, and nothing in this class clears old_group_map.
 * search_group_member scrolls the list to the first match for a query.
 */
package selrenix.cn.com.activity.group.present;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.activity.group.listener.GroupDeleteMemberActivityPresentListener;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UserUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CommonMiddleDialog;
import selrenix.cn.com.view.sortlist.CharacterParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class GroupDeleteMemberActivityPresent {
    BaseActivity activity;
    GroupInfo groupInfo;
    String groupId;
    /**
     * LinkedHashMap keeps insertion order, so the id string and the names in the dialog follow the
     * order in which members were put in.
     */
    public final static LinkedHashMap<String, GroupPersonBean> new_seletor_group_map = new LinkedHashMap<>();//这个 map 里存放选中要删除的成员
    /**
     * Keyed by user_uniq, so a member who is loaded again replaces the earlier entry rather than
     * adding a second one.
     */
    public final static LinkedHashMap<String, GroupPersonBean> old_group_map = new LinkedHashMap<>();//这个 map 里存放 除群主以外的成员
    GroupDeleteMemberActivityPresentListener listener;

    /**
     * Clearing the shared selection here keeps picks from an earlier screen from leaking into this
     * one.
     */
    public GroupDeleteMemberActivityPresent(BaseActivity activity, String groupId, GroupDeleteMemberActivityPresentListener listenet) {
        this.activity = activity;
        this.groupId = groupId;
        this.listener = listenet;
        clearnSelectorMap();
    }

    public void getGroupDetailInfo() {
        RetrofitHttp.getInstance().getGroupDetailInfo(MyApp.getMyInfo().getUser_uniq(), groupId).compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer).subscribe(groupInfo -> {
                    this.groupInfo = (GroupInfo) groupInfo;
                    String user_role = this.groupInfo.getUser_role();
                    if (this.groupInfo != null) {
                        // Caches the loaded group info for the conversation adapter.
                        ConversationAdapterPresent.putGroupInfo(this.groupInfo);
                    }
                    this.groupInfo.getMembers().getGroup_master();
                    List<GroupPersonBean> group_manager = this.groupInfo.getMembers().getGroup_manager();
                    List<GroupPersonBean> group_member = this.groupInfo.getMembers().getGroup_member();
                    List<GroupPersonBean> listall = new ArrayList<>();//所有person
                    // The role decides who can be removed. Role "1" lists managers and members,
                    // role "3" lists no one, and any other role lists only members. The master is
                    // never added. For example, with role "2", 2 managers and 5 members, listall
                    // holds the 5 members.
                    if ("1".equals(user_role)) {
                        if (group_manager != null) {
                            listall.addAll(group_manager);
                            for (GroupPersonBean groupPersonBean : group_manager) {
                                old_group_map.put(groupPersonBean.getUser_uniq(), groupPersonBean);
                            }
                        }
                    }
                    if (!"3".equals(user_role)) {
                        if (group_member != null) {
                            listall.addAll(group_member);
                            for (GroupPersonBean groupPersonBean : group_member) {
                                old_group_map.put(groupPersonBean.getUser_uniq(), groupPersonBean);
                            }
                        }
                    }
                    // Sorts by name through CharacterParser before handing the list to the
                    // listener.
                    listener.setGroupInfo(UserUtils.sortGroupMember(listall, CharacterParser.getInstance()));
                }
                , throwable -> {
                    UtilsLog.e("   ", throwable);
                });
    }

    public void clearnSelectorMap() {
        new_seletor_group_map.clear();
    }

    /**
     * Builds the request and the confirm dialog from the current selection. With four picks A, B,
     * C, D, the ids are "a,b,c,d,", the title names only "A、B、C" and says 4 members, and
     * deleteMembers holds a, b, c and d.
     */
    public void tv_commite() {//提交删除的用户数据
        Collection<GroupPersonBean> values = new_seletor_group_map.values();
        ArrayList<String> deleteMembers = new ArrayList<>();
        // An empty selection returns early, so no dialog appears and no request is sent.
        if (values.size() == 0) {
            return;
        }
        String user_uniqs = "";
        String user_names = "";
        int i = 0;
        for (GroupPersonBean value : values) {
            user_uniqs += value.getUser_uniq() + ",";
            deleteMembers.add(value.getUser_uniq());
            // Only the first three nicknames are collected for the title, while every id is sent.
            if (i < 3) {
                user_names += value.getNickname() + "、";
            }
            i++;
        }
        // Drops the trailing "、". The trailing comma stays on user_uniqs.
        user_names = user_names.substring(0, user_names.length() - 1);
        // An effectively final copy lets the anonymous dialog class use the id string.
        String finalUser_ids = user_uniqs;
        final CommonMiddleDialog dialog = new CommonMiddleDialog(activity) {
            @Override
            public void onCheckClick() {
                dismiss();
            }

            @Override
            public void onOkClick() {
                dismiss();
                activity.showDialog();
                // Sends every selected id in one call, along with the current user's id.
                RetrofitHttp.getInstance().groupQuit(groupId, finalUser_ids, MyApp.getMyInfo().getUser_uniq())
                        .compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribe(result -> {
                    activity.dismissDialog();
                    Intent intent = new Intent();
                    // Returns the removed ids so the caller can update its own list.
                    intent.putStringArrayListExtra("delete_group_members_id", deleteMembers);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }, throwable -> {
                    UtilsLog.e("   ", throwable);
                    activity.dismissDialog();
                });
            }
        };

        dialog.setTextTitle("确定要删除" + user_names + "等" + values.size() + "位群成员吗？");
        dialog.setTextcancel(activity.getString(R.string.cancel));
        dialog.setTextok(activity.getString(R.string.submit));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Scrolls to the first person whose nickname contains the query. If the query converts to a
     * one-character pinyin, a person whose letter matches it, ignoring case, also counts. For
     * example, "z" matches a person with letter "Z". An empty query does nothing.
     */
    public void search_group_member(List<GroupPersonBean> adatas, RecyclerView mRecyclerView, String search) {
        if (StringUtils.isEmpty(search)) return;
        String pinyin_name = CharacterParser.getInstance().convert(search);//转拼音

        for (int i = 0; i < adatas.size(); i++) {
            GroupPersonBean person = adatas.get(i);
            if (person.getNickname().contains(search) || (pinyin_name.length() == 1 & pinyin_name.equalsIgnoreCase(person.getLetter()))) {
                mRecyclerView.scrollToPosition(i);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // Puts the match at the top of the list. The cast needs a LinearLayoutManager on
                // the RecyclerView.
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    /**
     * Only type 22 refreshes the adapter; other message types are ignored.
     */
    public void PushMessage(MessageModel model) {
        if (model.getType() == 22) {
            listener.notifyAdater();
        }
    }
}
