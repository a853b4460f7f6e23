/*
 * Shows the signed-in user's family health records as a swipeable banner, one page per member plus
 * a trailing page that offers to add a new record. getData fetches the member list, appends a
 * sentinel entry whose id is "tianjia", and hands the list to the banner, whose BannerViewHolder
 * fills each page and builds a MyAdapter list of record sections. The page-change listener keeps
 * the position field current, and onActivityResult, the title-bar send action and getData all read
 * it. Taps on a page or section launch editing screens for a result; a successful return triggers
 * getData again, which reloads the whole list.
 */
package selrenix.cn.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.FileListBean;
import selrenix.cn.com.bean.UserMembersBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.view.customview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen built on BaseActivity: the base class calls initView, initData and initListener and
 * supplies helpers such as showDialog, toast and the title setters used here.
 */
public class HealthRecordActivity extends BaseActivity {
    /**
     * Banner widget that owns the pages; set up in initView and refilled on every getData.
     */
    MZBannerView mMZBanner;
    /**
     * Pager inside mMZBanner, kept so getData can jump to a page after the pages are replaced.
     */
    ViewPager viewPager;

    /**
     * Members returned by the server followed by one sentinel entry with id "tianjia", so the last
     * index is always the add page once getData has run.
     */
    List<UserMembersBean> userMembersBeans = new ArrayList<>();
    /**
     * Index of the page last selected, updated by the page-change listener; the field starts at 0.
     */
    int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_record);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getData(0);
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns reload; a cancelled child screen leaves the pages as they were.
        if (resultCode == RESULT_OK) {
            // Request 1001 comes from a member page's update area, so the reload stays on that
            // member's page.
            if (requestCode == 1001) {
                getData(position);
            } else if (requestCode == 1002) {
                // Request 1002 comes from the add page. size() - 1 is the index the sentinel held;
                // if the reloaded list has one more member, that index now holds the last member.
                // Example: 2 members plus sentinel gives size 3, index 2, which after an add is
                // the third member.
                getData(userMembersBeans.size() - 1);
            } else {
                // Any other code, such as 1111 from a record section, reloads and stays on the
                // current page.
                getData(position);
            }
        }
    }

    /**
     * Reloads the member list and shows page cur once the banner has the new pages; the call is
     * asynchronous, so cur is applied only in the success callback.
     */
    public void getData(int cur) {
        // The loading dialog is closed in both the success and the error callback.
        showDialog();
        RetrofitHttp.getInstance().getUserMembers(MyApp.getMyInfo().getUser_uniq()).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    dismissDialog();
                    // The list field is replaced rather than merged, so earlier entries, including
                    // the old sentinel, are dropped.
                    userMembersBeans = (List<UserMembersBean>) o;
                    UserMembersBean userMembersBean = new UserMembersBean();
                    // The sentinel carries only this id; onBind checks for it to show the add
                    // layout instead of member details.
                    userMembersBean.setId("tianjia");
                    userMembersBeans.add(userMembersBean);
                    // setPages is given a new holder creator each time, so each banner page gets
                    // its own BannerViewHolder.
                    mMZBanner.setPages(userMembersBeans, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                    if (userMembersBeans.size() > 0) {
                        viewPager.setCurrentItem(cur);
                    }
                }, o -> {
                    // On failure the dialog is closed and the throwable's text is shown; the pages
                    // keep their previous content.
                    dismissDialog();
                    toast(o.toString());
                });
    }

    @Override
    protected void initView() {
        setPageTitleText("健康档案");
        setPageRightText("发送档案");
        setPageRightTextColor(getResources().getColor(R.color.color_73BE36));
        // view is the content view held by BaseActivity; the banner is looked up inside it.
        mMZBanner = (MZBannerView) view.findViewById(R.id.banner);
        viewPager = mMZBanner.getViewPager();
        // Adds 100 px of top padding to the page indicator.
        mMZBanner.setIndicatorPadding(0, 100, 0, 0);
        mMZBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Qualified with the outer class because the callback's parameter has the same
                // name as the field.
                HealthRecordActivity.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onTitleRightTvClick() {
        super.onTitleRightTvClick();
        // When the selected page is the add page (the last index), index 0 is sent instead.
        // Example: 3 members plus sentinel gives size 4; position 3 sends 0, position 2 sends 2.
        startActivity(SendRecordsActivity.startIntent(1, position < userMembersBeans.size() - 1 ? position : 0,""));
    }

    /**
     * Banner page holder: createView inflates one page and caches its widgets, and onBind fills
     * them for either a member or the sentinel.
     */
    public class BannerViewHolder implements MZViewHolder<UserMembersBean> {
        private CircleImageView personal_images;
        TextView text_name;
        TextView text_age;
        TextView text_sex;
        TextView height;
        TextView weight;
        TextView update_record;
        ListView item_list;
        LinearLayout rl_display;
        LinearLayout ll_add_record;
        Button add_records;
        /**
         * Created again on each onBind for a member page; sentinel binds leave the previous one in
         * place.
         */
        MyAdapter myAdapter;
        RelativeLayout rl_update;
        /**
         * Id of the member bound last; the MyAdapter click listeners read it when tapped, so they
         * always use this holder's current member.
         */
        String arch_id;

        /**
         * Runs once per holder; onBind may then run on the same views many times, so every widget
         * it touches is cached here.
         */
        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.health_record_avtivity_item, null);
            personal_images = view.findViewById(R.id.personal_images);
            text_name = view.findViewById(R.id.text_name);
            text_age = view.findViewById(R.id.text_age);
            text_sex = view.findViewById(R.id.text_sex);
            height = view.findViewById(R.id.height);
            weight = view.findViewById(R.id.weight);
            update_record = view.findViewById(R.id.update_record);
            item_list = view.findViewById(R.id.item_list);
            rl_display = view.findViewById(R.id.rl_display);
            ll_add_record = view.findViewById(R.id.ll_add_record);
            add_records = view.findViewById(R.id.add_records);
            rl_update = view.findViewById(R.id.rl_update);
            return view;

        }

        /**
         * Switches between the add layout and the details layout, then wires the two buttons; both
         * listeners are set on every bind whichever layout is shown.
         */
        @Override
        public void onBind(Context context, int position, UserMembersBean data) {
            // 数据绑定
            arch_id = data.getId();
            // The sentinel appended by getData is matched by id, so a real member must never have
            // this id.
            if (data.getId().equals("tianjia")) {
                ll_add_record.setVisibility(View.VISIBLE);
                rl_display.setVisibility(View.GONE);
            } else {
                ll_add_record.setVisibility(View.GONE);
                rl_display.setVisibility(View.VISIBLE);
                // A member's own picture is used when present; otherwise a member whose is_not_del
                // is "1" gets the signed-in user's avatar, and any other member loads the empty
                // path.
                if (!TextUtils.isEmpty(data.getHeadurl())) {
                    ImgUtils.gildeOptions(context, "https://files.example" + data.getHeadurl(), personal_images);
                } else {
                    if (data.getIs_not_del().equals("1")) {
                        ImgUtils.gildeOptions(context, "https://files.example" + MyApp.getMyInfo().getAvatar(), personal_images);
                    } else {
                        ImgUtils.gildeOptions(context, "https://files.example" + data.getHeadurl(), personal_images);
                    }
                }

                if (!StringUtils.isEmpty(data.getUsrname())) {
                    text_name.setText(data.getUsrname());
                }
                // The age is shown only if it parses as an int and is zero or more; text is set
                // only when a value exists, so a recycled page keeps the earlier text when a field
                // is empty.
                if (!StringUtils.isEmpty(data.getAge()) && Integer.valueOf(data.getAge()) >= 0) {
                    text_age.setText(data.getAge());
                }
                if (!StringUtils.isEmpty(data.getHeights())) {
                    height.setText(data.getHeights() + "cm");
                }
                if (!StringUtils.isEmpty(data.getWeights())) {
                    weight.setText(data.getWeights() + "kg");
                }
                // Sex codes "2", "1" and "0" map to fixed labels; any other value leaves the text
                // unchanged.
                if (!StringUtils.isEmpty(data.getSex())) {
                    if (data.getSex().equals("2")) {
                        text_sex.setText("女");
                    } else if (data.getSex().equals("1")) {
                        text_sex.setText("男");
                    } else if (data.getSex().equals("0")) {
                        text_sex.setText("无");
                    }
                }
                myAdapter = new MyAdapter(getWeakContext());
                item_list.setAdapter(myAdapter);
                // The member's sections become the list rows that MyAdapter renders.
                myAdapter.addAll(data.getBody());
            }
            add_records.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the add screen with an empty id and mode 1; request 1002 makes
                    // onActivityResult land on the new member.
                    startActivityForResult(AddHealthRecordsActivity.startIntent("", 1, null), 1002);
                }
            });
            rl_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same screen in mode 2 for this member, passing the bound data;
                    // request 1001 keeps the current page after reload.
                    startActivityForResult(AddHealthRecordsActivity.startIntent(data.getId(), 2, data), 1001);
                }
            });

        }

        /**
         * Cache for one section row's widgets, stored as the row's tag so recycled rows skip the
         * lookups.
         */
        class ViewHodel {
            TextView text_name;
            RelativeLayout rl_intent;
            CheckBox checkbox_item;
            ImageView image;
            LinearLayout ll_contnet;
            LinearLayout ll_dropdown;
            RelativeLayout rl_open;
            TextView text_dropdown;
            ImageView image_dropdown;
            LinearLayout ll_item;
            LinearLayout ll_imagelist;
        }

        /**
         * Rows for one member's record sections; each row's content depends on the section id and
         * how many display entries it has.
         */
        class MyAdapter extends ArrayAdapter<FileListBean> {

            public MyAdapter(@NonNull Context context) {
                // The resource id is 0 because getView inflates its own layout and never uses
                // ArrayAdapter's default row.
                super(context, 0);
            }

            @NonNull
            @Override
            public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                final ViewHodel viewHodel;
                // Rows are recycled, so every branch below clears and refills the dynamic
                // containers and sets their visibility again.
                if (convertView == null) {
                    viewHodel = new ViewHodel();
                    convertView = LayoutInflater.from(getWeakContext()).inflate(R.layout.health_records_perfect_item, null);
                    viewHodel.text_name = convertView.findViewById(R.id.text_name);
                    viewHodel.rl_intent = convertView.findViewById(R.id.rl_intent);
                    viewHodel.checkbox_item = convertView.findViewById(R.id.checkbox_item);
                    viewHodel.image = convertView.findViewById(R.id.image);
                    viewHodel.ll_contnet = convertView.findViewById(R.id.ll_contnet);
                    viewHodel.ll_dropdown = convertView.findViewById(R.id.ll_dropdown);
                    viewHodel.rl_open = convertView.findViewById(R.id.rl_open);
                    viewHodel.text_dropdown = convertView.findViewById(R.id.text_dropdown);
                    viewHodel.image_dropdown = convertView.findViewById(R.id.image_dropdown);
                    viewHodel.ll_item = convertView.findViewById(R.id.ll_item);
                    viewHodel.ll_imagelist = convertView.findViewById(R.id.ll_imagelist);
                    convertView.setTag(viewHodel);
                } else {
                    viewHodel = (ViewHodel) convertView.getTag();
                }

                viewHodel.text_name.setText(getItem(position).getTitle());
                View addview;
                // Four cases: ids "7" and "8" with entries show images, more than three entries
                // show three lines with an expand control, one to three show all lines, and none
                // shows a placeholder line with the image visible.
                if (getItem(position).getDisplayContent().size() > 0) {
                    viewHodel.image.setVisibility(View.GONE);
                    // Sections "7" and "8" show each entry as an image loaded from the file host
                    // prefix plus the stored path, not as text.
                    if (getItem(position).getId().equals("7") || getItem(position).getId().equals("8")){
                        viewHodel.ll_imagelist.setVisibility(View.VISIBLE);
                        viewHodel.ll_contnet.removeAllViews();
                        viewHodel.rl_open.setVisibility(View.GONE);
                        viewHodel.ll_dropdown.setVisibility(View.GONE);
                        viewHodel.ll_imagelist.removeAllViews();
                        for (String str : getItem(position).getDisplayContent()) {
                            View view_item = LayoutInflater.from(getWeakContext()).inflate(R.layout.records_image_item, null);
                            ImageView imageView = view_item.findViewById(R.id.image_item);
                            ImgUtils.gildeOptionscurrency(getWeakContext(), "https://files.example" + str, imageView);
                            viewHodel.ll_imagelist.addView(view_item);
                        }
                    }else if (getItem(position).getDisplayContent().size() > 3) {
                        viewHodel.ll_contnet.removeAllViews();
                        viewHodel.ll_dropdown.setVisibility(View.VISIBLE);
                        viewHodel.rl_open.setVisibility(View.VISIBLE);
                        for (int i = 0; i < 3; i++) {
                            addview = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item, null);
                            TextView textView = addview.findViewById(R.id.text);
                            textView.setText(getItem(position).getDisplayContent().get(i));
                            viewHodel.ll_contnet.addView(addview);
                        }
                        viewHodel.ll_imagelist.removeAllViews();
                        viewHodel.ll_imagelist.setVisibility(View.GONE);
                    } else {
                        viewHodel.ll_contnet.removeAllViews();
                        for (String str : getItem(position).getDisplayContent()) {
                            addview = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item, null);
                            TextView textView = addview.findViewById(R.id.text);
                            textView.setText(str);
                            viewHodel.ll_contnet.addView(addview);
                        }
                        viewHodel.rl_open.setVisibility(View.GONE);
                        viewHodel.ll_dropdown.setVisibility(View.GONE);
                        viewHodel.ll_imagelist.removeAllViews();
                        viewHodel.ll_imagelist.setVisibility(View.GONE);
                    }
                } else {
                    viewHodel.ll_imagelist.setVisibility(View.GONE);
                    viewHodel.ll_contnet.removeAllViews();
                    addview = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item, null);
                    TextView textView = addview.findViewById(R.id.text);
                    textView.setText("待完善");
                    viewHodel.ll_contnet.addView(addview);
                    viewHodel.rl_open.setVisibility(View.GONE);
                    viewHodel.ll_dropdown.setVisibility(View.GONE);
                    viewHodel.image.setVisibility(View.VISIBLE);
                }
                // The isdropdown flag lives on the section item, not the row, so it survives
                // recycling; getView itself always draws the three-line form and does not read the
                // flag.
                viewHodel.rl_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the flag is true the tap shows every entry, clears the flag and
                        // switches to the up arrow; otherwise it shows the first three, sets the
                        // flag and switches to the down arrow.
                        if (getItem(position).getIsdropdown()) {
                            getItem(position).setIsdropdown(false);
                            viewHodel.text_dropdown.setText("收起");
                            viewHodel.ll_contnet.setVisibility(View.VISIBLE);
                            viewHodel.ll_contnet.removeAllViews();
                            View addview;
                            for (String str : getItem(position).getDisplayContent()) {
                                addview = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item, null);
                                TextView textView = addview.findViewById(R.id.text);
                                textView.setText(str);
                                viewHodel.ll_contnet.addView(addview);
                            }
                            viewHodel.image_dropdown.setImageDrawable(getResources().getDrawable(R.drawable.dropdown_up));
                        } else {
                            viewHodel.ll_contnet.setVisibility(View.VISIBLE);
                            viewHodel.ll_contnet.removeAllViews();
                            View addview;
                            for (int i = 0; i < 3; i++) {
                                addview = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item, null);
                                TextView textView = addview.findViewById(R.id.text);
                                textView.setText(getItem(position).getDisplayContent().get(i));
                                viewHodel.ll_contnet.addView(addview);
                            }
                            getItem(position).setIsdropdown(true);
                            viewHodel.text_dropdown.setText("展开");
                            viewHodel.image_dropdown.setImageDrawable(getResources().getDrawable(R.drawable.dropdown_down));
                        }
                    }
                });
                // Tapping a row opens the editor for its section with request 1111; sections with
                // entries pass the existing data, empty ones open blank, and ids outside 1 to 9 do
                // nothing.
                viewHodel.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getItem(position).getDisplayContent().size() > 0) {
                            // The id is parsed as an int here, so the switch relies on section ids
                            // being numeric strings.
                            switch (Integer.valueOf(getItem(position).getId())) {

                                case 1:
                                    startActivityForResult(BloodSugarAndPerssureActivity.startIntent("feikong", "1", arch_id,"blood_pressure"), 1111);
                                    break;
                                case 2:
                                    startActivityForResult(BloodSugarAndPerssureActivity.startIntent("feikong", "2", arch_id,"blood_sugar"), 1111);
                                    break;
                                case 3:
                                    startActivityForResult(MedicalHistoryActivity.stateIntent(3, "feikong", "major_medical_history", arch_id), 1111);
                                    break;
                                case 4:
                                    startActivityForResult(MedicalHistoryActivity.stateIntent(4, "feikong", "family_history", arch_id), 1111);
                                    break;
                                case 5:
                                    startActivityForResult(MedicalHistoryActivity.stateIntent(5, "feikong", "allergic_history", arch_id), 1111);
                                    break;
                                case 6:
                                    startActivityForResult(WebViewActivity.startIntent(getItem(position).getPhysiqueTestURL().toString()), 1111);
                                    break;
                                // Sections 7 and 8 pass the raw paths and the same paths with the
                                // file host prefixed; the size check cannot fail here because the
                                // outer branch already requires entries.
                                case 7:
                                    List<String> newurl7 = new ArrayList<>();
                                    if (getItem(position).getDisplayContent().size()>0){
                                        for (String url:getItem(position).getDisplayContent()){
                                            newurl7.add("https://files.example"+url);
                                        }
                                    }
                                    startActivityForResult(HealthRecordUploadActivity.stateIntent(Integer.valueOf(getItem(position).getId()),getItem(position).getArch_info_id(),arch_id,getItem(position).getDisplayContent(),newurl7),1111);
                                    break;
                                case 8:
                                    List<String> newurl8 = new ArrayList<>();
                                    if (getItem(position).getDisplayContent().size()>0){
                                        for (String url:getItem(position).getDisplayContent()){
                                            newurl8.add("https://files.example"+url);
                                        }
                                    }
                                    startActivityForResult(HealthRecordUploadActivity.stateIntent(Integer.valueOf(getItem(position).getId()),getItem(position).getArch_info_id(),arch_id,getItem(position).getDisplayContent(),newurl8),1111);
                                    break;
                                // Section 9 passes mode 2 when it has entries and mode 1 when it
                                // is empty.
                                case 9:
                                    startActivityForResult(CurrentDiseaseActivity.startIntent(Integer.valueOf(getItem(position).getId()), 2, arch_id), 1111);
                                    break;
                            }
                        } else {
                            // Empty sections are routed by comparing the id strings, matching the
                            // same ids as the switch above.
                            if (getItem(position).getId().equals("1") || getItem(position).getId().equals("2")) {
                                startActivityForResult(BloodSugarAndPerssureActivity.startIntent("", getItem(position).getId(), arch_id,""), 1111);
                            } else if (getItem(position).getId().equals("3") || getItem(position).getId().equals("4") || getItem(position).getId().equals("5")) {
                                startActivityForResult(MedicalHistoryActivity.stateIntent(Integer.valueOf(getItem(position).getId()), "", null, arch_id), 1111);
                            } else if (getItem(position).getId().equals("7")||getItem(position).getId().equals("8")) {
                                startActivityForResult(HealthRecordUploadActivity.stateIntent(Integer.valueOf(getItem(position).getId()), "",arch_id,null,null), 1111);
                            } else if (getItem(position).getId().equals("6")) {
                                startActivityForResult(WebViewActivity.startIntent(getItem(position).getPhysiqueTestURL().toString()), 1111);
                            } else if (getItem(position).getId().equals("9")) {
                                startActivityForResult(CurrentDiseaseActivity.startIntent(Integer.valueOf(getItem(position).getId()), 1, arch_id), 1111);
                            }
                        }
                    }
                });
                return convertView;


            }

        }
    }

}
