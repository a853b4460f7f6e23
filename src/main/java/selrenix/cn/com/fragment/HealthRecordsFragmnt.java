/*
 * Shows one health archive of a friend, read from SpUtils, in two tabs: a list of archive items
 * still to be filled in, and a detail pane with the filled-in values. Calling setID with an
 * archive id runs findperfect, which sends two requests. getUnFinishedList refills the list
 * adapter, and getUserArchives stores userArchivesBeans and renders it through setPerfect, which
 * also copies every non-empty field into shareArchivesBeantow. When type is 2, checkboxes appear
 * on the detail rows and on the list rows; they write the chosen fields into shareArchivesBean,
 * which getData(1) returns and clearData resets. Row clicks start editor or web view activities
 * for a result, and a RESULT_OK result reloads both requests. initView must run before setID,
 * clearData or findperfect, because it creates the adapter and reads the friend that they use.
 */
package selrenix.cn.com.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.BloodSugarAndPerssureActivity;
import selrenix.cn.com.activity.MedicalHistoryActivity;
import selrenix.cn.com.activity.WebViewActivity;
import selrenix.cn.com.base.UserArchivesBean;
import selrenix.cn.com.bean.ArchivesTypeBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.ShareArchivesBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The host drives this fragment from outside through setID, getData and clearData, while the base
 * class calls init, initView and initEvent.
 */
public class HealthRecordsFragmnt extends BaseFragment {
    /**
     * Shows the unfinished archive items through myPelistAdapter_2; it is visible only on the
     * no_perfect tab.
     */
    LinearLayoutForListView list_no_perfect;
    /**
     * Shown or hidden together with the eight checkboxes in setPerfect, depending on type.
     */
    LinearLayout seize_seat;
    /**
     * scrollvoews is the detail pane; it becomes visible only on the perfect tab and only once
     * userArchivesBeans has loaded.
     */
    ScrollView scrollvoews,scrollview_list;
    RadioButton perfect, no_perfect;
    /**
     * Each box maps to one field of shareArchivesBean, numbered like the adapter item ids in
     * setData: cb1 is blood pressure, cb2 blood sugar, cb3 major medical history, cb4 family
     * history, cb5 allergic history, cb6 physique test, cb7 trace element and cb8 the examination
     * report.
     */
    CheckBox cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8;
    /**
     * Detail rows, each hidden by setPerfect when its field is empty; the three rl_dropdown rows
     * are the expand and collapse toggles for the three list-valued sections.
     */
    RelativeLayout rl_blood_pressure, rl_blood_sugar,
        rl_medical_history, rl_family_history, rl_anaphylaxis,
        rl_physique_test, rl_dropdown, rl_dropdown2, rl_dropdown3;
    /**
     * Containers that receive one inflated addview_records_item per entry; they are emptied with
     * removeAllViews before every refill so that entries are not appended twice.
     */
    LinearLayout ll_family_history, ll_medical_history, ll_anaphylaxis,
        ll_examination_report, ll_trace_element;
    ImageView image_dropdown, image_dropdown2, image_dropdown3, element_image_image, examination_report_image;
    TextView blood_pressure, blood_sugar1, blood_sugar2, physique_test, text_dropdown, text_dropdown2, text_dropdown3;

    /**
     * Supplies the layout resource that this fragment's views are looked up in.
     */
    @Override
    protected void init() {
        setLayoutId(R.layout.health_records_fragmnt);
    }

