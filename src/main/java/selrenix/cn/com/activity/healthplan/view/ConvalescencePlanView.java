/*
 * Builds an editable form for one care plan inside a single container, and reads the form back
 * into a plan bean. The type passed to the constructor picks the form: 15 gives a moxibustion form
 * with a list of acupoint rows, and any other value gives a massage/cupping form. Each form is
 * filled from the given bean and edited through switches, an hour:minute picker and a bottom menu.
 * getMassageCuppingBean or getMoxibustionBean later reads it by finding widgets by id inside the
 * container's first child. The outer view holds the hour and minute lists, the picker field and
 * the completeness flag, and every inner view shares them.
 */
package selrenix.cn.com.activity.healthplan.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.MassageCuppingBean;
import selrenix.cn.com.bean.MoxibustionBean;
import selrenix.cn.com.util.SoftKeyboardUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CommonBottomDialog;
import selrenix.cn.com.view.customview.ContainsEmojiEditText;
import selrenix.cn.com.view.customview.address.AddressOptionsPickerViewAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * @name ConvalescencePlanView
 * @description 康养计划
 */

public class ConvalescencePlanView extends LinearLayout {
    /**
     * Shared by both inner views. getMassageCuppingBean resets this to true on each call.
     * getMoxibustionBean only sets it to false; for that form it returns to true only when
     * initData runs, so read getisPerfect after the getter and call initData to start a new check.
     */
    Activity mcontext;
    /**
     * Holds exactly one form view, because initData empties it before adding one. Both getters
     * read only child 0 of it.
     */
    LinearLayout add_item_view;
    /**
     * Plan type chosen at construction. In initData, 15 selects the moxibustion form and every
     * other value selects the massage/cupping form. In this class it is set only in the
     * constructor, so initData always rebuilds the same kind of form.
     */
    int Tmtype=0;
    boolean  iscomplete=true;//信息是否填写完整
    /**
     * Picker most recently opened by any time field. Each click builds a new instance and
     * overwrites this reference.
     */
    AddressOptionsPickerViewAddress pickerViewAddress;
    /**
     * Hour labels "1" to "24", 24 entries in all, so picker index 0 maps to "1", not "0".
     */
    List<String> listhour = new ArrayList<>();
    /**
     * Minute labels "00" to "59", zero-padded so a picked time reads like "8:05".
     */
    List<String> listminute = new ArrayList<>();
    /**
     * Fills the hour and minute lists first, because the inner views' pickers index into them. It
     * then inflates the container layout and builds the first form. Either bean may be null, and
     * only the one matching the type reaches the form.
     */
    public ConvalescencePlanView(Activity context, int type, MassageCuppingBean massageCuppingBean, MoxibustionBean moxibustionBean) {
        super(context);
        for ( int j=1;j<25;j++){
            listhour.add(j+"");
        }
        for ( int j=0;j<60;j++){
            // Pads single digits to two characters: 5 becomes "05", while 12 stays "12".
            if (j<10){
                listminute.add("0"+j);
            }else {
                listminute.add(j+"");
            }
        }
        mcontext=context;
        Tmtype=type;
        LayoutInflater.from(mcontext).inflate(R.layout.convales_cence_plan_view, this);
        add_item_view=(LinearLayout)findViewById(R.id.add_item_view);
        // Must run after add_item_view is looked up, since initData clears and fills that
        // container.
        initData(massageCuppingBean,moxibustionBean);
    }

    /**
     * Rebuilds the form from fresh beans: it resets the completeness flag, drops the old form
     * along with any typed input, and adds a new one. Only the bean for the current type is used.
     * A null bean gives an empty form whose switch keeps the layout default.
     */
    public void initData(MassageCuppingBean massageCuppingBean, MoxibustionBean moxibustionBean){
        iscomplete=true;
        add_item_view.removeAllViews();
        if (Tmtype==15){
            MoxibustionPlanView moxibustionPlanView=new MoxibustionPlanView(mcontext,moxibustionBean);
            add_item_view.addView(moxibustionPlanView);
        }else {
            MassageAndCuppingView view=new MassageAndCuppingView(mcontext,Tmtype ,massageCuppingBean);
            add_item_view.addView(view);
        }
    }

    /**
     * Returns the flag as last written; it does not inspect the widgets itself.
     */
    public boolean getisPerfect(){
        return iscomplete;
    }

