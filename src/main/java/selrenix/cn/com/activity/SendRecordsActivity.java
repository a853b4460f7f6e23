/*
 * Shows the health-record files of one family member and lets the user pick which files to send to
 * a friend or group. `initData` loads the members from the server and picks one by the `position`
 * extra; the `ll_title` popup can switch to another member. The selection flag lives on each
 * `FileListBean`, and the same objects are held by `fileListBeans`, by the adapter rows and by the
 * row checkboxes. The send button either hands the member to the contact picker and finishes when
 * it returns (type 1), or posts the share to the server and then sends a chat message carrying the
 * member as JSON (type 2).
 */
package selrenix.cn.com.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.present.SelectPeopleActivityPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.FileListBean;
import selrenix.cn.com.bean.UserMembersBean;
import selrenix.cn.com.rongyun.message.CustomizeHealthFileMessage;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.view.popwindow.OnSendRecordItemListener;
import selrenix.cn.com.view.popwindow.SendRecordPop;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发送档案
 */
public class SendRecordsActivity extends BaseActivity {


    ImageView cancel_bt;
    TextView text_title;
    LinearLayout ll_title;
    RelativeLayout re_title;
    ImageView image_dropdown;
    ListView list_records;
    /**
     * When ticked, every file of the current member is selected; it starts ticked in `initView`.
     */
    CheckBox bt_share_whole;
    /**
     * Sends the files; what it does depends on `type`.
     */
    Button bt_share_part;

    /**
     * All members returned by `getUserMembers`; the popup is only offered once this list is
     * non-empty.
     */
    List<UserMembersBean> userMembersBeans = new ArrayList<>();
    //当前老人信息
    UserMembersBean membersBean;

    /**
     * Row views bind from the same `FileListBean` objects as `fileListBeans`, so a row's position
     * also indexes `fileListBeans`.
     */
    MyAdapter myAdapter;
    //所有档案内容
    List<FileListBean> fileListBeans = new ArrayList<>();
    //传过来的当前老人下标
    int position = 0;
    //分享的内容为空
    ArrayList<String> list = new ArrayList<>();

    HashMap<String, String> map = new HashMap<>();
    RelativeLayout rl_title_pp;