    /**
     * Set only by setID. The literal "tianjia" is handled apart: nothing is loaded for it, and the
     * perfect tab does not switch panes.
     */
    private String arch_id;
    /**
     * Holds the last successful getUnFinishedList result, which is also copied into the adapter.
     */
    List<ArchivesTypeBean> archivestypelist = new ArrayList<>();
    /**
     * Loaded once in initView; its getUser_uniq value is sent with both requests in findperfect.
     */
    Friend friend;
    /**
     * True means the section shows at most three entries and the next toggle click expands it;
     * false means it is expanded.
     */
    boolean isdropdown = true, isdropdown2 = true, isdropdown3 = true;
    myPelistAdapter myPelistAdapter_2;
    /**
     * Set by clearData and reset to false by setID; while it is true, getView unchecks each list
     * row it binds.
     */
    boolean isclear = false;
    /**
     * Records which tab is checked, so that setID and the archive callback know whether to show
     * the detail pane.
     */
    boolean isperfect = false;
    /**
     * Set by setID; 2 shows the selection checkboxes in the detail pane and the list rows, and any
     * other value hides them.
     */
    int type = 0;
    /**
     * Looks up every view and attaches the adapter; the adapter is built on getWeakActivity and is
     * later filled by findperfect.
     */
    @Override
    protected void initView() {
        stringlist.add("-");
        seize_seat=findView(R.id.seize_seat);
        friend = (Friend) SpUtils.getObject("friendbean");
        no_perfect = findView(R.id.no_perfect);
        perfect = findView(R.id.perfect);
        rl_blood_pressure = findView(R.id.rl_blood_pressure);
        rl_blood_sugar = findView(R.id.rl_blood_sugar);
        rl_medical_history = findView(R.id.rl_medical_history);
        rl_family_history = findView(R.id.rl_family_history);
        rl_anaphylaxis = findView(R.id.rl_anaphylaxis);
        rl_physique_test = findView(R.id.rl_physique_test);
        ll_examination_report = findView(R.id.ll_examination_report);
        ll_trace_element = findView(R.id.ll_trace_element);
        rl_dropdown = findView(R.id.rl_dropdown);
        rl_dropdown2 = findView(R.id.rl_dropdown2);
        rl_dropdown3 = findView(R.id.rl_dropdown3);
        text_dropdown = findView(R.id.text_dropdown);
        text_dropdown2 = findView(R.id.text_dropdown2);
        text_dropdown3 = findView(R.id.text_dropdown3);
        image_dropdown = findView(R.id.image_dropdown);
        image_dropdown2 = findView(R.id.image_dropdown2);
        image_dropdown3 = findView(R.id.image_dropdown3);
        ll_anaphylaxis = findView(R.id.ll_anaphylaxis);
        ll_family_history = findView(R.id.ll_family_history);
        ll_medical_history = findView(R.id.ll_medical_history);
        blood_pressure = findView(R.id.blood_pressure);
        blood_sugar1 = findView(R.id.blood_sugar1);
        blood_sugar2 = findView(R.id.blood_sugar2);
        physique_test = findView(R.id.physique_test);
        element_image_image = findView(R.id.element_image_image);
        examination_report_image = findView(R.id.examination_report_image);
        cb1 = findView(R.id.checkbox_1);
        cb2 = findView(R.id.checkbox_2);
        cb3 = findView(R.id.checkbox_3);
        cb4 = findView(R.id.checkbox_4);
        cb5 = findView(R.id.checkbox_5);
        cb6 = findView(R.id.checkbox_6);
        cb7 = findView(R.id.checkbox_7);
        cb8 = findView(R.id.checkbox_8);
        list_no_perfect=findView(R.id.list_no_perfect);
        scrollvoews=findView(R.id.scrollvoews);
        scrollview_list=findView(R.id.scrollview_list);
        myPelistAdapter_2=new myPelistAdapter(getWeakActivity());
        list_no_perfect.setAdapter(myPelistAdapter_2);
        // Checking no_perfect makes the unfinished list the starting tab; isperfect is already
        // false from its initializer.
        no_perfect.setChecked(true);

    }

