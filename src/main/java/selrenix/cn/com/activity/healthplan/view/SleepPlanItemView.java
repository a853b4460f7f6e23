/*
 * Shows a sleep plan with two optional entries, early sleep (type 21) and siesta (type 22); each
 * is toggled by a checkbox and edited in an AddSleepPop dialog. SleepPlanItemView holds a single
 * SleepPlanItem inside ll_viewpage. setView replaces that item from a SleppPlanBean, and
 * getSleppbean reads back the items stored as tags on whichever checkboxes are checked. A checkbox
 * stays checked only if its item has both dates and time; otherwise the box is unchecked again and
 * its row is clicked to open the dialog. Confirming a dialog whose item has share set to 1 passes
 * the shared items to the OnShareListener.
 */
package selrenix.cn.com.activity.healthplan.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.SleppPlanBean;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.AddSleepPop;

import java.util.ArrayList;
import java.util.List;

public class SleepPlanItemView extends LinearLayout {
    Activity mcontent;
    LinearLayout viewpage;
    /**
     * May be null; it is checked before each call.
     */
    OnShareListener shareListener;


    /**
     * Receives a bean holding only the items whose share is 1, always with the early-sleep item
     * before the siesta item.
     */
    public interface OnShareListener{
        void onShare(SleppPlanBean bean);
    }
    public SleepPlanItemView(Activity context, SleppPlanBean bean,OnShareListener shareListener) {
        super(context);
        mcontent = context;
        this.shareListener=shareListener;
        LayoutInflater.from(context).inflate(R.layout.dietplan_frament, this);
        viewpage = findViewById(R.id.ll_viewpage);
        setView(bean);
    }

    /**
     * Clearing first keeps exactly one child, which getSleppbean reads at index 0.
     */
    public void setView(SleppPlanBean bean) {
        viewpage.removeAllViews();
        UtilsLog.e(new Gson().toJson(bean));
        SleepPlanItem sleepPlanItem = new SleepPlanItem(mcontent, bean);
        viewpage.addView(sleepPlanItem);
    }

    /**
     * Items are taken from the checkbox tags, early sleep first, then siesta. A checked box with
     * no tag adds null to the list.
     */
    public SleppPlanBean getSleppbean() {
        SleppPlanBean sleppPlanBean = new SleppPlanBean();
        List<SleppPlanBean.SleppItem> sleppItemss = new ArrayList<>();
        View views = viewpage.getChildAt(0);
        CheckBox checkbox_sleep_early = views.findViewById(R.id.checkbox_sleep_early);
        CheckBox checkbox_siesta = views.findViewById(R.id.checkbox_siesta);
        if (checkbox_sleep_early.isChecked()) {
            sleppItemss.add((SleppPlanBean.SleppItem) checkbox_sleep_early.getTag());
        }
        if (checkbox_siesta.isChecked()) {
            sleppItemss.add((SleppPlanBean.SleppItem) checkbox_siesta.getTag());
        }
        sleppPlanBean.setContent(sleppItemss);
        return sleppPlanBean;
    }

    class SleepPlanItem extends LinearLayout {
        CheckBox checkbox_sleep_early, checkbox_siesta;
        RelativeLayout rl_sleep_early, rl_siesta;
        TextView text_sleep_early, text_siesta, sleep_early_time, sleep_siesta;
        /**
         * These start as empty items, so the checkbox guards below refuse a check until a dialog
         * or the loaded bean supplies dates and time.
         */
        SleppPlanBean.SleppItem sleppItem1 = new SleppPlanBean.SleppItem();
        SleppPlanBean.SleppItem sleppItem2 = new SleppPlanBean.SleppItem();
        LinearLayout ll_sleep_early, ll_siesta;

        public SleepPlanItem(Activity context, SleppPlanBean bean) {
            super(context);
            initView(bean);
        }

