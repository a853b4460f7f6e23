/*
 * Backs a ListView of Friend rows, drawing each row's avatar, an optional expert badge, a header
 * or letter divider, and one of several row layouts chosen by showType. Callers set showType, then
 * hand over a list through updateListView or updateNewListView. updateListView moves registered
 * contacts to the front and updateNewListView keeps the order; both replace the shared list and
 * redraw. getView reads that list by position and asks getSectionForPosition and
 * getPositionForSection where dividers go, so every Friend needs non-empty sort letters. Row
 * buttons either open other screens with the Friend as an extra or call inviteFriends, whose
 * callbacks change the Friend in place and redraw.
 */
package selrenix.cn.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.Activity.FriendCheckInfoActivity;
import selrenix.cn.com.activity.contact.Activity.UserDetailActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.ResponseBean;
import selrenix.cn.com.fragment.ExpertFragment;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.CircleImageView;

import java.util.ArrayList;

/**
 * As a SectionIndexer, a section here is the char code of a first sort letter (for example 'B' is
 * 66), not an index into a label array.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private static final String CHECK_PENDING = "1";// 待处理
    private static final String CHECK_APPROVAL = "2";
    /**
     * Sent as the last argument of the addFriends request.
     */
    private static final String TYPE_ADD = "2";
    /**
     * Passed as the "type" extra whenever an add button opens FriendCheckInfoActivity, in both
     * contact mode (showType 1) and status mode (showType 2).
     */
    private static final String TYPE_REFUSE = "3";// 拒绝
    /**
     * The adapter keeps the caller's list by reference. Later changes to it, by the caller or by
     * the network callbacks below, show on the next redraw.
     */
    private ArrayList<Friend> list = new ArrayList<Friend>();
    private Context mContext;
    private String user_id;
    /**
     * The logged-in user's Friend, which both constructors read from preferences under
     * "friendbean".
     */
    Friend me;
    private boolean needShowLetter = true;
    /**
     * Picks the row layout in getView. 0 and 4 show a single display name, 1 shows a phone contact
     * with invite or add state, and 2 shows a request status. Any other value matches no case, so
     * the auth area and name fields keep whatever the recycled row last showed.
     */
    private int showType = 0;
    ExpertFragment expertFragment;

    public SortAdapter(Context mContext) {
        this.mContext = mContext;
        me = (Friend) SpUtils.getObject("friendbean");
    }

    /**
     * Takes its context from the fragment, so build it while the fragment is attached;
     * getContext() returns null otherwise.
     */
    public SortAdapter(ExpertFragment expertFragment) {
        this.expertFragment = expertFragment;
        mContext = expertFragment.getContext();
        me = (Friend) SpUtils.getObject("friendbean");
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }


    /**
     * 更新listview
     */
    public void updateListView(ArrayList<Friend> list) {
        // The caller's own list is stored, so the reordering below also changes it for the caller.
        this.list = list;
        // Moves every Friend whose registered flag is "1" to index 0 while keeping the size.
        // Adding at 0 shifts the original entry to i+1, and the remove then drops it. Later
        // matches land in front of earlier ones, so registered entries end up reversed: [A, B(1),
        // C(1)] becomes [C, B, A]. Unregistered entries keep their relative order.
        for (int i = 0; i < this.list.size(); i++) {
            Friend data = this.list.get(i);
            if (!TextUtils.isEmpty(data.getRegistered())) {
                if (data.getRegistered().equals("1")) {
                    this.list.add(0, data);
                    this.list.remove(i + 1);
                }
            }
        }


        notifyDataSetChanged();
    }

    public void updateNewListView(ArrayList<Friend> list) {
        // Stores the list exactly as given, with no registered-first reordering.
        this.list = list;

        notifyDataSetChanged();
    }

    /**
     * @return the list
     */
    public ArrayList<Friend> getList() {
        // Returns the live list, not a copy, so edits made through it appear after the next
        // notifyDataSetChanged.
        return list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is only the position, so ids do not stay with a Friend when the list changes.
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final Friend mContent = list.get(position);
        // Views are looked up once, for a new row, and kept in the tag. A recycled row keeps every
        // visibility, text, badge and listener from the row it last showed, so each branch below
        // has to set or reset what it uses.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the root layout parameters from the item layout are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_all_user_list, null);
            viewHolder.tvJobTitle = (TextView) convertView.findViewById(R.id.job_title);
            viewHolder.tvJobName = (TextView) convertView.findViewById(R.id.job_name);
            viewHolder.tvJobType = (TextView) convertView.findViewById(R.id.job_type);
            viewHolder.iv_photo = (CircleImageView) convertView.findViewById(R.id.conversationlist_item_detail_index);
            viewHolder.lv_item_layout = (LinearLayout) convertView.findViewById(R.id.lv_item_layout);
            viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.rl_friend_auth_layout = (LinearLayout) convertView.findViewById(R.id.rl_friend_auth);
            viewHolder.tv_friend_approval = (TextView) convertView.findViewById(R.id.tongguo);
            viewHolder.tv_friend_refuse = (TextView) convertView.findViewById(R.id.jujue);
            viewHolder.tv_friend_add = (TextView) convertView.findViewById(R.id.tianjia);
            viewHolder.iv_platform_user = (ImageView) convertView.findViewById(R.id.platform_user);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Type "1" and a missing type load the avatar with Glide directly: centered crop, the
        // default user icon while loading or on error, high priority, and no disk cache. Type "2"
        // loads through ImgUtils and may add a badge. Any other type loads through ImgUtils with
        // the badge cleared.
        if (!TextUtils.isEmpty(mContent.getType())) {
            if (mContent.getType().equals("1")) {
                // 普通用户显示头像
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.icon_user_normal)
                        .error(R.drawable.icon_user_normal)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(mContext).load("https://c.avatar-cdn.example" + mContent.getAvatar()).apply(options).into(viewHolder.iv_photo);
                // Cleared because a recycled view may still carry an expert badge.
                viewHolder.iv_photo.setRightCornerImage(null);
            } else if (mContent.getType().equals("2")) {
                // 专家用户显示头像及专家标识
                ImgUtils.gildeOptions(mContext, "https://c.avatar-cdn.example" + mContent.getAvatar(), viewHolder.iv_photo);
                // medical_type "1" to "4" each choose a corner badge drawable; no other value sets
                // or clears the badge.
                if (!TextUtils.isEmpty(mContent.getMedical_type())) {
                    if (mContent.getMedical_type().equals("1")) {
                        viewHolder.iv_photo.setRightCornerImage(ContextCompat.getDrawable(mContext, R.drawable.avatar_cornermark_westernmedicineexpert));
                    } else if (mContent.getMedical_type().equals("2")) {
                        viewHolder.iv_photo.setRightCornerImage(ContextCompat.getDrawable(mContext, R.drawable.avatar_cornermark_chinesemedicineexpert));
                    } else if (mContent.getMedical_type().equals("3")) {
                        viewHolder.iv_photo.setRightCornerImage(ContextCompat.getDrawable(mContext, R.drawable.avatar_cornermark_nutritionexpert));
                    } else if (mContent.getMedical_type().equals("4")) {
                        viewHolder.iv_photo.setRightCornerImage(ContextCompat.getDrawable(mContext, R.drawable.avatar_cornermark_sportexpert));
                    }
                }
            } else {
                ImgUtils.gildeOptions(mContext, "https://c.avatar-cdn.example" + mContent.getAvatar(), viewHolder.iv_photo);
                viewHolder.iv_photo.setRightCornerImage(null);
            }

        } else {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.icon_user_normal)
                    .error(R.drawable.icon_user_normal)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext).load("https://c.avatar-cdn.example" + mContent.getAvatar()).apply(options).into(viewHolder.iv_photo);
            viewHolder.iv_photo.setRightCornerImage(null);
        }
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (!TextUtils.isEmpty(mContent.getRegistered()) && (position == 0) && mContent.getRegistered().equals("1")) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText("以下联系人已注册养无限");
        } else if (!TextUtils.isEmpty(mContent.getRegistered()) && (position != 0) && mContent.getRegistered().equals("1")) {
            viewHolder.tvLetter.setVisibility(View.GONE);
        } else if (position > 1 && "1".equals(list.get(position - 1).getRegistered())) {

            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        // The platform icon shows for types "1" and "2" and hides for other non-empty types; an
        // empty type leaves it as the recycled row had it.
        if (!TextUtils.isEmpty(mContent.getType())) {
            if (mContent.getType().equals("1") || mContent.getType().equals("2")) {
                viewHolder.iv_platform_user.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_platform_user.setVisibility(View.GONE);
            }
        }

        switch (showType) {
            // The name falls back from real name to nickname to login name. The last two branches
            // set the same value, so a Friend with all three empty gets its login name set as is.
            case 0:
                viewHolder.rl_friend_auth_layout.setVisibility(View.GONE);
                viewHolder.tvJobName.setVisibility(View.VISIBLE);
                viewHolder.tvJobTitle.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mContent.getReal_name())) {
                    viewHolder.tvJobName.setText(mContent.getReal_name());
                } else if (!TextUtils.isEmpty(mContent.getNickname())) {
                    viewHolder.tvJobName.setText(mContent.getNickname());
                } else if (!TextUtils.isEmpty(mContent.getLogin_name())) {
                    viewHolder.tvJobName.setText(mContent.getLogin_name());
                } else {
                    viewHolder.tvJobName.setText(mContent.getLogin_name());
                }
                break;
            case 1:
                viewHolder.rl_friend_auth_layout.setVisibility(View.VISIBLE);
                // The registered flag is read with no empty check, so in this mode each Friend
                // must have one. "0" offers an invite, "1" an add, "2" shows added, and "3" shows
                // waiting, which is the state inviteFriends sets after a 400 error.
                if (mContent.getRegistered().equals("0")) {
                    viewHolder.tv_friend_approval.setVisibility(View.VISIBLE);
                    viewHolder.tv_friend_approval.setText("邀请");
                    viewHolder.tv_friend_approval.setClickable(true);
                    viewHolder.tv_friend_approval.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The login name is passed as the phone number to invite; the position
                            // lets the error callback update this row.
                            inviteFriends(mContent.getLogin_name(), position);
                        }
                    });
                } else if (mContent.getRegistered().equals("1")) {
                    viewHolder.tv_friend_approval.setVisibility(View.VISIBLE);
                    viewHolder.tv_friend_approval.setText("添加");
                    viewHolder.tv_friend_approval.setClickable(true);
                    viewHolder.tv_friend_approval.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(mContext, FriendCheckInfoActivity.class);
                            // The whole Friend goes into the intent, so Friend must be Parcelable
                            // or Serializable for this putExtra to compile.
                            intent.putExtra("mContent", mContent);
                            intent.putExtra("type", TYPE_REFUSE);
                            mContext.startActivity(intent);


                        }
                    });
                } else if (mContent.getRegistered().equals("2")) {
                    viewHolder.tv_friend_approval.setVisibility(View.VISIBLE);
                    viewHolder.tv_friend_approval.setText("已添加");
                    viewHolder.tv_friend_approval.setOnClickListener(null);
                    viewHolder.tv_friend_approval.setClickable(true);
                } else if (mContent.getRegistered().equals("3")) {
                    viewHolder.tv_friend_approval.setVisibility(View.VISIBLE);
                    viewHolder.tv_friend_approval.setText("等待验证");
                    viewHolder.tv_friend_approval.setOnClickListener(null);
                    viewHolder.tv_friend_approval.setClickable(false);
                } else {
                    viewHolder.tv_friend_approval.setVisibility(View.GONE);
                    viewHolder.tv_friend_approval.setClickable(true);
                }
                // Both other action views stay hidden in this mode; the row shows the contact name
                // over the phone number.
                viewHolder.tv_friend_add.setVisibility(View.GONE);
                viewHolder.tv_friend_refuse.setVisibility(View.GONE);
                viewHolder.tvJobName.setText(mContent.getContact());
                viewHolder.tvJobTitle.setText(mContent.getIphone());
                break;

            case 2:
                viewHolder.rl_friend_auth_layout.setVisibility(View.VISIBLE);
                // The status picks the button label and what a tap on the auth area opens. "0" and
                // "1" show waiting, "2" and "5" show added, and "3", "4", "6" and "7" show add,
                // with the button opening FriendCheckInfoActivity. Any other status hides the
                // button. An empty status changes nothing, so the recycled row's labels and
                // listeners remain.
                if (!TextUtils.isEmpty(mContent.getStatus())) {
                    if (mContent.getStatus().equals("0")) {
                        viewHolder.tv_friend_approval.setVisibility(View.VISIBLE);
                        viewHolder.tv_friend_approval.setText("等待验证");
                        viewHolder.tv_friend_approval.setOnClickListener(null);
                        viewHolder.tv_friend_approval.setClickable(true);
                        // A tap on the auth area opens the user's details with expert_type 0, and
                        // only when the Friend has a user_uniq.
                        viewHolder.rl_friend_auth_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(mContent.getUser_uniq())) {
                                    Intent intent = new Intent(mContext, UserDetailActivity.class);
                                    intent.putExtra("con_id", mContent.getUser_uniq());
                                    intent.putExtra("expert_type", 0);
                                    mContext.startActivity(intent);
                                }


                            }
                        });
                    } else if (mContent.getStatus().equals("1")) {
                        viewHolder.tv_friend_approval.setVisibility(View.VISIBLE);
                        viewHolder.tv_friend_approval.setText("等待验证");
                        viewHolder.tv_friend_approval.setClickable(true);
                        viewHolder.tv_friend_approval.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        viewHolder.rl_friend_auth_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(mContent.getUser_uniq())) {
                                    Intent intent = new Intent(mContext, UserDetailActivity.class);
                                    intent.putExtra("con_id", mContent.getUser_uniq());
                                    intent.putExtra("expert_type", 0);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    } else if (mContent.getStatus().equals("2")) {
                        viewHolder.tv_friend_approval.setVisibility(View.VISIBLE);
                        viewHolder.tv_friend_approval.setText("已添加");
                        viewHolder.tv_friend_approval.setOnClickListener(null);
                        viewHolder.tv_friend_approval.setClickable(true);
                        viewHolder.rl_friend_auth_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(mContent.getUser_uniq())) {
                                    Intent intent = new Intent(mContext, UserDetailActivity.class);
                                    intent.putExtra("con_id", mContent.getUser_uniq());
                                    // Added users open their details with expert_type 1; the
                                    // non-added statuses use 0.
                                    intent.putExtra("expert_type", 1);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    } else if (mContent.getStatus().equals("3") || mContent.getStatus().equals("4") || (mContent.getStatus().equals("6")) || (mContent.getStatus().equals("7"))) {
                        viewHolder.tv_friend_approval.setVisibility(View.VISIBLE);
                        viewHolder.tv_friend_approval.setText("添加");
                        viewHolder.tv_friend_approval.setClickable(true);
                        viewHolder.rl_friend_auth_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(mContent.getUser_uniq())) {
                                    Intent intent = new Intent(mContext, UserDetailActivity.class);
                                    intent.putExtra("con_id", mContent.getUser_uniq());
                                    intent.putExtra("expert_type", 0);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                        viewHolder.tv_friend_approval.setVisibility(View.VISIBLE);
                        viewHolder.tv_friend_approval.setText("添加");
                        viewHolder.tv_friend_approval.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(mContext, FriendCheckInfoActivity.class);
                                intent.putExtra("type", TYPE_REFUSE);
                                intent.putExtra("mContent", mContent);
                                mContext.startActivity(intent);
                            }
                        });
                    } else if (mContent.getStatus().equals("5")) {
                        viewHolder.tv_friend_approval.setVisibility(View.VISIBLE);
                        viewHolder.tv_friend_approval.setText("已添加");
                        viewHolder.tv_friend_approval.setOnClickListener(null);
                        viewHolder.tv_friend_approval.setClickable(false);
                        viewHolder.rl_friend_auth_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Unlike the other statuses, this opens the details without first
                                // checking that user_uniq is non-empty.
                                Intent intent = new Intent(mContext, UserDetailActivity.class);
                                intent.putExtra("con_id", mContent.getUser_uniq());
                                intent.putExtra("expert_type", 1);
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        viewHolder.tv_friend_approval.setVisibility(View.GONE);
                        viewHolder.tv_friend_approval.setClickable(true);
                    }
                }


                viewHolder.tv_friend_add.setVisibility(View.GONE);
                viewHolder.tv_friend_refuse.setVisibility(View.GONE);
                // In this mode the nickname shows over the login name.
                viewHolder.tvJobName.setText(mContent.getNickname());
                viewHolder.tvJobTitle.setText(mContent.getLogin_name());
                break;

            case 4:

                // Same single-name layout and fallback as mode 0.
                viewHolder.rl_friend_auth_layout.setVisibility(View.GONE);
                viewHolder.tvJobName.setVisibility(View.VISIBLE);
                viewHolder.tvJobTitle.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mContent.getReal_name())) {
                    viewHolder.tvJobName.setText(mContent.getReal_name());
                } else if (!TextUtils.isEmpty(mContent.getNickname())) {
                    viewHolder.tvJobName.setText(mContent.getNickname());
                } else if (!TextUtils.isEmpty(mContent.getLogin_name())) {
                    viewHolder.tvJobName.setText(mContent.getLogin_name());
                } else {
                    viewHolder.tvJobName.setText(mContent.getLogin_name());
                }

                viewHolder.tv_friend_add.setVisibility(View.GONE);
                viewHolder.tv_friend_refuse.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }

    /**
     * Sends a friend request with TYPE_ADD. On success it marks the row at position with status
     * "3" and redraws. The error path casts the throwable to RetrofitHandler.ServerError; for code
     * "400" it shows the server message and marks the same status, and for other codes it only
     * logs. Position is the index at call time, so if the list has changed before the response
     * arrives, whichever Friend now sits there is updated.
     */
    private void addFriends(String user_uniq, String login_name, String nickname, String type, String handle_remark, final int position) {

        RetrofitHttp.getInstance().addFriends(user_uniq, login_name, nickname, type, handle_remark, TYPE_ADD)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    System.out.println(response.toString());

                    list.get(position).setStatus("3");

                    notifyDataSetChanged();
                }, throwable -> {
                    RetrofitHandler.ServerError response = (RetrofitHandler.ServerError) throwable;
                    if (response.getCode().equals("400")) {
                        ToastUtil.setToast(response.getMsg());
                        list.get(position).setStatus("3");

                        notifyDataSetChanged();
                    }
                    System.out.println(throwable.toString());

                });

    }

    /**
     * Sends an invite from the logged-in user, taken from MyApp.getMyInfo(), to phone. Success
     * only shows a toast and redraws. On failure the throwable's text is checked: text containing
     * "400" marks the row registered "3", which mode 1 shows as waiting, and anything else shows a
     * send-failure toast.
     */
    private void inviteFriends(final String phone, final int position) {

        RetrofitHttp.getInstance().inviteFriend(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getLogin_name(), phone)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    System.out.println(response.toString());

                    ToastUtil.setToast("已发送邀请");
                    notifyDataSetChanged();
                }, throwable -> {
                    String errorStr = throwable.toString();
                    if (errorStr.contains("400")) {
                        list.get(position).setRegistered("3");

                        notifyDataSetChanged();
                    } else if (errorStr.contains("500")) {
                        ToastUtil.setToast("短信发送失败");
                    } else {
                        ToastUtil.setToast("短信发送失败");
                    }
                    System.out.println(throwable.toString());

                });

    }

    /**
     * Takes effect on the next getView; call notifyDataSetChanged to redraw rows already on
     * screen.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Holds one row's view lookups and is stored as that row's tag, so recycled rows skip
     * findViewById.
     */
    static final class ViewHolder {
        CircleImageView iv_photo;
        TextView tvLetter;
        TextView tvJobName;
        TextView tvJobTitle;
        TextView tvJobType;
        LinearLayout lv_item_layout;
        LinearLayout rl_friend_auth_layout;
        TextView tv_friend_approval;
        TextView tv_friend_refuse;
        TextView tv_friend_add;
        ImageView iv_platform_user;
        ImageView adapter_info_item_branch_iv;

    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns a char code rather than an index, for example 66 for sort letters "B". An empty
        // sort string makes charAt(0) throw.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans linearly for the first row whose upper-cased first sort letter equals section, so
        // 66 matches "b" or "B"; it returns -1 when no row matches. getView calls it for every
        // row, so each bind costs time that grows with list length.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        // Trims the string, takes its first character and upper-cases it: " zhang" gives "Z" and
        // "7up" gives "#". An empty or all-space string makes substring throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        // No label array is supplied; sections exist here only as the char codes used above.
        return null;
    }
}