    //发送类型
    int type;
    /**
     * Chat target id, used both as the share recipient on the server and as the target of the chat
     * message.
     */
    String friend_id;
    /**
     * Full display height in pixels, measured in `initView` and used to limit the member popup's
     * height on Android 7.1.
     */
    int screenheight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_records_activity);

        // From Lollipop on, the layout draws under a transparent status bar with dark icons, so
        // `rl_title_pp` is padded by the status bar height to keep the title below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    /**
     * Extras are read back in `initView`, where a missing type or position becomes -1.
     */
    public static Intent startIntent(int type, int position, String friend_id) {
        Intent in = new Intent();
        in.putExtra("type", type);
        in.putExtra("position", position);
        in.putExtra("friend_id", friend_id);
        in.setClass(SelreNixInstance.C(), SendRecordsActivity.class);
        return in;
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void initView() {
        hideTitle();
        // Single placeholder entry, given to selected files that have no content so they still
        // carry something when sent.
        list.add("-");
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Only the height is kept, for the popup size limit in the 7.1 branch of `initListener`.
        screenheight = dm.heightPixels;

        type = getIntent().getIntExtra("type", -1);
        position = getIntent().getIntExtra("position", -1);
        friend_id = getIntent().getStringExtra("friend_id");

        cancel_bt = findViewById(R.id.cancel_bt);
        text_title = findViewById(R.id.text_title);
        ll_title = findViewById(R.id.ll_title);
        re_title = findViewById(R.id.re_title);
        rl_title_pp = findViewById(R.id.rl_title_pp);


        image_dropdown = findViewById(R.id.image_dropdown);
        list_records = findViewById(R.id.list_records);
        bt_share_whole = findViewById(R.id.bt_share_whole);
        bt_share_part = findViewById(R.id.bt_share_part);

        // The adapter starts empty and is filled once `initData` gets the members.
        myAdapter = new MyAdapter(getWeakContext());
        list_records.setAdapter(myAdapter);
        // Ticking before any data arrives lets `selectAllWhenWhole` mark the first member's files
        // as selected when they load.
        bt_share_whole.setChecked(true);
    }

    @Override
    protected void initData() {
        // The dialog is dismissed on both success and failure.
        showDialog();
        RetrofitHttp
                .getInstance()
                .getUserMembers(MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    dismissDialog();
                    // The response is cast to the member list; nothing is shown if the list is
                    // empty.
                    userMembersBeans = (List<UserMembersBean>) response;
                    if (userMembersBeans.size() > 0) {
                        //设置传入下标对应项
                        membersBean = userMembersBeans.get(position);
                        text_title.setText("发送" + membersBean.getUsrname() + "档案");
                        fileListBeans = membersBean.getBody();
                        // Flags are set before `addAll`, so the rows bind with their checkboxes
                        // already ticked.
                        selectAllWhenWhole();
                        myAdapter.addAll(membersBean.getBody());
                    }
                }, throwable -> {
                    dismissDialog();
                    toast(throwable.toString());
                });
    }

    /** With 全部分享 ticked, every file of the member just shown starts selected. */
    private void selectAllWhenWhole() {
        if (bt_share_whole.isChecked()) {
            for (FileListBean fileListBean : fileListBeans) {
                fileListBean.setIsselect(true);
            }
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter; all loading and sending happen in this activity.
        return null;
    }


    @Override
    protected void initListener() {
        //选择档案拥有者
        ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the members have loaded there is nothing to choose, so the click does
                // nothing.
                if (userMembersBeans.size() > 0) {
                    // The current member's id is passed so the popup can tell which entry is
                    // current; picking an entry swaps the title, `membersBean`, `fileListBeans`
                    // and the adapter contents together.
                    SendRecordPop sendRecordPop = new SendRecordPop(SendRecordsActivity.this, userMembersBeans, new OnSendRecordItemListener() {
                        @Override
                        public void OnItemClick(int position, UserMembersBean membersBean) {
                            text_title.setText("发送" + membersBean.getUsrname() + "档案");
                            SendRecordsActivity.this.membersBean = membersBean;
                            myAdapter.clear();
                            // `fileListBeans` is reassigned to the new member's body, so later
                            // checkbox and send logic works on that member's files.
                            fileListBeans = membersBean.getBody();
                            selectAllWhenWhole();
                            myAdapter.addAll(membersBean.getBody());
                            myAdapter.notifyDataSetChanged();

                        }
                    }, membersBean.getId());
                    // Before Android N the popup is shown as a dropdown under `re_title`; from N
                    // on, it is placed by the title's on-screen position instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        sendRecordPop.showAsDropDown(re_title);
                    } else {
                        int[] location = new int[2];
                        re_title.getLocationOnScreen(location);
                        // 适配 android 7.1
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                            int height = sendRecordPop.getHeight();
                            if (height == WindowManager.LayoutParams.MATCH_PARENT || screenheight <= height) {
                                sendRecordPop.setHeight(screenheight - location[1] - re_title.getHeight());
                            }
                        }
                        // The x position is the title's left edge and the y position is its bottom
                        // edge, so the popup opens directly below `re_title`.
                        sendRecordPop.showAtLocation(re_title, Gravity.NO_GRAVITY, location[0], location[1] + re_title.getHeight());
                    }
                }
            }
        });
        //退出
        cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //全部分享
        bt_share_whole.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each pass sets one flag and reloads the adapter from `fileListBeans`; after the
                // last pass every row rebinds its checkbox from the updated flags.
                if (b) {

                    for (FileListBean fileListBean : fileListBeans) {
                        fileListBean.setIsselect(true);
                        myAdapter.clear();
                        myAdapter.addAll(fileListBeans);
                        myAdapter.notifyDataSetChanged();
                    }
                } else {

                    // Unticking clears every file's flag, not only the ones ticked by the
                    // whole-share option.
                    for (FileListBean fileListBean : fileListBeans) {

                        fileListBean.setIsselect(false);
                        myAdapter.clear();
                        myAdapter.addAll(fileListBeans);
                        myAdapter.notifyDataSetChanged();

                    }
                }
            }
        });

        //部分分享
        bt_share_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择对应数据
                for (FileListBean fileListBean : fileListBeans) {
                    //当被选中时，不包含任何内容
                    if (fileListBean.getIsselect()) {
                        if (fileListBean.getDisplayContent().size() <= 0) {
                            fileListBean.setDisplayContent(list);
                        }
                    }
                }
                // Type 1 stores the current files and their flags in the member and passes it to
                // the contact picker; `onActivityResult` closes this screen when the picker
                // returns.
                if (type == 1) {
                    membersBean.setBody(fileListBeans);
                    Intent intent = SelectPeopleActivityPresent.startIntent(membersBean, 2);
                    startActivityForResult(intent, 1314);
                } else if (type == 2) {
                    showDialog();
                    // The `cn` flag sent to the server is "2" for a group conversation and "1" for
                    // anything else, including when no conversation type was passed.
                    String cn = "1";
                    io.rong.imlib.model.Conversation.ConversationType mConversationType = (io.rong.imlib.model.Conversation.ConversationType) getIntent().getSerializableExtra("mConversationType");
                    if (mConversationType != null) {
                        if (mConversationType == Conversation.ConversationType.GROUP) {
                            cn = "2";
                        } else {
                            cn = "1";
                        }
                    } else {
                        // Without the extra, the chat message defaults to a private conversation.
                        mConversationType = Conversation.ConversationType.PRIVATE;
                    }
                    // The value is copied into a local that is never reassigned, so the response
                    // lambda can use it.
                    Conversation.ConversationType conversationType = mConversationType;
                    // Files go to the server by fixed index: entries 1 to 8 fill the first eight
                    // content slots and entry 0 fills the last, so the member must have at least
                    // nine files; an unselected file is sent as null.
                    RetrofitHttp
                            .getInstance()
                            .shareArchives(MyApp.getMyInfo().getUser_uniq(),
                                    friend_id,
                                    membersBean.getId(),
                                    membersBean.getUsrname(),
                                    membersBean.getHeadurl(),
                                    membersBean.getAge(),
                                    membersBean.getSex(),
                                    membersBean.getWeights(),
                                    membersBean.getHeights(),
                                    fileListBeans.get(1).getIsselect() ? fileListBeans.get(1).getDisplayContent() : null,
                                    fileListBeans.get(2).getIsselect() ? fileListBeans.get(2).getDisplayContent() : null,
                                    fileListBeans.get(3).getIsselect() ? fileListBeans.get(3).getDisplayContent() : null,
                                    fileListBeans.get(4).getIsselect() ? fileListBeans.get(4).getDisplayContent() : null,
                                    fileListBeans.get(5).getIsselect() ? fileListBeans.get(5).getDisplayContent() : null,
                                    fileListBeans.get(6).getIsselect() ? fileListBeans.get(6).getDisplayContent() : null,
                                    fileListBeans.get(7).getIsselect() ? fileListBeans.get(7).getDisplayContent() : null,
                                    fileListBeans.get(8).getIsselect() ? fileListBeans.get(8).getDisplayContent() : null,
                                    fileListBeans.get(0).getIsselect() ? fileListBeans.get(0).getDisplayContent() : null, cn)
                            .compose(RetrofitHandler.handleResponseT())
                            .compose(RetrofitHandler.ioTransformer)
                            .subscribe(response -> {
                                toast("档案发送成功");
                                dismissDialog();
                                // The server response becomes the record id before the member is
                                // turned into JSON, so the chat message carries the id of the
                                // stored share.
                                membersBean.setRecordid(response.toString());
                                String json = new Gson().toJson(membersBean);
                                CustomizeHealthFileMessage myTextMessageMy = new CustomizeHealthFileMessage(json);
                                io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(friend_id, conversationType, myTextMessageMy);
                                // The message is sent without push text or a callback, and the
                                // screen closes without waiting for the send to finish.
                                RongIM.getInstance().sendMessage(myMessage, null, null, (IRongCallback.ISendMessageCallback) null);
                                finish();
                            }, throwable -> {
                                dismissDialog();
                                toast(((Throwable) throwable).getMessage());
                            });

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes whatever the request code or result, so returning from the contact
        // picker always ends the flow.
        finish();
    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * Caches one row's child views in the row's tag, so recycled rows skip `findViewById`.
     */
    class ViewHodel {
        ImageView image_dropdown, image, image_name;
        TextView text_name, text_dropdown;
        RelativeLayout rl_open, rl_intent;
        CheckBox checkbox_item;
        LinearLayout ll_item, ll_contnet, ll_dropdown, ll_imagelist;
    }

    class MyAdapter extends ArrayAdapter<FileListBean> {

        public MyAdapter(@NonNull Context context) {
            // Resource id 0 is passed because `getView` inflates its own row layout and never uses
            // the default one.
            super(context, 0);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertview, @NonNull ViewGroup parent) {
            ViewHodel viewHodel;
            if (convertview == null) {
                viewHodel = new ViewHodel();
                convertview = LayoutInflater.from(getWeakContext()).inflate(R.layout.health_records_perfect_item, null);
                viewHodel.text_name = convertview.findViewById(R.id.text_name);
                viewHodel.rl_intent = convertview.findViewById(R.id.rl_intent);
                viewHodel.checkbox_item = convertview.findViewById(R.id.checkbox_item);
                viewHodel.image = convertview.findViewById(R.id.image);
                viewHodel.ll_contnet = convertview.findViewById(R.id.ll_contnet);
                viewHodel.ll_dropdown = convertview.findViewById(R.id.ll_dropdown);
                viewHodel.rl_open = convertview.findViewById(R.id.rl_open);
                viewHodel.text_dropdown = convertview.findViewById(R.id.text_dropdown);
                viewHodel.image_dropdown = convertview.findViewById(R.id.image_dropdown);
                viewHodel.ll_item = convertview.findViewById(R.id.ll_item);
                viewHodel.ll_imagelist = convertview.findViewById(R.id.ll_imagelist);
                viewHodel.image_name = convertview.findViewById(R.id.image_name);
                convertview.setTag(viewHodel);
            } else {
                viewHodel = (ViewHodel) convertview.getTag();
            }

            // Checkboxes are always shown on this screen, and `image_name` keeps its space but
            // stays invisible.
            viewHodel.checkbox_item.setVisibility(View.VISIBLE);
            viewHodel.image_name.setVisibility(View.INVISIBLE);
            viewHodel.text_name.setText(getItem(position).getTitle());
            // A row has one of three layouts: an image strip, text lines (cut to three when
            // longer), or a single "待完善" line with `image` shown when there is no content.
            if (getItem(position).getDisplayContent().size() > 0) {
                viewHodel.image.setVisibility(View.GONE);
                //直接插视图
                if (getItem(position).getId().equals("7") || getItem(position).getId().equals("8")) {
                    viewHodel.ll_imagelist.setVisibility(View.VISIBLE);
                    // A recycled row may still hold text lines and an expand control from another
                    // file, so these are cleared and hidden.
                    viewHodel.ll_contnet.removeAllViews();
                    viewHodel.rl_open.setVisibility(View.GONE);
                    viewHodel.ll_dropdown.setVisibility(View.GONE);
                    viewHodel.ll_imagelist.removeAllViews();
                    for (String s : getItem(position).getDisplayContent()) {
                        View view = LayoutInflater.from(getWeakContext()).inflate(R.layout.records_image_item, null);
                        ImageView imageView = view.findViewById(R.id.image_item);
                        ImgUtils.gildeOptionscurrency(getWeakContext(), "https://files.example" + s, imageView);
                        viewHodel.ll_imagelist.addView(view);
                    }

                } else {
                    viewHodel.ll_imagelist.setVisibility(View.GONE);

                    // With more than three lines, only the first three are shown and the expand
                    // control appears; for example, five entries show entries 0 to 2 until
                    // `rl_open` is tapped.
                    if (getItem(position).getDisplayContent().size() > 3) {
                        viewHodel.ll_contnet.removeAllViews();
                        viewHodel.ll_dropdown.setVisibility(View.VISIBLE);
                        viewHodel.rl_open.setVisibility(View.VISIBLE);
                        for (int j = 0; j < 3; j++) {
                            final View addview = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item, null);
                            TextView hintText = addview.findViewById(R.id.text);
                            hintText.setText(getItem(position).getDisplayContent().get(j));
                            viewHodel.ll_contnet.addView(addview);
                        }
                    } else {
                        // Clearing before adding is needed because a recycled row still holds the
                        // previous file's lines.
                        viewHodel.ll_contnet.removeAllViews();
                        for (String string : getItem(position).getDisplayContent()) {
                            final View addview = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item, null);
                            TextView hintText = addview.findViewById(R.id.text);
                            hintText.setText(string);
                            viewHodel.ll_contnet.addView(addview);
                        }
                        viewHodel.rl_open.setVisibility(View.GONE);
                        viewHodel.ll_dropdown.setVisibility(View.GONE);
                    }
                }
            } else {
                viewHodel.ll_imagelist.setVisibility(View.GONE);
                viewHodel.ll_contnet.removeAllViews();
                final View addview = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item, null);
                TextView hintText = addview.findViewById(R.id.text);
                hintText.setText("待完善");
                viewHodel.ll_contnet.addView(addview);
                viewHodel.rl_open.setVisibility(View.GONE);
                viewHodel.ll_dropdown.setVisibility(View.GONE);
                viewHodel.image.setVisibility(View.VISIBLE);
            }

            // A final copy of the holder is needed for the click listener below.
            ViewHodel finalViewHodel = viewHodel;
            // The listener only does something when `rl_open` is visible, which happens only for
            // text files with more than three lines, so indexes 0 to 2 always exist when
            // collapsing.
            viewHodel.rl_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While `isdropdown` is true, a tap shows all lines, sets the label to "收起"
                    // and clears the flag; the next tap shows three lines again, sets "展开" and
                    // sets the flag back.
                    if (getItem(position).getIsdropdown()) {
                        getItem(position).setIsdropdown(false);
                        finalViewHodel.text_dropdown.setText("收起");
                        finalViewHodel.ll_contnet.setVisibility(View.VISIBLE);
                        finalViewHodel.ll_contnet.removeAllViews();
                        for (String hintString : getItem(position).getDisplayContent()) {
                            final View addview = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item, null);
                            TextView hintText = addview.findViewById(R.id.text);
                            hintText.setText(hintString);
                            finalViewHodel.ll_contnet.addView(addview);
                        }
                        finalViewHodel.image_dropdown.setImageDrawable(getResources().getDrawable(R.drawable.dropdown_up));
                    } else {
                        finalViewHodel.ll_contnet.setVisibility(View.VISIBLE);
                        finalViewHodel.ll_contnet.removeAllViews();
                        for (int j = 0; j < 3; j++) {
                            final View addview = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item, null);
                            TextView hintText = addview.findViewById(R.id.text);
                            hintText.setText(getItem(position).getDisplayContent().get(j));
                            finalViewHodel.ll_contnet.addView(addview);
                        }
                        getItem(position).setIsdropdown(true);
                        finalViewHodel.text_dropdown.setText("展开");
                        finalViewHodel.image_dropdown.setImageDrawable(getResources().getDrawable(R.drawable.dropdown_down));
                    }
                }
            });

            //单项数据选择
            viewHodel.checkbox_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if (b) {
                        // Writes through `fileListBeans` at the row position, which works only
                        // while the adapter holds those same objects in the same order.
                        fileListBeans.get(position).setIsselect(true);
                    } else {
                        fileListBeans.get(position).setIsselect(false);
                    }
                }
            });
            //重用问题
            if (getItem(position).getIsselect()) {
                viewHodel.checkbox_item.setChecked(true);
            } else {
                viewHodel.checkbox_item.setChecked(false);
            }

            return convertview;
        }
    }
}