        public void initView(SleppPlanBean beans) {
            LayoutInflater.from(mcontent).inflate(R.layout.sleep_plan_item_view, this);
            rl_sleep_early = findViewById(R.id.rl_sleep_early);
            checkbox_sleep_early = findViewById(R.id.checkbox_sleep_early);
            checkbox_sleep_early.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // For example, if sleppItem1 has dates but an empty time, checking the box
                    // unchecks it again and clicks rl_sleep_early to open the edit dialog.
                    if (isChecked && (TextUtils.isEmpty(sleppItem1.getDates()) || TextUtils.isEmpty(sleppItem1.getTime()))) {
                        checkbox_sleep_early.setChecked(false);
                        rl_sleep_early.performClick();
                    }
                }
            });
            text_sleep_early = findViewById(R.id.text_sleep_early);
            sleep_early_time = findViewById(R.id.sleep_early_time);
            ll_sleep_early = findViewById(R.id.ll_sleep_early);
            rl_siesta = findViewById(R.id.rl_siesta);
            checkbox_siesta = findViewById(R.id.checkbox_siesta);
            checkbox_siesta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && (TextUtils.isEmpty(sleppItem2.getDates()) || TextUtils.isEmpty(sleppItem2.getTime()))) {
                        checkbox_siesta.setChecked(false);
                        rl_siesta.performClick();
                    }
                }
            });
            text_siesta = findViewById(R.id.text_siesta);
            ll_siesta = findViewById(R.id.ll_siesta);
            sleep_siesta = findViewById(R.id.sleep_siesta);
            if (beans != null && beans.getContent() != null && beans.getContent().size() > 0) {
                for (int i = 0; i < beans.getContent().size(); i++) {
                    // Types other than 21 and 22 are ignored. If a type occurs more than once, the
                    // last entry wins.
                    switch (beans.getContent().get(i).getType()) {
                        case 21:
                            sleppItem1 = beans.getContent().get(i);
                            // The guard listener fires here after sleppItem1 has been replaced. If
                            // the loaded item lacks dates or time, the box is unchecked again. The
                            // click the guard performs does nothing yet, because rl_sleep_early's
                            // listener is attached only further down.
                            checkbox_sleep_early.setChecked(true);
                            checkbox_sleep_early.setTag(sleppItem1);
                            text_sleep_early.setText(R.string.modify);
                            ll_sleep_early.setVisibility(VISIBLE);
                            sleep_early_time.setText("建议" + sleppItem1.getDates() + "入睡，睡" + sleppItem1.getTime() + "小时");
                            break;
                        case 22:
                            sleppItem2 = beans.getContent().get(i);
                            checkbox_siesta.setChecked(true);
                            checkbox_siesta.setTag(sleppItem2);
                            text_siesta.setText(R.string.modify);
                            ll_siesta.setVisibility(VISIBLE);
                            sleep_siesta.setText("建议" + sleppItem2.getDates() + "入睡，睡" + sleppItem2.getTime() + "分钟");
                            break;
                    }
                }
            }
            rl_sleep_early.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the current item. On confirm, getSleppitem supplies the
                    // edited item, which then gets its fixed name and type 21.
                    new AddSleepPop(mcontent, sleppItem1, "早睡计划", 1) {
                        @Override
                        public void onOkClick() {
                            dismiss();
                            sleppItem1 = getSleppitem();
                            sleppItem1.setName("早睡计划");
                            sleppItem1.setType(21);
                            // sleppItem1 is already replaced when this fires the guard. An edited
                            // item with empty dates or time is therefore unchecked again and the
                            // dialog reopens.
                            checkbox_sleep_early.setChecked(true);
                            checkbox_sleep_early.setTag(sleppItem1);
                            text_sleep_early.setText(R.string.modify);
                            ll_sleep_early.setVisibility(VISIBLE);
                            sleep_early_time.setText("建议" + sleppItem1.getDates() + "入睡，睡" + sleppItem1.getTime() + "小时");
                            // The share bundle is sent only when this item is shared. If both
                            // items are shared it holds early sleep then siesta; otherwise it
                            // holds early sleep alone.
                            if (sleppItem1.getShare() == 1) {
                                SleppPlanBean bean = new SleppPlanBean();
                                List<SleppPlanBean.SleppItem> sleppItems = new ArrayList<>();
                                sleppItems.add(sleppItem1);
                                if (sleppItem2.getShare() == 1) {
                                    sleppItems.add(sleppItem2);
                                }
                                bean.setContent(sleppItems);
                                if (shareListener != null) {
                                    shareListener.onShare(bean);
                                }
                            }
                        }
                    }.show();

                }
            });
            rl_siesta.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AddSleepPop(mcontent, sleppItem2, "午睡", 2) {
                        @Override
                        public void onOkClick() {
                            dismiss();
                            // Same flow as early sleep, with type 22 and the siesta row's widgets.
                            sleppItem2 = getSleppitem();
                            sleppItem2.setName("午睡计划");
                            sleppItem2.setType(22);
                            checkbox_siesta.setChecked(true);
                            checkbox_siesta.setTag(sleppItem2);
                            text_siesta.setText(R.string.modify);
                            ll_siesta.setVisibility(VISIBLE);
                            sleep_siesta.setText("建议" + sleppItem2.getDates() + "入睡，睡" + sleppItem2.getTime() + "分钟");
                            // The early-sleep item joins the bundle only if it is also shared, and
                            // is placed before the siesta item to keep the same order as above.
                            if (sleppItem2.getShare() == 1) {
                                SleppPlanBean bean = new SleppPlanBean();
                                List<SleppPlanBean.SleppItem> sleppItems = new ArrayList<>();
                                if (sleppItem1.getShare() == 1) {
                                    sleppItems.add(sleppItem1);
                                }
                                sleppItems.add(sleppItem2);
                                bean.setContent(sleppItems);
                                if (shareListener != null) {
                                    shareListener.onShare(bean);
                                }
                            }
                        }
                    }.show();
                }
            });
        }
    }


}
