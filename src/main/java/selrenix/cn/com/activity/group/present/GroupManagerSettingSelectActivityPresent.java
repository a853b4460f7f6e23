/*
 * Lets the user pick group members to make into managers. getGroupDetailInfo loads managers and
 * ordinary members, records the existing managers in already_seletor_group_map, and passes the
 * combined list, sorted by UserUtils.sortGroupMember, to the listener. The two maps are static, so
 * all instances share one pair, and the constructor clears both. tv_commite reads
 * new_seletor_group_map, which this class never adds to, so other code must fill it before the
 * call. search_group_member scrolls to the first match, and a type 118 message asks the listener
 * to refresh its adapter.
 */
package selrenix.cn.com.activity.group.present;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.activity.group.listener.GroupManagerSettingSelectActivityPresentListener;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UserUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CommonMiddleDialog;
import selrenix.cn.com.view.sortlist.CharacterParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.functions.Consumer;

public class GroupManagerSettingSelectActivityPresent {
    Activity activity;
    GroupManagerSettingSelectActivityPresentListener listener;
    String groupId;
    GroupInfo groupInfo;
    public GroupManagerSettingSelectActivityPresent(Activity activity, String groupId, GroupManagerSettingSelectActivityPresentListener listener) {
        this.activity = activity;
        this.groupId=groupId;
        this.listener = listener;
        // Because the maps are static, creating a new instance also wipes any selection held by an
        // earlier one.
        clearnSelectorMap();
    }

    /**
     * 获取群详情
     */
    public void getGroupDetailInfo() {
        RetrofitHttp.getInstance().getGroupDetailInfo(MyApp.getMyInfo().getUser_uniq(), groupId).compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.<GroupInfo>handleResponseT()).subscribe(new Consumer<GroupInfo>() {
            @Override
            public void accept(GroupInfo body) throws Exception {
                groupInfo=body;
                if(groupInfo!=null){
                    ConversationAdapterPresent.putGroupInfo(groupInfo);
                }
                // getMembers() must be non-null here, because it is used without a check.
                List<GroupPersonBean> group_manager=groupInfo.getMembers().getGroup_manager();
                List<GroupPersonBean> group_member=groupInfo.getMembers().getGroup_member();
                List<GroupPersonBean> datas=new ArrayList<>();
                //所有的管理员
                if(group_manager!=null){
                    datas.addAll(group_manager);
                    for (GroupPersonBean groupPersonBean : group_manager) {
                        // Entries are keyed by user_uniq, so a repeated id keeps one entry in its
                        // first position, holding the later bean.
                        already_seletor_group_map.put(groupPersonBean.getUser_uniq(),groupPersonBean);
                    }
                }
                //添加群员
                if(group_member!=null){
                    datas.addAll(group_member);
                }
                CharacterParser characterParser=CharacterParser.getInstance();
                // Managers and members are merged first, so the sort decides the final order and
                // managers are not kept apart.
                listener.setGroupInfo(UserUtils.sortGroupMember(datas,characterParser));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.setToast(throwable.getMessage());
                UtilsLog.e("   ", throwable);
            }
        });
    }

    /**
     * LinkedHashMap keeps insertion order, so the names in the confirmation title follow the order
     * in which members were put in the map.
     */
    public static final LinkedHashMap<String,GroupPersonBean> new_seletor_group_map = new  LinkedHashMap<>();
    public static final LinkedHashMap<String,GroupPersonBean> already_seletor_group_map = new  LinkedHashMap<>();

    public void clearnSelectorMap(){
        new_seletor_group_map.clear();
        already_seletor_group_map.clear();
    }

    public void tv_commite(){
        Collection<GroupPersonBean> list_add_member =new_seletor_group_map.values();

        // If nothing is selected, no dialog is shown and no request is sent.
        if(list_add_member.size()==0){
            return;
        }

        String contents="";
        String member_uniq="";
        int position = 0;
        // Example: picking A, B, C, D and E gives member_uniq "idA,idB,idC,idD,idE," with the
        // trailing comma sent as is. contents becomes "A、B、C、", since only the first three names
        // are kept, and the title counts 5.
        for (GroupPersonBean groupPersonBean : list_add_member) {
            position++;
            member_uniq+=groupPersonBean.getUser_uniq()+",";
            if (position < 4) {
                contents+=groupPersonBean.getNickname()+"、";
            }
        }
        // This drops the trailing "、". The list is non-empty at this point, so contents always has
        // at least one character to cut.
        contents = contents.substring(0, contents.length() - 1);
        final String finalUser_ids = member_uniq;

        CommonMiddleDialog dialog =new CommonMiddleDialog(activity){
            @Override
            public void onCheckClick() {
                this.dismiss();
            }

            @Override
            public void onOkClick() {
                this.dismiss();
                //设为管理员
                RetrofitHttp.getInstance().setGroupManager(finalUser_ids,groupId, MyApp.getMyInfo().getUser_uniq()).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object body) throws Exception {
                        // Pushing type 120 makes screens that handle it fetch again, and then this
                        // picker closes.
                        PushUtils.PushMessage(new MessageModel(120,null));
                        activity.finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.setToast(throwable.getMessage());
                        UtilsLog.e("   ", throwable);
                    }
                });

            }
        };
        dialog.setTextTitle("确定要"+contents+"等"+list_add_member.size()+"位群成员设为管理员吗？");
        dialog.setTextcancel(activity.getString(R.string.cancel));
        dialog.setTextok(activity.getString(R.string.submit));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }




    //通过名字搜索用户
    public void search_group_member(List<GroupPersonBean> datas,RecyclerView recyclerView,String content){
        // An empty query does nothing and leaves the scroll position unchanged.
        if(StringUtils.isEmpty(content)){
            return;
        }
        String name;
        CharacterParser characterParser=CharacterParser.getInstance();
        String result=characterParser.convert(content);
        for(int i = 0;i<datas.size();i++){
            GroupPersonBean group=datas.get(i);
            name = group.getNickname();
            // A match is a nickname containing the query. It is also a match when the converted
            // query is exactly one character equal, ignoring case, to the member's letter. The
            // non-short-circuit & still evaluates equalsIgnoreCase in every case. Nicknames must
            // be non-null.
            if(name.contains(content) || ((result.length() == 1) & result.equalsIgnoreCase(group.getLetter()))){
                recyclerView.scrollToPosition(i);
                LinearLayoutManager linearLayoutManager=(LinearLayoutManager)recyclerView.getLayoutManager();
                // scrollToPositionWithOffset with 0 puts the match at the top of the list. The
                // layout manager must be a LinearLayoutManager, and only the first match is used.
                linearLayoutManager.scrollToPositionWithOffset(i,0);
                break;
            }
        }
    }

    public void  PushMessage(MessageModel message){
        // Only type 118 is handled; it asks the listener to redraw the list without fetching
        // again.
        if(message.getType()==118){
            listener.notifyAdater();
        }
    }
}
