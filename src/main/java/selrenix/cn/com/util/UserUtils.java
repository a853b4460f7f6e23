/*
 * Helpers for chat user display: they load avatars and doctor-type badges into image views, count
 * group members, group members by first letter, and push group member data into RongIM's user
 * caches and ConversationAdapterPresent. setGroupInfo is the writer side: it hands each member to
 * ConversationAdapterPresent.putGroupUserInfo. getUserInfo reads back through
 * ConversationAdapterPresent.getGroupUserInfo when an id is not a friend. sortGroupMember must set
 * every member's letter before sortUserList runs, since the comparator reads letters only. Avatar
 * paths are relative throughout, and each gets the same image host prefix.
 */
package selrenix.cn.com.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.GroupPersonBean;
import selrenix.cn.com.view.sortlist.CharacterParser;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.UserInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserUtils {
    /**
     * Loads the relative path from the image host with center crop. Type "1" uses the normal-user
     * placeholder and "2" the doctor placeholder; any other type, null included, leaves the view
     * as it was. Disk caching is off, so an avatar replaced at the same path is never served from
     * disk cache.
     */
    public static void setUserPhote(Activity activity, String path, String type, ImageView imageView) {
        if ("1".equals(type)) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.icon_user_normal)
                    .error(R.drawable.icon_user_normal)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(activity)
                    .load("https://c.healthapp.example" + path)
                    .apply(requestOptions)
                    .into(imageView);
        } else if ("2".equals(type)) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.icon_user_doctor)
                    .error(R.drawable.icon_user_doctor)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(activity)
                    .load("https://c.healthapp.example" + path)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    public static void setDoctorType(String type, ImageView mAvatarTypeView) {
        // Visibility is set first so a view hidden by an earlier call shows again for types "1" to
        // "4"; any other value, null included, hides it with GONE so it takes no layout space.
        mAvatarTypeView.setVisibility(View.VISIBLE);
        if ("1".equals(type)) {
            mAvatarTypeView.setImageDrawable(ContextCompat.getDrawable(MyApp.getAppContext(), R.drawable.avatar_cornermark_westernmedicineexpert));
        } else if ("2".equals(type)) {
            mAvatarTypeView.setImageDrawable(ContextCompat.getDrawable(MyApp.getAppContext(), R.drawable.avatar_cornermark_chinesemedicineexpert));
        } else if ("3".equals(type)) {
            mAvatarTypeView.setImageDrawable(ContextCompat.getDrawable(MyApp.getAppContext(), R.drawable.avatar_cornermark_nutritionexpert));
        } else if ("4".equals(type)) {
            mAvatarTypeView.setImageDrawable(ContextCompat.getDrawable(MyApp.getAppContext(), R.drawable.avatar_cornermark_sportexpert));
        } else {
            mAvatarTypeView.setVisibility(View.GONE);
        }
    }

    /**
     * Counts the owner as one without checking it, then adds the manager and member list sizes,
     * treating a null list as empty; e.g. 2 managers and 5 members give 8. Throws if getMembers()
     * returns null.
     */
    public static int getGroupMemberTotal(GroupInfo groupInfo) {
        int total = 1;
        groupInfo.getMembers().getGroup_master();
        List<GroupPersonBean> group_manager =groupInfo.getMembers().getGroup_manager();
        List<GroupPersonBean> group_member =groupInfo.getMembers().getGroup_member();
        if (group_manager != null) {
            total += group_manager.size();
        }
        if (group_member != null) {
            total += group_member.size();
        }
        return total;
    }

    /**
     * Manager count only; a null manager list counts as 0.
     */
    public static int getGroupMangerTotal(GroupInfo groupInfo) {
        int total = 0;
        List<GroupPersonBean> group_manager = groupInfo.getMembers().getGroup_manager();
        if (group_manager != null) {
            total += group_manager.size();
        }
        return total;
    }

    /**
     * Sorts the list in place and returns the same instance, and returns null or empty input
     * untouched. Each member's letter is the upper-cased first character of the parser output for
     * its nickname. A null or empty nickname is parsed as "#", and any result outside A to Z
     * becomes "#".
     */
    public static List<GroupPersonBean> sortGroupMember(List<GroupPersonBean> users, CharacterParser characterParser) {
        if (users == null || users.size() == 0) {
            return users;
        }
        //理成员信息中的昵称或者备注，转成首拼，用于排序
        for (int i = 0; i < users.size(); i++) {

            String pinyin = characterParser.getSelling(TextUtils.isEmpty(users.get(i).getNickname()) ? "#" : users.get(i).getNickname());
            // substring(0, 1) throws if the parser returns an empty string.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                users.get(i).setLetter(sortString.toUpperCase());
            } else {
                users.get(i).setLetter("#");
            }

        }

        // Must follow the loop, because the comparator reads only the letters set above.
        sortUserList(users);

        return users;
    }
    private static void sortUserList(List<GroupPersonBean> userList) {
        Collections.sort(userList, new Comparator<GroupPersonBean>() {
            @Override
            public int compare(GroupPersonBean lhs, GroupPersonBean rhs) {
                if (lhs.getLetter().equals(rhs.getLetter())) {
                    return 0;
                } else if (lhs.getLetter().equals("@")
                        || rhs.getLetter().equals("#")) {
                    return -1;
                } else if (lhs.getLetter().equals("#")
                        || rhs.getLetter().equals("@")) {
                    return 1;
                } else {
                    return lhs.getLetter().compareTo(rhs.getLetter());
                }
            }
        });
    }

    /**
     * Walks the owner, then the managers, then the members. For each, it registers a group-scoped
     * nickname with RongIM, passes the bean to ConversationAdapterPresent, and refreshes RongIM's
     * global user info with name and avatar URI.
     */
    public static void setGroupInfo(GroupInfo groupInfo) {
        try {


            // Any exception, such as null members, is caught below and only printed; entries
            // refreshed before the failure stay cached.
            GroupInfo.MembersBean members = groupInfo.getMembers();
            GroupPersonBean group_master = members.getGroup_master();
            List<GroupPersonBean> group_member = members.getGroup_member();
            List<GroupPersonBean> group_manager = members.getGroup_manager();
            if (group_master != null) {
                GroupUserInfo groupUserInfo = new GroupUserInfo(groupInfo.getGroup_id(), group_master.getIm_id(), group_master.getNickname());
                RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);
                ConversationAdapterPresent.putGroupUserInfo(group_master);

                // An empty avatar path is parsed as is, without the host prefix.
                Uri uri = Uri.parse(TextUtils.isEmpty(group_master.getAvatar()) ? "" : "https://c.healthapp.example" + group_master.getAvatar());
                UserInfo userInfo = new UserInfo(group_master.getIm_id(), group_master.getNickname(), uri);
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
            if (group_manager != null) {
                for (GroupPersonBean groupPersonBean : group_manager) {
                    GroupUserInfo groupUserInfo = new GroupUserInfo(groupInfo.getGroup_id(), groupPersonBean.getIm_id(), groupPersonBean.getNickname());
                    ConversationAdapterPresent.putGroupUserInfo(groupPersonBean);
                    RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);

                    Uri uri = Uri.parse(TextUtils.isEmpty(groupPersonBean.getAvatar()) ? "" : "https://c.healthapp.example" + groupPersonBean.getAvatar());
                    UserInfo userInfo = new UserInfo(groupPersonBean.getIm_id(), groupPersonBean.getNickname(), uri);
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                }
            }
            if (group_member != null) {
                for (GroupPersonBean groupPersonBean : group_member) {
                    GroupUserInfo groupUserInfo = new GroupUserInfo(groupInfo.getGroup_id(), groupPersonBean.getIm_id(), groupPersonBean.getNickname());
                    ConversationAdapterPresent.putGroupUserInfo(groupPersonBean);
                    RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);

                    Uri uri = Uri.parse(TextUtils.isEmpty(groupPersonBean.getAvatar()) ? "" : "https://c.healthapp.example" + groupPersonBean.getAvatar());
                    UserInfo userInfo = new UserInfo(groupPersonBean.getIm_id(), groupPersonBean.getNickname(), uri);
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks up a friend first. Only when no friend exists and the id is non-empty does it fall
     * back to the group member lookup, whose result uses the passed id, the member's nickname and
     * its avatar. A friend result uses the friend's own i_user_id, with the real name, or the
     * nickname when that is empty. Returns null when neither lookup matches or the friend's
     * i_user_id is empty.
     */
    public static UserInfo getUserInfo(String id) {
        Friend friendInfo = ConversationAdapterPresent.getFriend(id);
        if (friendInfo == null&&!TextUtils.isEmpty(id)) {
            GroupPersonBean groupUserInfo= ConversationAdapterPresent.getGroupUserInfo(id);
            if (groupUserInfo!=null){
                Uri uri = null;
                // A parse failure is printed and leaves uri null; the UserInfo is still built with
                // it.
                try {
                    uri = Uri.parse(TextUtils.isEmpty(groupUserInfo.getAvatar()) ? "" : "https://c.healthapp.example" + groupUserInfo.getAvatar());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UserInfo user = new UserInfo(id, groupUserInfo.getNickname(), uri);
              return   user;
            }


        }
        if (friendInfo != null && !TextUtils.isEmpty(friendInfo.getI_user_id())) {
            String nickname = friendInfo.getReal_name();
            if (StringUtils.isEmpty(nickname)) {
                nickname = friendInfo.getNickname();
            }
            Uri uri = null;
            try {
                uri = Uri.parse(TextUtils.isEmpty(friendInfo.getAvatar()) ? "" : "https://c.healthapp.example" + friendInfo.getAvatar());
            } catch (Exception e) {
                e.printStackTrace();
            }
            UserInfo userInfo = new UserInfo(friendInfo.getI_user_id(), nickname, uri);
            return userInfo;
        } else {
            return null;
        }
    }
    /**
     * Direct pass-through to ConversationAdapterPresent's group member lookup.
     */
    public static GroupPersonBean getgGroupUserInfo(String id) {
      return     ConversationAdapterPresent.getGroupUserInfo(id);
    }

}
