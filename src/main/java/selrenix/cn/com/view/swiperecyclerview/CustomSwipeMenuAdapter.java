/*
 * Binds a list of friend-request records to swipeable rows. Each row shows a nickname, a note and
 * an avatar, and the record's numeric status becomes either a label or a pair of approve and
 * refuse buttons. Clicking a row opens UserDetailActivity, either directly or after subCheckFriend
 * asks the server for the current relationship. Approve and refuse go through checkFriend, which
 * on success rewrites the record's status in mList and refreshes the list, so the row is rebound
 * under its new status. mList is the shared state: updateList replaces it, and onBindViewHolder,
 * the click handlers and getItemCount all read it.
 */
package selrenix.cn.com.view.swiperecyclerview;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.MyNewFriendsActivity;
import selrenix.cn.com.activity.contact.Activity.UserDetailActivity;
import selrenix.cn.com.bean.CheckUserBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;

import java.util.ArrayList;

public class CustomSwipeMenuAdapter extends SwipeMenuAdapter<CustomSwipeMenuAdapter.CustomViewHolder> {
    /**
     * Backing list passed in by the caller. The adapter reads it by position and also writes
     * status changes into its records after checkFriend succeeds.
     */
    ArrayList<Friend> mList;
    /**
     * Current user, loaded once from preferences under the key friendbean. Its user_uniq is sent
     * as the invited party when approving or refusing.
     */
    Friend me;

    /**
     * Serves as the Context for inflation, Glide and resources, and is the activity that starts
     * UserDetailActivity.
     */
    MyNewFriendsActivity mActivity;

    public CustomSwipeMenuAdapter(ArrayList<Friend> mList, MyNewFriendsActivity mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        // Read only here, so a later change to the stored user is not seen by this adapter.
        me = (Friend) SpUtils.getObject("friendbean");

    }

    /**
     * Swaps in the new list reference and redraws every row; getItemCount then reports the new
     * list's size.
     */
    public void updateList(ArrayList<Friend> mList) {
        this.mList = mList;//更新数据源
        notifyDataSetChanged();//刷新
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Every row uses item_all_user_list, so each id looked up in CustomViewHolder must exist
        // in that layout.
        return LayoutInflater.from(mActivity).inflate(R.layout.item_all_user_list, null, false);
    }