    /**
     * Attaches the listeners: detail checkboxes edit shareArchivesBean, the radio buttons switch
     * panes, row clicks open editors, and the dropdown rows expand or collapse list sections.
     */
    @Override
    protected void initEvent() {
        // When checked, copies the loaded archive's blood pressure name into shareArchivesBean,
        // and when unchecked, clears it to ""; this relies on findperfect having stored
        // userArchivesBeans.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    shareArchivesBean.setBlood_pressure(userArchivesBeans.getBlood_pressure_name());
                } else {
                    shareArchivesBean.setBlood_pressure("");
                }
            }
        });
        // Same pattern for blood sugar, copying the raw "fasting,after-meal" string unchanged.
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    shareArchivesBean.setBlood_sugar(userArchivesBeans.getBlood_sugar());
                } else {
                    shareArchivesBean.setBlood_sugar("");
                }
            }
        });
        // List-valued fields are deselected by setting them to the shared list strings, to which
        // this class adds nothing, not to an empty string.
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    shareArchivesBean.setMajor_medical_history(userArchivesBeans.getMajor_medical_history_value());
                } else {
                    shareArchivesBean.setMajor_medical_history(strings);
                }
            }
        });
        cb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    shareArchivesBean.setFamily_history(userArchivesBeans.getFamily_history_value());
                } else {
                    shareArchivesBean.setFamily_history(strings);
                }
            }
        });
        // Handles allergic history with the same list pattern as cb3 and cb4.
        cb5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    shareArchivesBean.setAllergic_history(userArchivesBeans.getAllergic_history_value());
                } else {
                    shareArchivesBean.setAllergic_history(strings);
                }
            }
        });
        // cb6, cb7 and cb8 handle string fields, so unchecking writes "" as cb1 does.
        cb6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    shareArchivesBean.setPhysique_test(userArchivesBeans.getPhysique_test());
                } else {
                    shareArchivesBean.setPhysique_test("");
                }

            }
        });
        cb7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    shareArchivesBean.setTrace_element(userArchivesBeans.getTrace_element());
                } else {
                    shareArchivesBean.setTrace_element("");
                }
            }
        });
        cb8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    shareArchivesBean.setMedical_examination_report(userArchivesBeans.getMedical_examination_report());
                } else {
                    shareArchivesBean.setMedical_examination_report("");
                }
            }
        });
        // Switching to the unfinished tab only hides the detail pane and shows the list;
        // unchecking fires nothing here because the perfect listener handles the other side.
        no_perfect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isperfect = false;
                    scrollvoews.setVisibility(View.GONE);
                    list_no_perfect.setVisibility(View.VISIBLE);
                }
            }
        });
        // For the "tianjia" id neither pane changes. Otherwise the list is hidden, and the detail
        // pane is shown only if the archive has already arrived; if it has not, the
        // getUserArchives success callback shows it later because isperfect is now true.
        perfect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isperfect = true;
                    if(!arch_id.equals("tianjia")) {
                        if (userArchivesBeans != null) {
                            scrollvoews.setVisibility(View.VISIBLE);
                        }
                        list_no_perfect.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Opens the editor with kind "1", the archive record id, the current archive id and its
        // current value, with request code 0x41; blood sugar below uses kind "2", the same ids the
        // list rows use.
        rl_blood_pressure .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = BloodSugarAndPerssureActivity.startIntent(userArchivesBeans.getId(), "1", arch_id, userArchivesBeans.getBlood_pressure());
                getActivity().startActivityForResult(intent, 0x41);
            }
        });
        rl_blood_sugar .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = BloodSugarAndPerssureActivity.startIntent(userArchivesBeans.getId(), "2", arch_id, userArchivesBeans.getBlood_sugar());
                getActivity().startActivityForResult(intent, 0x41);
            }
        });
        // The integer passed first (3, 4 or 5) matches the adapter item ids for the same sections,
        // followed by the record id, the field key and the archive id.
        rl_medical_history .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = MedicalHistoryActivity.stateIntent(3, userArchivesBeans.getId(), "major_medical_history", arch_id);
                getActivity().startActivityForResult(intent, 0x8A);
            }
        });
        rl_family_history .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = MedicalHistoryActivity.stateIntent(4, userArchivesBeans.getId(), "family_history", arch_id);
                getActivity().startActivityForResult(intent, 0x8A);
            }
        });
        // Uses request code 0x9A where the other two history rows use 0x8A; onActivityResult does
        // not look at request codes, so all of them reload the same way.
        rl_anaphylaxis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = MedicalHistoryActivity.stateIntent(5, userArchivesBeans.getId(), "allergic_history", arch_id);
                getActivity().startActivityForResult(intent, 0x9A);
            }
        });
        // Opens the archive's physique test URL, converted with toString, in WebViewActivity.
        rl_physique_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = WebViewActivity.startIntent(userArchivesBeans.getPhysique_test_url().toString());
                getActivity().startActivityForResult(intent, 0x115C);
            }
        });
        ll_trace_element.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        ll_examination_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Rebuilds ll_medical_history on every click rather than hiding rows. Expanding inflates
        // every entry and collapsing inflates entries 0 to 2; with 5 entries the section goes from
        // 3 rows to 5 and back to 3. setPerfect shows this toggle only when there are more than
        // three entries.
        rl_dropdown  .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isdropdown) {
                    isdropdown = false;
                    text_dropdown.setText("收起");
                    rl_medical_history.setVisibility(View.VISIBLE);
                    // Clearing first keeps the rebuilt section from holding both the old and the
                    // new rows.
                    ll_medical_history.removeAllViews();
                    for (int i = 0; i < userArchivesBeans.getMajor_medical_history_value().size(); i++) {
                        View view1 = LayoutInflater.from(getWeakActivity()).inflate(R.layout.addview_records_item, null);
                        TextView text = view1.findViewById(R.id.text);
                        text.setText(userArchivesBeans.getMajor_medical_history_value().get(i));
                        ll_medical_history.addView(view1);
                    }
                    // The arrow drawable and the label are flipped together with the flag, so the
                    // next click takes the other branch.
                    image_dropdown.setImageDrawable(getResources().getDrawable(R.drawable.dropdown_up));
                } else {
                    rl_medical_history.setVisibility(View.VISIBLE);
                    ll_medical_history.removeAllViews();
                    for (int i = 0; i < 3; i++) {
                        View view1 = LayoutInflater.from(getWeakActivity()).inflate(R.layout.addview_records_item, null);
                        TextView text = view1.findViewById(R.id.text);
                        text.setText(userArchivesBeans.getMajor_medical_history_value().get(i));
                        ll_medical_history.addView(view1);
                    }
                    isdropdown = true;
                    text_dropdown.setText("展开");
                    image_dropdown.setImageDrawable(getResources().getDrawable(R.drawable.dropdown_down));
                }
            }
        });
        // Same expand and collapse logic as rl_dropdown, applied to the family history entries and
        // isdropdown2.
        rl_dropdown2  .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isdropdown2) {
                    isdropdown2 = false;
                    text_dropdown2.setText("收起");
                    rl_family_history.setVisibility(View.VISIBLE);
                    ll_family_history.removeAllViews();
                    for (int i = 0; i < userArchivesBeans.getFamily_history_value().size(); i++) {
                        View view1 = LayoutInflater.from(getWeakActivity()).inflate(R.layout.addview_records_item, null);
                        TextView text = view1.findViewById(R.id.text);
                        text.setText(userArchivesBeans.getFamily_history_value().get(i));
                        ll_family_history.addView(view1);
                    }
                    image_dropdown2.setImageDrawable(getResources().getDrawable(R.drawable.dropdown_up));
                } else {
                    rl_family_history.setVisibility(View.VISIBLE);
                    ll_family_history.removeAllViews();
                    for (int i = 0; i < 3; i++) {
                        View view1 = LayoutInflater.from(getWeakActivity()).inflate(R.layout.addview_records_item, null);
                        TextView text = view1.findViewById(R.id.text);
                        text.setText(userArchivesBeans.getFamily_history_value().get(i));
                        ll_family_history.addView(view1);
                    }
                    isdropdown2 = true;
                    text_dropdown2.setText("展开");
                    image_dropdown2.setImageDrawable(getResources().getDrawable(R.drawable.dropdown_down));
                }
            }
        });
        // Same expand and collapse logic, applied to the allergic history entries and isdropdown3.
        rl_dropdown3  .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isdropdown3) {
                    isdropdown3 = false;
                    text_dropdown3.setText("收起");
                    rl_anaphylaxis.setVisibility(View.VISIBLE);
                    ll_anaphylaxis.removeAllViews();
                    for (int i = 0; i < userArchivesBeans.getAllergic_history_value().size(); i++) {
                        View view1 = LayoutInflater.from(getWeakActivity()).inflate(R.layout.addview_records_item, null);
                        TextView text = view1.findViewById(R.id.text);
                        text.setText(userArchivesBeans.getAllergic_history_value().get(i));
                        ll_anaphylaxis.addView(view1);
                    }
                    image_dropdown3.setImageDrawable(getResources().getDrawable(R.drawable.dropdown_up));
                } else {
                    rl_anaphylaxis.setVisibility(View.VISIBLE);
                    ll_anaphylaxis.removeAllViews();
                    for (int i = 0; i < 3; i++) {
                        View view1 = LayoutInflater.from(getWeakActivity()).inflate(R.layout.addview_records_item, null);
                        TextView text = view1.findViewById(R.id.text);
                        text.setText(userArchivesBeans.getAllergic_history_value().get(i));
                        ll_anaphylaxis.addView(view1);
                    }
                    isdropdown3 = true;
                    text_dropdown3.setText("展开");
                    image_dropdown3.setImageDrawable(getResources().getDrawable(R.drawable.dropdown_down));
                }
            }
        });


    }

    /**
     * The archive currently shown. It is null after setID starts a load and after a failed load;
     * the click handlers and detail checkbox listeners dereference it.
     */
    UserArchivesBean userArchivesBeans;

    /**
     * Stores the archive id and type, then prepares the panes before loading. For "tianjia" it
     * only empties the list adapter and hides the detail pane, without starting a request. The
     * list pane's visibility is left as it was in that branch.
     */
    public void setID(String arch_id,int type) {
        isclear=false;
        this.arch_id = arch_id;
        this.type=type;
        if (arch_id.equals("tianjia")) {
            myPelistAdapter_2.clear();
            scrollvoews.setVisibility(View.GONE);
        }else{
            // The tab chosen earlier is kept when switching archives, because isperfect records
            // which radio button was last checked. The detail view stays hidden until the new
            // archive has loaded.
            userArchivesBeans = null;
            if(isperfect) {
                scrollvoews.setVisibility(View.GONE);
                list_no_perfect.setVisibility(View.GONE);
            }else {
                scrollvoews.setVisibility(View.GONE);
                list_no_perfect.setVisibility(View.VISIBLE);
            }
            findperfect();
        }
    }

    /**
     * Only 1 selects the checkbox-built bean; any other value, such as 0 or 2, returns
     * shareArchivesBeantow, which setPerfect fills with every non-empty field of the loaded
     * archive.
     */
    public ShareArchivesBean getData(int data) {
        if (data == 1) {
            return shareArchivesBean;
        } else {
            return shareArchivesBeantow;
        }
    }
    /**
     * Unchecking all eight boxes fires their listeners, which write "" or strings into the current
     * shareArchivesBean. A box that is already unchecked fires nothing, because CompoundButton
     * reports only changes. The bean is then replaced, so those writes land on the object being
     * discarded. notifyDataSetChanged rebinds the list rows, and getView unchecks them because
     * isclear is now true.
     */
    public void clearData(boolean isclear) {
        this.isclear=isclear;
        cb1.setChecked(false);
        cb2.setChecked(false);
        cb3.setChecked(false);
        cb4.setChecked(false);
        cb5.setChecked(false);
        cb6.setChecked(false);
        cb7.setChecked(false);
        cb8.setChecked(false);
        shareArchivesBean=new ShareArchivesBean();
        myPelistAdapter_2.notifyDataSetChanged();
    }
    /**
     * Built by both the detail checkboxes and the list rows through setData; getData(1) returns
     * it.
     */
    ShareArchivesBean shareArchivesBean = new ShareArchivesBean();
    /**
     * Rebuilt from scratch in setPerfect for each loaded archive.
     */
    ShareArchivesBean shareArchivesBeantow = new ShareArchivesBean();
    /**
     * Shared list written into the three list-valued fields when they are deselected, and by
     * setData for ids 3 to 5.
     */
    List<String> strings = new ArrayList<>();
    List<String> stringlist = new ArrayList<>();
    /**
     * Sends two independent requests for the same user and archive; their callbacks can arrive in
     * either order, and each touches only its own pane and data.
     */
    private void findperfect() {
        RetrofitHttp.getInstance().getUnFinishedList(friend.getUser_uniq(), arch_id).compose(RetrofitHandler.handleResponseT())
            .compose(RetrofitHandler.ioTransformer)
            .subscribe(special -> {
                archivestypelist = (List<ArchivesTypeBean>) special;
                myPelistAdapter_2.clear();
                myPelistAdapter_2.addAll(archivestypelist);
            }, throwable -> {
                myPelistAdapter_2.clear();
                list_no_perfect.setVisibility(View.GONE);
                ToastUtil.setToast(throwable.toString());
            });
        // On success the archive is stored and rendered. The detail pane appears only if the
        // perfect tab is active and the id is not "tianjia", so a load that finishes while the
        // unfinished tab is showing leaves the pane hidden.
        RetrofitHttp.getInstance().getUserArchives(friend.getUser_uniq(), arch_id).compose(RetrofitHandler.handleResponseT())
            .compose(RetrofitHandler.ioTransformer)
            .subscribe(special -> {
                userArchivesBeans = (UserArchivesBean) special;
                setPerfect();
                if (isperfect && !arch_id.equals("tianjia")) {
                    scrollvoews.setVisibility(View.VISIBLE);
                }
            }, throwable -> {
                // Clearing the archive on failure keeps the perfect tab from showing values that
                // belong to an earlier archive.
                userArchivesBeans = null;
                scrollvoews.setVisibility(View.GONE);
                UtilsLog.e("throwable" + throwable.toString());
                ToastUtil.setToast(throwable.toString());
            });
    }

    /**
     * Toggles checkbox visibility by type before the null check, so this part runs even without an
     * archive. With an archive loaded, each section is shown only when its field is non-empty, and
     * that field is copied into shareArchivesBeantow.
     */
    private void setPerfect() {
        if(type==2){
            cb1.setVisibility(View.VISIBLE);
            cb1.setVisibility(View.VISIBLE);
            cb2.setVisibility(View.VISIBLE);
            cb3.setVisibility(View.VISIBLE);
            cb4.setVisibility(View.VISIBLE);
            cb5.setVisibility(View.VISIBLE);
            cb6.setVisibility(View.VISIBLE);
            cb7.setVisibility(View.VISIBLE);
            cb8.setVisibility(View.VISIBLE);
            seize_seat.setVisibility(View.VISIBLE);
        }else{
            cb1.setVisibility(View.GONE);
            cb1.setVisibility(View.GONE);
            cb2.setVisibility(View.GONE);
            cb3.setVisibility(View.GONE);
            cb4.setVisibility(View.GONE);
            cb5.setVisibility(View.GONE);
            cb6.setVisibility(View.GONE);
            cb7.setVisibility(View.GONE);
            cb8.setVisibility(View.GONE);
            seize_seat.setVisibility(View.GONE);
        }
        // With no archive there is nothing to render, so the detail pane is hidden and
        // shareArchivesBeantow keeps its previous contents.
        if(userArchivesBeans==null){
            scrollvoews.setVisibility(View.GONE);
            return;
        }
        // A fresh bean keeps fields of the previous archive from carrying over when the new
        // archive leaves them empty.
        shareArchivesBeantow = new ShareArchivesBean();
        if (!StringUtils.isEmpty(userArchivesBeans.getBlood_pressure_name())) {
            shareArchivesBeantow.setBlood_pressure(userArchivesBeans.getBlood_pressure_name());
            rl_blood_pressure.setVisibility(View.VISIBLE);
            blood_pressure.setText(userArchivesBeans.getBlood_pressure_name());
        } else {
            rl_blood_pressure.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(userArchivesBeans.getBlood_sugar())) {
            shareArchivesBeantow.setBlood_sugar(userArchivesBeans.getBlood_sugar());
            rl_blood_sugar.setVisibility(View.VISIBLE);
            // blood sugar is stored as "fasting,after-meal"
            blood_sugar1.setText("空腹 " + userArchivesBeans.getBlood_sugar().substring(0, userArchivesBeans.getBlood_sugar().lastIndexOf(",")) + "mmol/L");
            // For a value "5.6,7.8", lastIndexOf(",") is 3, so the fasting line gets "5.6" and
            // this line gets "7.8". Because the last comma is used, "5,6,7" would split into "5,6"
            // and "7".
            blood_sugar2.setText("饭后2小时 " + userArchivesBeans.getBlood_sugar().substring(userArchivesBeans.getBlood_sugar().lastIndexOf(",") + 1, userArchivesBeans.getBlood_sugar().length()) + "mmol/L");

        } else {
            rl_blood_sugar.setVisibility(View.GONE);
        }
        // The stored value is a path; it is appended to a fixed host prefix and loaded into the
        // image view through ImgUtils.gildeOptions.
        if (!StringUtils.isEmpty(userArchivesBeans.getTrace_element())) {
            shareArchivesBeantow.setTrace_element(userArchivesBeans.getTrace_element());
            ll_trace_element.setVisibility(View.VISIBLE);
            ImgUtils.gildeOptions(getWeakActivity(), "https://files.example" + userArchivesBeans.getTrace_element(), element_image_image);
        } else {
            ll_trace_element.setVisibility(View.GONE);
        }
        // The examination report follows the same path-plus-prefix image loading as the trace
        // element above.
        if (!StringUtils.isEmpty(userArchivesBeans.getMedical_examination_report())) {
            shareArchivesBeantow.setMedical_examination_report(userArchivesBeans.getMedical_examination_report());
            ll_examination_report.setVisibility(View.VISIBLE);
            ImgUtils.gildeOptions(getWeakActivity(), "https://files.example" + userArchivesBeans.getMedical_examination_report(), examination_report_image);
        } else {
            ll_examination_report.setVisibility(View.GONE);
        }

        // Shows at most three entries and offers the toggle only when there are more. With 2
        // entries both rows appear and rl_dropdown is hidden; with 4 entries rows 0 to 2 appear
        // and rl_dropdown is shown.
        if (userArchivesBeans.getMajor_medical_history_value() != null && userArchivesBeans.getMajor_medical_history_value().size() > 0) {
            shareArchivesBeantow.setMajor_medical_history(userArchivesBeans.getMajor_medical_history_value());
            rl_medical_history.setVisibility(View.VISIBLE);
            ll_medical_history.removeAllViews();
            if (userArchivesBeans.getMajor_medical_history_value().size() > 3) {
                for (int i = 0; i < 3; i++) {
                    View view = LayoutInflater.from(getWeakActivity()).inflate(R.layout.addview_records_item, null);
                    TextView text = view.findViewById(R.id.text);
                    text.setText(userArchivesBeans.getMajor_medical_history_value().get(i));
                    ll_medical_history.addView(view);
                }
                rl_dropdown.setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < userArchivesBeans.getMajor_medical_history_value().size(); i++) {
                    View view = LayoutInflater.from(getWeakActivity()).inflate(R.layout.addview_records_item, null);
                    TextView text = view.findViewById(R.id.text);
                    text.setText(userArchivesBeans.getMajor_medical_history_value().get(i));
                    ll_medical_history.addView(view);
                }
                rl_dropdown.setVisibility(View.GONE);
            }
        } else {
            rl_medical_history.setVisibility(View.GONE);
            rl_dropdown.setVisibility(View.GONE);
        }
        // Same three-entry rule for family history, controlling rl_dropdown2.
        if (userArchivesBeans.getFamily_history_value() != null && userArchivesBeans.getFamily_history_value().size() > 0) {
            shareArchivesBeantow.setFamily_history(userArchivesBeans.getFamily_history_value());
            rl_family_history.setVisibility(View.VISIBLE);
            ll_family_history.removeAllViews();
            if (userArchivesBeans.getFamily_history_value().size() > 3) {
                rl_dropdown2.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    View view = LayoutInflater.from(getWeakActivity()).inflate(R.layout.addview_records_item, null);
                    TextView text = view.findViewById(R.id.text);
                    text.setText(userArchivesBeans.getFamily_history_value().get(i));
                    ll_family_history.addView(view);
                }
                rl_dropdown2.setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < userArchivesBeans.getFamily_history_value().size(); i++) {
                    View view = LayoutInflater.from(getWeakActivity()).inflate(R.layout.addview_records_item, null);
                    TextView text = view.findViewById(R.id.text);
                    text.setText(userArchivesBeans.getFamily_history_value().get(i));
                    ll_family_history.addView(view);
                }
                rl_dropdown2.setVisibility(View.GONE);
            }
        } else {
            rl_family_history.setVisibility(View.GONE);
            rl_dropdown2.setVisibility(View.GONE);
        }
        // The physique test row shows the raw text, while its click handler opens the separate URL
        // field.
        if (!StringUtils.isEmpty(userArchivesBeans.getPhysique_test())) {
            shareArchivesBeantow.setPhysique_test(userArchivesBeans.getPhysique_test());
            rl_physique_test.setVisibility(View.VISIBLE);
            physique_test.setText(userArchivesBeans.getPhysique_test());
        } else {
            rl_physique_test.setVisibility(View.GONE);
        }
        // Same three-entry rule for allergic history, controlling rl_dropdown3.
        if (userArchivesBeans.getAllergic_history_value() != null && userArchivesBeans.getAllergic_history_value().size() > 0) {
            shareArchivesBeantow.setAllergic_history(userArchivesBeans.getAllergic_history_value());
            rl_anaphylaxis.setVisibility(View.VISIBLE);
            ll_anaphylaxis.removeAllViews();
            if (userArchivesBeans.getAllergic_history_value().size() > 3) {
                rl_dropdown3.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    View view = LayoutInflater.from(getWeakActivity()).inflate(R.layout.addview_records_item, null);
                    TextView text = view.findViewById(R.id.text);
                    text.setText(userArchivesBeans.getAllergic_history_value().get(i));
                    ll_anaphylaxis.addView(view);
                }
                rl_dropdown3.setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < userArchivesBeans.getAllergic_history_value().size(); i++) {
                    View view = LayoutInflater.from(getWeakActivity()).inflate(R.layout.addview_records_item, null);
                    TextView text = view.findViewById(R.id.text);
                    text.setText(userArchivesBeans.getAllergic_history_value().get(i));
                    ll_anaphylaxis.addView(view);
                }
                rl_dropdown3.setVisibility(View.GONE);
            }
        } else {
            rl_anaphylaxis.setVisibility(View.GONE);
            rl_dropdown3.setVisibility(View.GONE);
        }

    }

    /**
     * -1 is Activity.RESULT_OK; any request code with that result reloads both the unfinished list
     * and the archive, while a cancelled result changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            findperfect();
        }
    }


    /**
     * ArrayAdapter over ArchivesTypeBean items. The resource id passed is 0 because getView
     * inflates its own row layout instead of relying on the default one.
     */
    class myPelistAdapter extends ArrayAdapter<ArchivesTypeBean> {

        public myPelistAdapter(@NonNull Context context) {
            super(context, 0);
        }

        @NonNull
        @Override
        public View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
            ViewHodel viewHodel ;
            if (view == null) {
                viewHodel = new ViewHodel();
                view = LayoutInflater.from(getWeakActivity()).inflate(R.layout.health_records_perfect_item, null);
                viewHodel.text_name = view.findViewById(R.id.text_name);
                viewHodel.rl_intent = view.findViewById(R.id.rl_intent);
                viewHodel.checkbox_item = view.findViewById(R.id.checkbox_item);
                view.setTag(viewHodel);
            } else {
                viewHodel = (ViewHodel) view.getTag();
            }

            viewHodel.text_name.setText(getItem(i).getArch_options());
            // Dispatches on the item id string. "1" and "2" open the blood editor with an empty
            // record id and value and request code 0x41. "3" to "5" open MedicalHistoryActivity
            // with the id parsed as an int and request code 0x82. "6" opens the item's URL. Any
            // other id, including "7" and "8", does nothing.
            viewHodel.rl_intent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getItem(i).getId().equals("1")||getItem(i).getId().equals("2")){
                        Intent intent= BloodSugarAndPerssureActivity.startIntent("",getItem(i).getId(),arch_id,"");
                        getActivity().startActivityForResult(intent, 0x41);
                    }else  if(getItem(i).getId().equals("3")||getItem(i).getId().equals("4")||getItem(i).getId().equals("5")){
                        Intent intent=MedicalHistoryActivity.stateIntent(Integer.valueOf(getItem(i).getId()),"",null,arch_id);
                        getActivity().startActivityForResult(intent, 0x82);
                    }else  if(getItem(i).getId().equals("7")||getItem(i).getId().equals("8")){
                        // trace element and examination report items open nothing
                    }else  if(getItem(i).getId().equals("6")){
                        Intent intent=WebViewActivity.startIntent(getItem(i).getPhysique_test_url().toString());
                        getActivity().startActivityForResult(intent, 0x115C);
                    }

                }
            });
            // Matches the detail checkboxes: row checkboxes appear only when type is 2.
            if(type==2){
                viewHodel.checkbox_item.setVisibility(View.VISIBLE);
            }else{
                viewHodel.checkbox_item.setVisibility(View.GONE);
            }
            // Every bind writes "-" (or strings for ids 3 to 5) into the row's field of
            // shareArchivesBean, whatever the checkbox currently shows.
            setData(getItem(i).getId(), "-");
            // isclear is set by clearData and reset only by setID. While it is true, each rebind
            // unchecks the row's checkbox, with the previous position's listener taken off first.
            viewHodel.checkbox_item.setOnCheckedChangeListener(null);
            if(isclear)
                viewHodel.checkbox_item.setChecked(false);
            // Checking writes "-" and unchecking writes "" into the row's field. For ids 3 to 5
            // both states set strings, because setData ignores its second argument for those
            // cases.
            viewHodel.checkbox_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        setData(getItem(i).getId(), "-");
                    } else {
                        setData(getItem(i).getId(), "");
                    }
                }
            });
            return view;
        }

        /**
         * Parses id with Integer.valueOf, which throws NumberFormatException for a non-numeric id;
         * numeric ids outside 1 to 8 change nothing. For example, ("2", "-") sets blood sugar to
         * "-", and ("4", anything) sets family history to strings.
         */
        private void setData(String id, String shuju) {
            switch (Integer.valueOf(id)) {
                case 1:
                    shareArchivesBean.setBlood_pressure(shuju);
                    break;
                case 2:
                    shareArchivesBean.setBlood_sugar(shuju);
                    break;
                case 3:
                    shareArchivesBean.setMajor_medical_history(strings);
                    break;
                case 4:
                    shareArchivesBean.setFamily_history(strings);
                    break;
                case 5:
                    shareArchivesBean.setAllergic_history(strings);
                    break;
                case 6:
                    shareArchivesBean.setPhysique_test(shuju);
                    break;
                case 7:
                    shareArchivesBean.setTrace_element(shuju);
                    break;
                case 8:
                    shareArchivesBean.setMedical_examination_report(shuju);
                    break;
            }
        }

        /**
         * Caches a row's three views in the row's tag, so recycled rows skip findViewById.
         */
        class ViewHodel {
            TextView text_name;
            RelativeLayout rl_intent;
            CheckBox checkbox_item;
        }
    }
}
