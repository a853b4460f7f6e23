/*
 * Shows a full-screen picker of the signed-in user's member records inside a chat screen.
 * Construction builds the list and starts fetching members. On success the list is replaced and a
 * placeholder with id "tianjia" is appended so the last row renders as an add button. Tapping a
 * member toggles its selection and sends it as a custom Rong IM message to the activity's chat
 * target. Tapping the add row closes the popup and opens the screen for adding a health record.
 * userMembersBeans is the list the adapter reads by position.
 */
package selrenix.cn.com.view.popwindow;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.AddHealthRecordsActivity;
import selrenix.cn.com.activity.chat.acitivity.ConversationActivity;
import selrenix.cn.com.bean.UserMembersBean;
import selrenix.cn.com.rongyun.message.CustomizeHealthFileMessage;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class HealthFilePop extends PopupWindow {
    RecyclerView rv_FileList;
    ImageView iv_Back;
    TextView tv_Title;
    TextView tv_Right;


    ConversationActivity activity;
    /**
     * Starts empty, so getItemCount is 0 until the fetch succeeds. Each load replaces it wholesale
     * rather than appending.
     */
    ArrayList<UserMembersBean> userMembersBeans = new ArrayList<>();
    FileAdapter fileAdapter;
    LinearLayout container;

    public HealthFilePop(ConversationActivity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_health_file, null);
        rv_FileList = view.findViewById(R.id.files_list);
        iv_Back = view.findViewById(R.id.img_icon_back);
        tv_Title = view.findViewById(R.id.tv_base_layout_title);
        tv_Right = view.findViewById(R.id.tv_base_layout_right);
        tv_Right.setText("选择");
        tv_Right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_Title.setText("选择健康档案");
        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        fileAdapter = new FileAdapter();
        rv_FileList.setLayoutManager(new LinearLayoutManager(activity));
        rv_FileList.setAdapter(fileAdapter);
        setContentView(view);
        // Runs asynchronously, and the list shows data only after notifyDataSetChanged in the
        // success handler.
        getData();
        ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }



    /**
     * Fetches members for the signed-in user's user_uniq. Failures show the error text as a toast
     * and leave the list as it was.
     */
    void getData() {
        RetrofitHttp.getInstance().getUserMembers(MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    // Replaces the list reference. The adapter reads the field on every call, so
                    // it sees the new list.
                    userMembersBeans = (ArrayList<UserMembersBean>) o;
                    // trailing placeholder entry that renders the "add" row
                    UserMembersBean userMembersBean = new UserMembersBean();
                    userMembersBean.setId("tianjia");
                    // Added last, so with three members the list has four rows and row 3 is the
                    // add row.
                    userMembersBeans.add(userMembersBean);
                    fileAdapter.notifyDataSetChanged();
                }, o -> ToastUtil.setToast(o.toString()));
    }


    class FileAdapter extends RecyclerView.Adapter<FileHolder> {

        @NonNull
        @Override
        public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item root's XML layout params are ignored.
            View view = LayoutInflater.from(activity).inflate(R.layout.health_relationship_item, null);
            return new FileHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FileHolder holder, int position, @NonNull List<Object> payloads) {
            // Delegates to the default, which ignores payloads and calls the two-argument bind
            // below.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public void onBindViewHolder(@NonNull FileHolder holder, int position) {
            UserMembersBean userMembersBean = userMembersBeans.get(position);

            // The fallback avatar depends on the signed-in user's type: "1" gets the normal-user
            // icon and anything else the doctor icon. A non-empty head URL replaces it below.
            if (MyApp.getMyInfo().getType().equals("1")) {
                holder.circleImageView.setImageResource(R.drawable.icon_user_normal);
            } else {
                holder.circleImageView.setImageResource(R.drawable.icon_user_doctor);
            }

            // Only the placeholder shows the add layout, and every other row shows the member
            // details.
            if (userMembersBean.getId().equals("tianjia")) {
                holder.rl_add.setVisibility(View.VISIBLE);
                holder.rl_display.setVisibility(View.GONE);
            } else {
                holder.rl_add.setVisibility(View.GONE);
                holder.rl_display.setVisibility(View.VISIBLE);
            }

            // Each text field is written only when its value is non-empty. Height and weight get
            // "cm" and "kg" appended, so "170" shows as "170cm".
            if (!StringUtils.isEmpty(userMembersBean.getHeadurl())) {
                ImgUtils.gildeOptions(activity, userMembersBean.getHeadurl(), holder.circleImageView);
            }
            if (!StringUtils.isEmpty(userMembersBean.getUsrname())) {
                holder.text_name.setText(userMembersBean.getUsrname());
            }
            if (!StringUtils.isEmpty(userMembersBean.getAge())) {
                holder.text_age.setText(userMembersBean.getAge());
            }
            if (!StringUtils.isEmpty(userMembersBean.getHeights())) {
                holder.height.setText(userMembersBean.getHeights() + "cm");
            }
            if (!StringUtils.isEmpty(userMembersBean.getWeights())) {
                holder.weight.setText(userMembersBean.getWeights() + "kg");
            }
            if (!StringUtils.isEmpty(userMembersBean.getSex())) {
                // Sex "1" shows 男 and "2" shows 女, and any other value sets no text.
                if (userMembersBean.getSex().equals("1")) {
                    holder.text_sex.setText("男");
                } else if (userMembersBean.getSex().equals("2")) {
                    holder.text_sex.setText("女");
                }
            }
            // The more icon starts hidden on each bind, regardless of the member's stored
            // selection.
            holder.more.setVisibility(View.GONE);
            holder.rl_display.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips selection and shows the more icon while selected. The member
                    // is sent on every tap, whether it became selected or deselected.
                    userMembersBean.setSelect(!userMembersBean.isSelect());
                    holder.more.setVisibility(userMembersBean.isSelect() ? View.VISIBLE : View.GONE);
                    // The whole member bean is serialized to JSON with Gson and carried as the
                    // custom message's payload.
                    String extra = new Gson().toJson(userMembersBean);
                    CustomizeHealthFileMessage customizeMessage = new CustomizeHealthFileMessage(extra);
                    // Sent in a private conversation to activity.im_target_id with no push content
                    // and no callback, so send results are not observed.
                    Message message1 = Message.obtain(activity.im_target_id, Conversation.ConversationType.PRIVATE, customizeMessage);
                    RongIM.getInstance().sendMessage(message1, null, null, (IRongCallback.ISendMessageCallback) null);
                }
            });
            holder.rl_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes before launching, so the popup is gone when AddHealthRecordsActivity
                    // opens, and nothing here refetches the list afterwards.
                    dismiss();
                    Intent intent = new Intent(activity, AddHealthRecordsActivity.class);
                    activity.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Includes the placeholder row once data has loaded.
            return userMembersBeans.size();
        }
    }

    /**
     * Looks up each child view once per holder, so binding only sets values.
     */
    class FileHolder extends RecyclerView.ViewHolder {

        CircleImageView circleImageView;
        TextView text_name;
        TextView text_age;
        TextView text_sex;
        TextView height;
        TextView weight;
        RelativeLayout rl_display;
        RelativeLayout rl_add;
        ImageView more;
        TextView text_update;

        public FileHolder(@NonNull View itemView) {
            super(itemView);
            circleImageView = itemView.findViewById(R.id.personal_images);
            text_name = itemView.findViewById(R.id.text_name);
            text_age = itemView.findViewById(R.id.text_age);
            text_sex = itemView.findViewById(R.id.text_sex);
            height = itemView.findViewById(R.id.height);
            weight = itemView.findViewById(R.id.weight);
            rl_display = itemView.findViewById(R.id.rl_display);
            rl_add = itemView.findViewById(R.id.rl_add);
            more = itemView.findViewById(R.id.more);
            text_update = itemView.findViewById(R.id.text_update);
        }
    }



}