    @Override
    public CustomViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new CustomViewHolder(realContentView);
    }

    /**
     * Binds in a fixed order: name and note, then the catalog header is hidden, then the avatar,
     * then the status switch that sets visibility, text and click behavior.
     */
    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        holder.tv_Name.setText(mList.get(position).getNickname());
        // Status 0 shows the invitation-sent text whatever the note says. For other statuses, an
        // empty or single-space note falls back to the default request text.
        if ("0".equals(mList.get(position).getStatus())) {
            holder.tv_Note.setText("已发送好友邀请");
        } else {
            if (TextUtils.isEmpty(mList.get(position).getNote()) || mList.get(position).getNote().equals(" ")) {
                holder.tv_Note.setText("请求加为好友");
            } else {
                holder.tv_Note.setText(mList.get(position).getNote());
            }
        }
        holder.tv_catalog.setVisibility(View.GONE);
        // Logs the whole record as JSON on every bind.
        UtilsLog.e(GsonUtils.getInstance().toJson(mList.get(position)));

        // Skipping the disk cache means an avatar that is not in Glide's memory cache is fetched
        // again. The default avatar covers both loading and failure.
        RequestOptions options = new RequestOptions()
                .centerCrop() //图片会缩放到 ImageView 的大小，并且裁剪中心的部分使其填充整个 ImageView
                .placeholder(R.drawable.avatar_default_128) //占位图
                .error(R.drawable.avatar_default_128) //错误图
                .priority(Priority.HIGH) //优先级
                .diskCacheStrategy(DiskCacheStrategy.NONE); //跳过磁盘缓存


        // The record's avatar value is a path appended to a fixed base address.
        Glide.with(mActivity).load("https://avatars.example" + mList.get(position).getAvatar()).
                apply(options).into(holder.iv_UserPortrait);

        // Status must be an integer string, since parseInt throws on anything else. Values with no
        // case here, such as 4 or 7, leave the recycled holder's visibility, text and listeners as
        // they were last bound.
        switch (Integer.parseInt(mList.get(position).getStatus())) {
            case 0:
                // 等待验证
                holder.tv_Status.setVisibility(View.VISIBLE);

                // Hidden explicitly because a recycled holder may have shown these buttons for
                // status 1.
                holder.tv_Approval.setVisibility(View.GONE);
                holder.tv_Refuse.setVisibility(View.GONE);
                holder.tv_Status.setText("等待验证");
                holder.tv_Status.setBackground(null);
                holder.tv_Status.setTextColor(mActivity.getResources().getColor(R.color.color_878787));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subCheckFriend("", mList.get(position).getUser_uniq(), mList.get(position).getNickname(), mList.get(position).getI_user_id(), mList.get(position).getUfid());
                    }
                });
                break;
            // Only status 1 shows approve and refuse. Both pass the row position so that
            // checkFriend updates the same record.
            case 1:
                // 同意 拒绝
                holder.tv_Status.setVisibility(View.GONE);

                holder.tv_Approval.setVisibility(View.VISIBLE);
                holder.tv_Refuse.setVisibility(View.VISIBLE);

                holder.tv_Approval.setTextColor(mActivity.getResources().getColor(android.R.color.white));
                holder.tv_Refuse.setTextColor(mActivity.getResources().getColor(R.color.color_4A4A4A));
                //同意
                holder.tv_Approval.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: approving row 4 calls checkFriend(my id, their id, ufid, "2",
                        // 4). On success, record 4 becomes status 2 and rebinds with the accepted
                        // label and no buttons.
                        checkFriend(me.getUser_uniq(), mList.get(position).getUser_uniq(), mList.get(position).getUfid(), "2", position);
                    }
                });
                //拒绝
                holder.tv_Refuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkFriend(me.getUser_uniq(), mList.get(position).getUser_uniq(), mList.get(position).getUfid(), "3", position);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subCheckFriend("", mList.get(position).getUser_uniq(), mList.get(position).getNickname(), mList.get(position).getI_user_id(), mList.get(position).getUfid());
                    }
                });
                break;
            case 2:
                //已通过
                holder.tv_Approval.setVisibility(View.GONE);
                holder.tv_Refuse.setVisibility(View.GONE);
                holder.tv_Status.setVisibility(View.VISIBLE);

                holder.tv_Status.setText("已接受");
                holder.tv_Status.setBackground(null);
                holder.tv_Status.setTextColor(mActivity.getResources().getColor(R.color.color_878787));
                // Accepted rows open the detail screen directly as a friend, with expert_type 1
                // and no server check.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, UserDetailActivity.class);
                        intent.putExtra("con_id", mList.get(position).getUser_uniq());
                        intent.putExtra("expert_type", 1);
                        mActivity.startActivity(intent);
                    }
                });
                break;
            // Status 5 shows the added label but still asks the server through subCheckFriend
            // before opening details.
            case 5:
                //已添加
                holder.tv_Status.setText("已添加");
                holder.tv_Approval.setVisibility(View.GONE);
                holder.tv_Refuse.setVisibility(View.GONE);
                holder.tv_Status.setBackground(null);
                holder.tv_Status.setTextColor(mActivity.getResources().getColor(R.color.color_878787));
                holder.tv_Status.setVisibility(View.VISIBLE);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subCheckFriend("", mList.get(position).getUser_uniq(), mList.get(position).getNickname(), mList.get(position).getI_user_id(), mList.get(position).getUfid());
                    }
                });
                break;
            case 3:
                //已拒绝
                holder.tv_Status.setText("已拒绝");
                holder.tv_Approval.setVisibility(View.GONE);
                holder.tv_Refuse.setVisibility(View.GONE);
                holder.tv_Status.setBackground(null);
                holder.tv_Status.setTextColor(mActivity.getResources().getColor(R.color.color_878787));
                holder.tv_Status.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 opens details with expert_type 0 and type 2 with expert_type 3;
                        // any other type makes the click do nothing.
                        if ("1".equals(mList.get(position).getType())) {
                            Intent intent = new Intent(mActivity, UserDetailActivity.class);
                            intent.putExtra("con_id", mList.get(position).getUser_uniq());
                            intent.putExtra("expert_type", 0);
                            mActivity.startActivity(intent);
                        } else if ("2".equals(mList.get(position).getType())) {
                            Intent intent = new Intent(mActivity, UserDetailActivity.class);
                            intent.putExtra("con_id", mList.get(position).getUser_uniq());
                            intent.putExtra("expert_type", 3);
                            mActivity.startActivity(intent);
                        }
                    }
                });
                break;
            // Status 6 binds exactly like status 3.
            case 6:
                //已拒绝
                holder.tv_Status.setText("已拒绝");
                holder.tv_Approval.setVisibility(View.GONE);
                holder.tv_Refuse.setVisibility(View.GONE);
                holder.tv_Status.setBackground(null);
                holder.tv_Status.setTextColor(mActivity.getResources().getColor(R.color.color_878787));
                holder.tv_Status.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(mList.get(position).getType())) {
                            Intent intent = new Intent(mActivity, UserDetailActivity.class);
                            intent.putExtra("con_id", mList.get(position).getUser_uniq());
                            intent.putExtra("expert_type", 0);
                            mActivity.startActivity(intent);
                        } else if ("2".equals(mList.get(position).getType())) {
                            Intent intent = new Intent(mActivity, UserDetailActivity.class);
                            intent.putExtra("con_id", mList.get(position).getUser_uniq());
                            intent.putExtra("expert_type", 3);
                            mActivity.startActivity(intent);
                        }
                    }
                });
                break;
        }


    }

    /**
     * Holds the row's views and also listens on itemView itself. Each status case in
     * onBindViewHolder replaces that listener, so the holder's onClick only runs for rows whose
     * status matched no case.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView iv_UserPortrait;
        TextView tv_Name;
        TextView tv_Note;
        TextView tv_Status;//添加
        TextView tv_catalog;
        TextView tv_Refuse;//拒绝
        TextView tv_Approval;//同意


        public CustomViewHolder(View itemView) {
            super(itemView);
            // Registered before the view lookups and later replaced by the itemView listeners set
            // during binding.
            itemView.setOnClickListener(this);
            iv_UserPortrait = (CircleImageView) itemView.findViewById(R.id.conversationlist_item_detail_index);
            tv_Name = (TextView) itemView.findViewById(R.id.job_name);
            tv_Note = (TextView) itemView.findViewById(R.id.job_title);
            tv_Status = (TextView) itemView.findViewById(R.id.tianjia);
            tv_Refuse = (TextView) itemView.findViewById(R.id.jujue);
            tv_Approval = (TextView) itemView.findViewById(R.id.tongguo);
            tv_catalog = (TextView) itemView.findViewById(R.id.catalog);
        }

        OnSwipeItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnSwipeItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION if the data was reset before
            // the click is handled, so the listener may receive that value.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }

    }

    /**
     * Asks the server for the relationship between the logged-in user (taken from MyApp, not from
     * the me field) and f_user_id, then opens UserDetailActivity. Statuses 2 and 5 open it as a
     * friend with expert_type 1. Every other status opens it as a non-friend with expert_type 0
     * and the invitation id as friend_ufid.
     */
    void subCheckFriend(String conversation_id, String f_user_id, String name, String i_user_id, String fuid) {
        RetrofitHttp.getInstance()
                .checkFriend(MyApp.getMyInfo().getUser_uniq(), f_user_id, name)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    // The cast throws ClassCastException if the response object is of any other
                    // type.
                    CheckUserBean bean = (CheckUserBean) o;

                    System.out.println(bean.getStatus());
                    // Example: a response status of "5" takes the friend branch, while "1" or "0"
                    // takes a non-friend branch.
                    if (bean.getStatus().equals("2") || bean.getStatus().equals("5")) {
                        //已接受，已添加 进入好友详情
                        Intent intent = new Intent(mActivity, UserDetailActivity.class);
                        intent.putExtra("con_id", f_user_id);
                        intent.putExtra("expert_type", 1);
                        mActivity.startActivity(intent);
                    } else if (bean.getStatus().equals("1")) {
                        //进入非好友详情
                        Intent intent = new Intent(mActivity, UserDetailActivity.class);
                        intent.putExtra("con_id", f_user_id);
                        intent.putExtra("friend_ufid", fuid);
                        intent.putExtra("expert_type", 0);
                        mActivity.startActivity(intent);
                    } else {
                        //其他状态 进入非好友详情
                        Intent intent = new Intent(mActivity, UserDetailActivity.class);
                        intent.putExtra("con_id", f_user_id);
                        intent.putExtra("friend_ufid", fuid);
                        intent.putExtra("expert_type", 0);
                        mActivity.startActivity(intent);
                    }

                }, o -> {
                    // Errors are only printed; no screen opens and the list is unchanged.
                    System.out.println(o.toString());
                });

    }

    /**
     * 操作好友
     *
     * @param user1   被邀请人
     * @param user2   邀请人
     * @param fuid    好友邀请表id
     * @param actions 2同意 3拒绝
     */
    void checkFriend(String user1, String user2, String fuid, String actions, int position) {
        // The local status changes only after the server call succeeds, so a failed call leaves
        // the row showing approve and refuse. An action other than 2 or 3 still refreshes the list
        // without changing any status.
        RetrofitHttp.getInstance()
                .friendVade(user1, user2, fuid, actions)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                            System.out.println(user2.toString());
                            // Only "3" and "2" are mapped; they match the status values that
                            // onBindViewHolder treats as refused and accepted.
                            if (actions.equals("3")) {
                                //拒绝好友
                                mList.get(position).setStatus("3");
                            } else if (actions.equals("2")) {
                                //同意
                                mList.get(position).setStatus("2");
                            }
                            // Rebinds every row so that the changed record drops its buttons and
                            // shows its new label.
                            notifyDataSetChanged();
                        }, o -> {
                            System.out.println(o.toString());
                        }
                );

    }

    @Override
    public int getItemCount() {
        // Reports the size of whichever list was last set by the constructor or updateList.
        return mList.size();
    }

    OnSwipeItemClickListener onSwipeItemClickListener;

    public void setOnItemClickListener(OnSwipeItemClickListener onItemClickListener) {
        onSwipeItemClickListener = onItemClickListener;
    }

}