    /**
     * 按摩、拔罐计划
     */
    class MassageAndCuppingView extends LinearLayout{
        /**
         * Form for a massage or cupping plan: an on/off switch over a content block with position,
         * duration, date, taboo and remarks fields.
         */
        Activity mcontexts;
        /**
         * 16 sets a massage title and 17 a cupping title; any other value keeps the layout's title
         * text.
         */
        int mtype = 0;
        RelativeLayout rl_task_center;
        Switch switch_msg;//开关
        TextView te_time; //时间选择
        TextView te_title;  //标题
        TextView te_today_type;
        LinearLayout ll_content;
        ContainsEmojiEditText et_time;
        ContainsEmojiEditText et_position;
        ContainsEmojiEditText et_drug_use_taboo;
        ContainsEmojiEditText additional_remarks;
        /**
         * Fields are assigned before initViews, because it needs mcontexts for inflation and mtype
         * for the title.
         */
        public MassageAndCuppingView(Activity context,int type,MassageCuppingBean massageCuppingBean) {
            super(context);
            mtype=type;
            this.mcontexts=context;
            initViews(massageCuppingBean);
        }

        /**
         * This class has no flag of its own, so this writes true into the outer completeness flag.
         * With a non-null bean, the switch and the content visibility are both set from is_open: 1
         * means on and any other value means off.
         */
        private void initViews(MassageCuppingBean data) {
            iscomplete=true;
            LayoutInflater.from(mcontexts).inflate(R.layout.add_massage_cupping, this);
            et_position=(ContainsEmojiEditText)findViewById(R.id.et_position);
            et_time=(ContainsEmojiEditText)findViewById(R.id.et_time);
            te_time=(TextView)findViewById(R.id.te_time);
            switch_msg=(Switch)findViewById(R.id.switch_msg);
            et_drug_use_taboo=(ContainsEmojiEditText)findViewById(R.id.et_drug_use_taboo);
            additional_remarks=(ContainsEmojiEditText)findViewById(R.id.additional_remarks);
            te_title=(TextView)findViewById(R.id.te_title) ;
            rl_task_center=(RelativeLayout)findViewById(R.id.rl_task_center);
            te_today_type=(TextView)findViewById(R.id.te_today_type);
            ll_content=(LinearLayout)findViewById(R.id.ll_content);
            if (data!=null){
                if (data.getIs_open()==1){
                    ll_content.setVisibility(View.VISIBLE);
                    switch_msg.setChecked(true);
                }else{
                    ll_content.setVisibility(View.GONE);
                    switch_msg.setChecked(false);
                }
                et_position.setText(data.getName());
                et_time.setText(data.getTime());
                // The date goes into the tag as well as the text, because getMassageCuppingBean
                // reads only the tag. An empty date leaves both at the layout defaults, so the
                // getter finds no date.
                if (!TextUtils.isEmpty(data.getDates())) {
                    te_time.setText(data.getDates());
                    te_time.setTag(data.getDates());
                }
                et_drug_use_taboo.setText(data.getTaboo());
                additional_remarks.setText(data.getTips());
            }

            if (mtype == 16) {
                te_title.setText("建议按摩时间");
            } else if (mtype == 17) {
                te_title.setText("建议拔罐时间");
            }
            //建议拔罐时间或者按摩的具体日常
            rl_task_center.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the keyboard first so it does not cover the picker.
                    SoftKeyboardUtil.hideSoftKeyboard(mcontexts);
                    pickerViewAddress = new AddressOptionsPickerViewAddress.Builder(mcontexts, new AddressOptionsPickerViewAddress.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 and option2 are indexes into listhour and listminute. For
                            // example, indexes 7 and 5 give "8" + ":" + "05" = "8:05".
                            String tx = listhour.get(options1) + ":" + listminute.get(option2);
                            te_time.setText(tx);
                            te_time.setTag(tx);
                        }
                    }, new AddressOptionsPickerViewAddress.onCancelListener() {
                        @Override
                        public void onCance() {
                        }
                    }).setTitleText("")
                            .setRecordTime(8)
                            .setTitleBgColor(Color.WHITE)
                            .setBgColor(Color.argb(255, 236, 236, 236))
                            .setDividerColor(Color.argb(255, 153, 153, 153))
                            .setTextColorCenter(Color.argb(255, 153, 153, 153))
                            .setContentTextSize(16)
                            .isCenterLabel(false)
                            .build();
                    // The null third list leaves the picker with two columns, hour and minute.
                    pickerViewAddress.setNPicker(listhour, listminute, null);
                    // Initial indexes 12 and 30, which in these lists are "13" and "30".
                    pickerViewAddress.setSelectOptions(12, 30);
                    pickerViewAddress.show();
                }
            });
            //开关
            switch_msg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        ll_content.setVisibility(View.VISIBLE);
                    } else {
                        ll_content.setVisibility(View.GONE);
                    }
                }
            });
        }

    }
    //康养中艾灸计划
    class MoxibustionPlanView extends LinearLayout{
        /**
         * Form for a moxibustion plan: a switch over a list of acupoint rows in
         * ll_add_moxibustion_mode, each row an AcupointItem. add_crude_drugs appends rows. A row
         * is removed through its delete icon, which is hidden on the row this method creates
         * first.
         */
        Activity mcontexts;
        LinearLayout add_crude_drugs;//添加穴位
        LinearLayout ll_add_moxibustion_mode; //穴位列表
        LinearLayout ll_content;
        Switch switch_msg;
        boolean  iscomplete=true;//信息是否填写完整
        public MoxibustionPlanView(Activity context,MoxibustionBean moxibustionBean) {
            super(context);
            this.mcontexts=context;
            initViews(moxibustionBean);
        }
        private void initViews(MoxibustionBean moxibustionBean) {
            // Logs the incoming bean as JSON through Gson before building; a null bean is written
            // as "null".
            UtilsLog.e(new Gson().toJson(moxibustionBean));
            iscomplete=true;
            LayoutInflater.from(mcontexts).inflate(R.layout.add_moxibustion_type, this);
            ll_content=(LinearLayout)findViewById(R.id.ll_content);
            switch_msg=(Switch)findViewById(R.id.switch_msg);
            add_crude_drugs=(LinearLayout)findViewById(R.id.add_crude_drugs);
            ll_add_moxibustion_mode=(LinearLayout)findViewById(R.id.ll_add_moxibustion_mode);
            if (moxibustionBean!=null){
                if (moxibustionBean.getIs_open()==1){
                    ll_content.setVisibility(View.VISIBLE);
                    switch_msg.setChecked(true);
                }else{
                    ll_content.setVisibility(View.GONE);
                    switch_msg.setChecked(false);
                }
                    //初始化穴位数据
                ll_add_moxibustion_mode.removeAllViews();
                // Each saved acupoint becomes one row, in saved order. The first row's delete icon
                // is hidden, so that row cannot be removed.
                if (moxibustionBean.getContent()!=null &&moxibustionBean.getContent().size()>0){
                        for (int i=0 ;i<moxibustionBean.getContent().size();i++){
                            AcupointItem acupointItem =new AcupointItem(mcontexts,moxibustionBean.getContent().get(i));
                            ll_add_moxibustion_mode.addView(acupointItem);
                            if (i==0){
                                acupointItem.setIsDelect(View.GONE);
                            }
                            // After each row is added, every current row gets a fresh delete
                            // listener that removes that row. setOnClickListener replaces any
                            // earlier listener, so each row ends with one listener.
                            for (int j=0 ; j<ll_add_moxibustion_mode.getChildCount();j++ ){
                                final View view = ll_add_moxibustion_mode.getChildAt(j);
                                ImageView im_delect=(ImageView)view.findViewById(R.id.im_delect);
                                im_delect.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SoftKeyboardUtil.hideSoftKeyboard(mcontexts);
                                        // Removes by the captured view rather than by index, so
                                        // removing one row does not shift which row the other
                                        // listeners remove.
                                        ll_add_moxibustion_mode.removeView(view);
                                    }
                                });
                            }
                        }
                }else{
                    // Saved content is null or empty: one blank row with no delete icon, so the
                    // form does not start with zero rows.
                    AcupointItem acupointItem =new AcupointItem(mcontexts,null);
                    ll_add_moxibustion_mode.addView(acupointItem);
                    acupointItem.setIsDelect(View.GONE);
                }
            }else{
                // Null bean: one blank undeletable row, and the switch and content visibility keep
                // their layout defaults.
                AcupointItem acupointItem =new AcupointItem(mcontexts,null);
                ll_add_moxibustion_mode.addView(acupointItem);
                acupointItem.setIsDelect(View.GONE);
            }
            //开关
            switch_msg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SoftKeyboardUtil.hideSoftKeyboard(mcontexts);
                    if (isChecked){
                        ll_content.setVisibility(View.VISIBLE);
                    }else {
                        ll_content.setVisibility(View.GONE);
                    }
                }
            });

            //添加艾灸信息
            add_crude_drugs.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftKeyboardUtil.hideSoftKeyboard(mcontexts);
                    AcupointItem acupointItem =new AcupointItem(mcontexts,null);
                    ll_add_moxibustion_mode.addView(acupointItem);
                    for (int i=0 ; i<ll_add_moxibustion_mode.getChildCount();i++ ){
                        final View view = ll_add_moxibustion_mode.getChildAt(i);
                        ImageView im_delect=(ImageView)view.findViewById(R.id.im_delect);
                        im_delect.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SoftKeyboardUtil.hideSoftKeyboard(mcontexts);
                                ll_add_moxibustion_mode.removeView(view);
                            }
                        });
                    }
                }
            });
        }

          /**
           * One acupoint row. getMoxibustionBean reads its widgets back by the same ids, and takes
           * method and dates from the tags of te_moxibustion_mode and te_times, not from their
           * displayed text.
           */
          class AcupointItem extends LinearLayout{
                ImageView im_delect;//具体删除
                RadioButton radio_single; //单穴
                RadioButton radio_double;//双穴
                ContainsEmojiEditText et_acupoint_name;//含有表情输入框穴位名称
                ContainsEmojiEditText et_times; //次数
                ContainsEmojiEditText et_time; //时间
                TextView te_moxibustion_mode; //艾灸方式
                ContainsEmojiEditText et_temperature; //艾绒温度
                RelativeLayout rl_moxibustion; //艾灸时间
                RelativeLayout rl_moxibustion_mode; //艾灸方式
                RelativeLayout rl_type;
                LinearLayout ll_type;
                TextView text_company; //艾灸时间 单位
                TextView te_times;  //频次
                Context contexts;
                ContainsEmojiEditText et_drug_use_taboo;
              /**
               * A null info gives a blank row with no radio checked and no method chosen.
               */
              public AcupointItem(Context context,MoxibustionBean.Acupoint info) {
                  super(context);
                  this.contexts=context;
                  setData(info);
              }

              /**
               * Takes a View visibility constant such as View.GONE and applies it to the row's
               * delete icon.
               */
              public void setIsDelect(int num){
                  im_delect.setVisibility(num);
              }

              /**
               * Inflates the row layout, binds every widget by id, then copies values from info
               * when present and installs the method-menu and time-picker listeners.
               */
              private void setData(MoxibustionBean.Acupoint info) {
                  LayoutInflater.from(contexts).inflate(R.layout.acupoint_item, this);
                  rl_type=(RelativeLayout)findViewById(R.id.rl_type);
                  ll_type=(LinearLayout)findViewById(R.id.ll_type);
                  im_delect=(ImageView)findViewById(R.id.im_delect);
                  radio_single=(RadioButton)findViewById(R.id.radio_single);
                  radio_double=(RadioButton)findViewById(R.id.radio_double);
                  et_acupoint_name=(ContainsEmojiEditText)findViewById(R.id.et_acupoint_name);
                  et_times=(ContainsEmojiEditText)findViewById(R.id.et_times);
                  et_time=(ContainsEmojiEditText)findViewById(R.id.et_time);
                  text_company=(TextView)findViewById(R.id.text_company);
                  te_moxibustion_mode=(TextView)findViewById(R.id.te_moxibustion_mode);
                  et_temperature=(ContainsEmojiEditText)findViewById(R.id.et_temperature);
                  rl_moxibustion_mode=(RelativeLayout)findViewById(R.id.rl_moxibustion_mode);
                  rl_moxibustion=(RelativeLayout)findViewById(R.id.rl_moxibustion);
                  te_times=(TextView)findViewById(R.id.te_times);
                  et_drug_use_taboo=(ContainsEmojiEditText)findViewById(R.id.et_drug_use_taboo);
                 // Taboo is copied whenever info is non-null, while the name is copied only when
                 // non-empty.
                 if (info!=null){
                     et_drug_use_taboo.setText(info.getTaboo());
                     if (!TextUtils.isEmpty(info.getName())){
                         et_acupoint_name.setText(info.getName());
                     }
                     if (!TextUtils.isEmpty(info.getType())){
                         // "1" checks single and "2" checks double; any other value checks
                         // neither, and the getter then stores "".
                         if(info.getType().equals("1")){
                             radio_single.setChecked(true);
                         }else if (info.getType().equals("2")){
                             radio_double.setChecked(true);
                         }
                     }
                     // Dates go into both text and tag, because the getter reads the tag.
                     if (!TextUtils.isEmpty(info.getDates())){
                         te_times.setText(info.getDates());
                         te_times.setTag(info.getDates());
                     }
                     // For "18", the ll_type block is shown and the time goes into et_times along
                     // with the temperature. For "19" or any other non-empty code, rl_type is
                     // shown and the time goes into et_time. The getter reads time from the same
                     // widget per method, so the value survives a round trip. The tag keeps the
                     // original code, so a code other than 18 or 19 is labelled 悬条艾灸 but is saved
                     // back unchanged. text_company is set only from the menu, so loaded rows keep
                     // the layout's unit text.
                     if (!TextUtils.isEmpty(info.getMethod())){
                         if(info.getMethod().equals("18")){//隔物
                             te_moxibustion_mode.setText("隔物灸仪艾灸");
                             te_moxibustion_mode.setTag(info.getMethod());
                             et_temperature.setText(info.getTemperature());
                             et_times.setText(info.getTime());
                             rl_type.setVisibility(View.GONE);
                             ll_type.setVisibility(View.VISIBLE);
                         }else if (info.getMethod().equals("19")){
                             rl_type.setVisibility(View.VISIBLE);
                             ll_type.setVisibility(View.GONE);
                             te_moxibustion_mode.setText("艾柱灸");
                             te_moxibustion_mode.setTag(info.getMethod());
                             et_time.setText(info.getTime());
                         }else{
                             rl_type.setVisibility(View.VISIBLE);
                             ll_type.setVisibility(View.GONE);
                             te_moxibustion_mode.setText("悬条艾灸");
                             te_moxibustion_mode.setTag(info.getMethod());
                             et_time.setText(info.getTime());
                         }
                     }
                 }

                  //艾灸方式
                  rl_moxibustion_mode.setOnClickListener(new OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          SoftKeyboardUtil.hideSoftKeyboard(mcontexts);
                          showConvalescenceDialog();
                      }
                  });

                  //点击进行时间选择
                  rl_moxibustion.setOnClickListener(new OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          SoftKeyboardUtil.hideSoftKeyboard(mcontexts);
                          pickerViewAddress = new AddressOptionsPickerViewAddress.Builder(mcontexts, new AddressOptionsPickerViewAddress.OnOptionsSelectListener() {
                              @Override
                              public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                  // Same index mapping as the massage picker: indexes 7 and 5 give
                                  // "8:05".
                                  String tx = listhour.get(options1) + ":" + listminute.get(option2);
                                  te_times.setText(tx);
                                  te_times.setTag(tx);
                              }
                          }, new AddressOptionsPickerViewAddress.onCancelListener() {
                              @Override
                              public void onCance() {
                              }
                          }).setTitleText("")
                                  .setRecordTime(8)
                                  .setTitleBgColor(Color.WHITE)
                                  .setBgColor(Color.argb(255, 236, 236, 236))
                                  .setDividerColor(Color.argb(255, 153, 153, 153))
                                  .setTextColorCenter(Color.argb(255, 153, 153, 153))
                                  .setContentTextSize(16)
                                  .isCenterLabel(false)
                                  .build();
                          pickerViewAddress.setNPicker(listhour, listminute, null);
                          pickerViewAddress.setSelectOptions(12, 30);
                          pickerViewAddress.show();
                      }
                  });

              }


              /**
               * Each menu choice sets the display text, the method code in the tag that the getter
               * reads, and which input block is visible. "18" shows ll_type (duration and
               * temperature). "20" and "19" show rl_type, with the unit label set to 分钟 or 壮.
               * Cancel only dismisses.
               */
              private void showConvalescenceDialog() {
                  CommonBottomDialog commonBottomDialog = new CommonBottomDialog(mcontexts) {
                      @Override
                      public void onMenuOne() {
                          te_moxibustion_mode.setText("隔物灸仪艾灸");
                          te_moxibustion_mode.setTag("18");
                          // Switching to "18" hides rl_type but keeps any text already in et_time;
                          // the getter ignores et_time for this method.
                          rl_type.setVisibility(View.GONE);
                          ll_type.setVisibility(View.VISIBLE);
                          dismiss();
                      }
                      @Override
                      public void onMenuTwo() {
                          te_moxibustion_mode.setText("悬条艾灸");
                          te_moxibustion_mode.setTag("20");
                          text_company.setText("分钟");
                          rl_type.setVisibility(View.VISIBLE);
                          ll_type.setVisibility(View.GONE);
                          dismiss();
                      }
                      @Override
                      public void onMenuThere() {
                          text_company.setText("壮");
                          rl_type.setVisibility(View.VISIBLE);
                          ll_type.setVisibility(View.GONE);
                          te_moxibustion_mode.setText("艾柱灸");
                          te_moxibustion_mode.setTag("19");
                          dismiss();
                      }

                      @Override
                      public void onCancel() {
                          dismiss();
                      }
                  };
                  commonBottomDialog.setMenuOneText("隔物灸仪艾灸");
                  commonBottomDialog.setMenuTwoText("悬条艾灸");
                  commonBottomDialog.setMenuThereTextVisibility(View.VISIBLE);
                  commonBottomDialog.setMenuThereText("艾柱灸");
                  commonBottomDialog.setCanelText("取消");
                  commonBottomDialog.setCanceledOnTouchOutside(true);
                  commonBottomDialog.show();

              }
          }
    }

    /**
     * Reads the massage/cupping form back. Child 0 of the container must be a
     * MassageAndCuppingView, which means the type is not 15, because its widgets are looked up by
     * that view's ids. The flag is set to true first, then cleared by any blank required field.
     */
    public  MassageCuppingBean getMassageCuppingBean(){
        MassageCuppingBean massageCuppingBean=new MassageCuppingBean();
        iscomplete=true;
        View child = add_item_view.getChildAt(0);
        ContainsEmojiEditText et_position = (ContainsEmojiEditText) child.findViewById(R.id.et_position);
        ContainsEmojiEditText et_time = (ContainsEmojiEditText) child.findViewById(R.id.et_time);
        TextView te_time = (TextView) child.findViewById(R.id.te_time);
        Switch switch_msg =(Switch)child.findViewById(R.id.switch_msg);
        ContainsEmojiEditText et_drug_use_taboo =(ContainsEmojiEditText)child.findViewById(R.id.et_drug_use_taboo);
        ContainsEmojiEditText additional_remarks =(ContainsEmojiEditText)child.findViewById(R.id.additional_remarks);
        // When the switch is on, name, time and date are required: a blank one is stored as "" and
        // clears the flag. Taboo and tips are optional and become "" when blank. For example, name
        // "x", empty time and date tag "8:05" give a bean with time "" and make getisPerfect
        // return false.
        if( switch_msg.isChecked()){
            massageCuppingBean.setIs_open(1);
            if (!TextUtils.isEmpty(et_position.getText().toString())){
                massageCuppingBean.setName(et_position.getText().toString());
            }else {
                massageCuppingBean.setName("");
                iscomplete=false;
            }
            if (!TextUtils.isEmpty(et_time.getText().toString())){
                massageCuppingBean.setTime(et_time.getText().toString());
            }else {
                massageCuppingBean.setTime("");
                iscomplete=false;
            }
            // The tag is null if no date was ever loaded or picked; TextUtils.isEmpty treats null
            // as empty, so dates become "".
            if (!TextUtils.isEmpty((String) te_time.getTag())){
                massageCuppingBean.setDates((String) te_time.getTag());
            }else {
                massageCuppingBean.setDates("");
                iscomplete=false;
            }
            if (!TextUtils.isEmpty(et_drug_use_taboo.getText().toString())){
                massageCuppingBean.setTaboo(et_drug_use_taboo.getText().toString());
            }else {
                massageCuppingBean.setTaboo("");
            }
            if (!TextUtils.isEmpty(additional_remarks.getText().toString())){
                massageCuppingBean.setTips(additional_remarks.getText().toString());
            }else {
                massageCuppingBean.setTips("");
            }
        }else {
            // When the switch is off, only is_open is set, to 0. Other bean fields keep their
            // defaults and the flag stays true.
            massageCuppingBean.setIs_open(0);
        }
        return massageCuppingBean;
    }

    /**
     * Reads the moxibustion form back, building one Acupoint per row in display order. Child 0
     * must be a MoxibustionPlanView, which means the type is 15.
     */
    public MoxibustionBean getMoxibustionBean(){
        MoxibustionBean moxibustionBean =new MoxibustionBean();
        View child = add_item_view.getChildAt(0);
        Switch switch_msg =(Switch)child.findViewById(R.id.switch_msg);
        LinearLayout ll_add_moxibustion_mode =(LinearLayout) child.findViewById(R.id.ll_add_moxibustion_mode);
        if (switch_msg.isChecked()){
            moxibustionBean.setIs_open(1);
            // With the switch on but no rows, content is left unset rather than set to an empty
            // list.
            if (ll_add_moxibustion_mode.getChildCount()>0){
                List<MoxibustionBean.Acupoint> list =new ArrayList<>();
                for (int i=0; i<ll_add_moxibustion_mode.getChildCount();i++){
                    MoxibustionBean.Acupoint acupoint =new MoxibustionBean.Acupoint();
                    View view = ll_add_moxibustion_mode.getChildAt(i);
                    RadioButton radio_single=(RadioButton)view.findViewById(R.id.radio_single);
                    RadioButton radio_double=(RadioButton)view.findViewById(R.id.radio_double);
                    ContainsEmojiEditText et_acupoint_name=(ContainsEmojiEditText)view.findViewById(R.id.et_acupoint_name);
                    ContainsEmojiEditText et_times=(ContainsEmojiEditText)view.findViewById(R.id.et_times);
                    ContainsEmojiEditText et_time=(ContainsEmojiEditText)view.findViewById(R.id.et_time);
                    TextView te_times=(TextView)view.findViewById(R.id.te_times); //频次
                    ContainsEmojiEditText et_temperature=(ContainsEmojiEditText)view.findViewById(R.id.et_temperature);
                    ContainsEmojiEditText et_drug_use_taboo=(ContainsEmojiEditText)view.findViewById(R.id.et_drug_use_taboo);

                    TextView te_moxibustion_mode=(TextView)view.findViewById(R.id.te_moxibustion_mode);
                        //穴位类型
                    if (radio_single.isChecked() || radio_double.isChecked()){
                        if (radio_double.isChecked()){
                            acupoint.setType("2");
                        }
                        if (radio_single.isChecked()) {
                            acupoint.setType("1");
                        }
                    }
                    else{
                        acupoint.setType("");
                    }
                        //注意事项
                    if (!TextUtils.isEmpty(et_drug_use_taboo.getText().toString())){
                        acupoint.setTaboo(et_drug_use_taboo.getText().toString());
                    }else {
                        acupoint.setTaboo("");
                    }
                        //频次
                    if (!TextUtils.isEmpty((String) te_times.getTag())){
                        acupoint.setDates((String) te_times.getTag());
                    }else {
                        acupoint.setDates("");
                        iscomplete=false;
                    }
                        //穴位名称
                    if (!TextUtils.isEmpty(et_acupoint_name.getText().toString())){
                            acupoint.setName(et_acupoint_name.getText().toString());
                    }else {
                            acupoint.setName(et_acupoint_name.getText().toString());
                            iscomplete=false;
                    }
                        //方式 艾灸时间与温度
                     String method = (String)te_moxibustion_mode.getTag();
                    if (!TextUtils.isEmpty(method)){
                        acupoint.setMethod(method);
                        if (method.equals("18")){
                            if (!TextUtils.isEmpty(et_times.getText().toString())){
                                acupoint.setTime(et_times.getText().toString());
                            }else {
                                acupoint.setTime("");
                                iscomplete=false;
                            }
                            if (!TextUtils.isEmpty(et_temperature.getText().toString())){
                                acupoint.setTemperature(et_temperature.getText().toString());
                            }else {
                                acupoint.setTemperature("");
                                iscomplete=false;
                            }
                        }else {
                            if (!TextUtils.isEmpty(et_time.getText().toString())){
                                acupoint.setTime(et_time.getText().toString());
                            }else {
                                acupoint.setTime("");
                                iscomplete=false;
                            }
                        }

                    }else {
                        // No method chosen: method, time and temperature are all stored as "", and
                        // the flag is cleared.
                        acupoint.setMethod("");
                        acupoint.setTime("");
                        acupoint.setTemperature("");
                        iscomplete=false;
                    }
                    list.add(acupoint);
                }
                moxibustionBean.setContent(list);
            }
        }else {
            // When the switch is off, only is_open is set, to 0, and content stays unset.
            moxibustionBean.setIs_open(0);
        }
        return moxibustionBean;
    }

}
