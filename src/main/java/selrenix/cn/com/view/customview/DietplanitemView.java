/*
 * Builds a diet-plan panel of six meal slots (breakfast, early meal, lunch, lunch-and-lunch,
 * dinner, evening meal) from the diet_plan_view layout, fills it from a DietBean, and reads the
 * ticked slots back out as a new DietBean. The constructor calls initView, which finds every
 * widget, gives each slot a checkbox listener, and then fills slots from the bean's content by
 * item type 1 to 6. Each slot pairs a checkbox, a row, a label, a time, a food summary, a detail
 * container and a DietItembean field, and getDiet returns the items whose boxes are ticked. A tick
 * is kept only when the slot's item has foods; otherwise the listener clears it and clicks the
 * slot's row instead.
 */
package selrenix.cn.com.view.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.DietBean;

import java.util.ArrayList;
import java.util.List;

public class DietplanitemView extends LinearLayout {
    /**
     * One checkbox per slot. Its checked state alone decides whether getDiet includes the matching
     * DietItembean field.
     */
    CheckBox checkbox_breakfast;
    CheckBox checkbox_lunch;
    CheckBox checkbox_lunch_and_lunch;
    CheckBox checkbox_dinner;
    CheckBox checkbox_evening_meal;
    CheckBox checkbox_early_meal;
    /**
     * One row per slot. When a slot is ticked without foods, its listener calls performClick on
     * the row, so whatever click listener has been set on that row runs.
     */
    RelativeLayout rl_breakfast;
    RelativeLayout rl_early_meal;
    RelativeLayout rl_lunch;
    RelativeLayout rl_lunch_and_lunch;
    RelativeLayout rl_dinner;
    RelativeLayout rl_evening_meal;
    /**
     * Per-slot labels. initView sets them to the R.string.modify text for each slot it loads an
     * item into.
     */
    TextView text_breakfaste, text_early_meal, text_lunche, text_lunch_and_lunch, text_dinner, text_evening_meale;
    /**
     * Per-slot time texts, filled from the loaded item's getDates value.
     */
    TextView breakfast_time, early_meal_time, lunch_and_lunch_time, dinner_time, evening_meal_time, lunch_time;
    /**
     * Per-slot food summaries, holding the loaded item's food names joined with commas.
     */
    TextView breakfast_option, early_meal_option, lunch_option, lunch_and_lunch_option, dinner_option, evening_meal_option;
    /**
     * Per-slot detail containers. initView makes one VISIBLE when it loads an item of that type,
     * and never hides them.
     */
    LinearLayout ll_evening_meal, ll_early_meal, ll_lunch, ll_lunch_and_lunch, ll_dinner, ll_breakfast;
    Context mcontext;
    /**
     * Per-slot items. They start as new DietItembean instances and are replaced by loaded ones in
     * initView. getDiet adds these same references to its list, so later changes to them show up
     * in a returned bean.
     */
    DietBean.DietItembean dietItembreak = new DietBean.DietItembean();
    DietBean.DietItembean dietItemearly = new DietBean.DietItembean();
    DietBean.DietItembean dietItemlunch = new DietBean.DietItembean();
    DietBean.DietItembean dietItemlandl = new DietBean.DietItembean();
    DietBean.DietItembean dietItemdinner = new DietBean.DietItembean();
    DietBean.DietItembean dietItemevening = new DietBean.DietItembean();

    /**
     * mcontext is set before initView because inflation reads it. A null dietBean leaves every
     * slot as the layout defines it.
     */
    public DietplanitemView(Context context, DietBean dietBean) {
        super(context);
        mcontext = context;
        initView(dietBean);
    }

    /**
     * Collects the ticked slots in fixed type order 1 to 6, whatever order they were loaded in.
     * For example, with lunch and breakfast ticked the list is [breakfast item, lunch item]. With
     * nothing ticked the bean holds an empty list, not null. Unticked items are left out but
     * remain in their fields.
     */
    public DietBean getDiet() {
        DietBean bean = new DietBean();
        List<DietBean.DietItembean> ll = new ArrayList<>();
        if (checkbox_breakfast.isChecked()) {
            ll.add(dietItembreak);
        }
        if (checkbox_early_meal.isChecked()) {
            ll.add(dietItemearly);
        }
        if (checkbox_lunch.isChecked()) {
            ll.add(dietItemlunch);
        }
        if (checkbox_lunch_and_lunch.isChecked()) {
            ll.add(dietItemlandl);
        }
        if (checkbox_dinner.isChecked()) {
            ll.add(dietItemdinner);
        }
        if (checkbox_evening_meal.isChecked()) {
            ll.add(dietItemevening);
        }
        bean.setContent(ll);
        return bean;
    }

    /**
     * Inflates the layout, finds the widgets, then applies the bean. Listeners are attached before
     * the bean is applied, so the setChecked(true) calls further down run them as well.
     */
    public void initView(final DietBean dietBean) {
        // Inflating into this view makes the layout's views children of this LinearLayout, which
        // is what lets the findViewById calls below find them.
        LayoutInflater.from(mcontext).inflate(R.layout.diet_plan_view, this);
        rl_breakfast = (RelativeLayout) findViewById(R.id.rl_breakfast);
        rl_early_meal = (RelativeLayout) findViewById(R.id.rl_early_meal);
        rl_lunch = (RelativeLayout) findViewById(R.id.rl_lunch);
        rl_lunch_and_lunch = (RelativeLayout) findViewById(R.id.rl_lunch_and_lunch);
        rl_dinner = (RelativeLayout) findViewById(R.id.rl_dinner);
        rl_evening_meal = (RelativeLayout) findViewById(R.id.rl_evening_meal);
        checkbox_breakfast = (CheckBox) findViewById(R.id.checkbox_breakfast);
        checkbox_breakfast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Refuses a tick for a slot whose item has null or empty foods: the box is cleared
                // and the row is clicked in its place. Unticking always passes. The nested
                // setChecked(false) re-enters this listener with isChecked false, so it goes no
                // further.
                if (isChecked && (dietItembreak.getFoods() == null || dietItembreak.getFoods().size() <= 0)) {
                    checkbox_breakfast.setChecked(false);
                    rl_breakfast.performClick();

                }
            }
        });
        checkbox_lunch = (CheckBox) findViewById(R.id.checkbox_lunch);
        checkbox_lunch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same guard for lunch, testing dietItemlunch.
                if (isChecked && (dietItemlunch.getFoods() == null || dietItemlunch.getFoods().size() <= 0)) {
                    checkbox_lunch.setChecked(false);
                    rl_lunch.performClick();

                }
            }
        });
        checkbox_lunch_and_lunch = (CheckBox) findViewById(R.id.checkbox_lunch_and_lunch);
        checkbox_lunch_and_lunch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same guard for lunch-and-lunch, testing dietItemlandl.
                if (isChecked && (dietItemlandl.getFoods() == null || dietItemlandl.getFoods().size() <= 0)) {
                    checkbox_lunch_and_lunch.setChecked(false);
                    rl_lunch_and_lunch.performClick();

                }
            }
        });
        checkbox_dinner = (CheckBox) findViewById(R.id.checkbox_dinner);
        checkbox_dinner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same guard for dinner, testing dietItemdinner.
                if (isChecked && (dietItemdinner.getFoods() == null || dietItemdinner.getFoods().size() <= 0)) {
                    checkbox_dinner.setChecked(false);
                    rl_dinner.performClick();

                }
            }
        });
        checkbox_evening_meal = (CheckBox) findViewById(R.id.checkbox_evening_meal);
        checkbox_evening_meal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same guard for the evening meal, testing dietItemevening.
                if (isChecked && (dietItemevening.getFoods() == null || dietItemevening.getFoods().size() <= 0)) {
                    checkbox_evening_meal.setChecked(false);
                    rl_evening_meal.performClick();

                }
            }
        });
        checkbox_early_meal = (CheckBox) findViewById(R.id.checkbox_early_meal);
        checkbox_early_meal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same guard for the early meal, testing dietItemearly.
                if (isChecked && (dietItemearly.getFoods() == null || dietItemearly.getFoods().size() <= 0)) {
                    checkbox_early_meal.setChecked(false);
                    rl_early_meal.performClick();

                }
            }
        });
        // Label views, later given the modify text for each loaded slot.
        text_breakfaste = (TextView) findViewById(R.id.text_breakfaste);
        text_early_meal = (TextView) findViewById(R.id.text_early_meal);
        text_lunche = (TextView) findViewById(R.id.text_lunche);
        text_lunch_and_lunch = (TextView) findViewById(R.id.text_lunch_and_lunch);
        text_dinner = (TextView) findViewById(R.id.text_dinner);
        text_evening_meale = (TextView) findViewById(R.id.text_evening_meale);


        ll_evening_meal = (LinearLayout) findViewById(R.id.ll_evening_meal);
        ll_breakfast = (LinearLayout) findViewById(R.id.ll_breakfast);
        ll_early_meal = (LinearLayout) findViewById(R.id.ll_early_meal);
        ll_lunch = (LinearLayout) findViewById(R.id.ll_lunch);
        ll_lunch_and_lunch = (LinearLayout) findViewById(R.id.ll_lunch_and_lunch);
        ll_dinner = (LinearLayout) findViewById(R.id.ll_dinner);
        breakfast_time = (TextView) findViewById(R.id.breakfast_time);
        early_meal_time = (TextView) findViewById(R.id.early_meal_time);
        lunch_and_lunch_time = (TextView) findViewById(R.id.lunch_and_lunch_time);
        dinner_time = (TextView) findViewById(R.id.dinner_time);
        evening_meal_time = (TextView) findViewById(R.id.evening_meal_time);
        lunch_time = (TextView) findViewById(R.id.lunch_time);
        breakfast_option = (TextView) findViewById(R.id.breakfast_option);
        early_meal_option = (TextView) findViewById(R.id.early_meal_option);
        lunch_option = (TextView) findViewById(R.id.lunch_option);
        lunch_and_lunch_option = (TextView) findViewById(R.id.lunch_and_lunch_option);
        dinner_option = (TextView) findViewById(R.id.dinner_option);
        evening_meal_option = (TextView) findViewById(R.id.evening_meal_option);
        // Nothing is loaded when the bean is null or its content list is null or empty, and the
        // slots keep their layout state.
        if (dietBean != null) {
            if (dietBean.getContent() != null && dietBean.getContent().size() > 0) {
                for (int i = 0; i < dietBean.getContent().size(); i++) {
                    // The item type picks the slot: 1 breakfast, 2 early meal, 3 lunch, 4
                    // lunch-and-lunch, 5 dinner, 6 evening meal. Any other type is skipped. If two
                    // items share a type, the later one replaces the field and all of that slot's
                    // texts.
                    switch (dietBean.getContent().get(i).getType()) {
                        case 1:
                            // The field is assigned before setChecked(true), so the listener tests
                            // this item's foods. If they are empty, the box ends up clear and
                            // rl_breakfast is clicked, while the container and texts below are
                            // still filled.
                            this.dietItembreak = dietBean.getContent().get(i);
                            checkbox_breakfast.setChecked(true);
                            ll_breakfast.setVisibility(VISIBLE);
                            text_breakfaste.setText(R.string.modify);
                            breakfast_time.setText(dietBean.getContent().get(i).getDates());
                            // Joins food names with commas, adding a comma only once the string is
                            // non-empty. Foods named rice and egg give rice,egg. An empty first
                            // name leaves the string empty, so the next name still gets no leading
                            // comma.
                            String breakfastoption = "";
                            for (DietBean.DietItembean.FoodsBean foodsBean : dietBean.getContent().get(i).getFoods()) {
                                if (!TextUtils.isEmpty(breakfastoption)) {
                                    breakfastoption = breakfastoption + "," + foodsBean.getName();
                                } else {
                                    breakfastoption = breakfastoption + foodsBean.getName();
                                }
                            }
                            breakfast_option.setText(breakfastoption);
                            break;
                        case 2:
                            // Early meal slot. It follows the same steps as breakfast, driving
                            // checkbox_early_meal and dietItemearly.
                            this.dietItemearly = dietBean.getContent().get(i);
                            checkbox_early_meal.setChecked(true);
                            ll_early_meal.setVisibility(VISIBLE);
                            text_early_meal.setText(R.string.modify);
                            early_meal_time.setText(dietBean.getContent().get(i).getDates());


                            // Same comma join as breakfast, feeding early_meal_option.
                            String earlyoption = "";
                            for (DietBean.DietItembean.FoodsBean foodsBean : dietBean.getContent().get(i).getFoods()) {
                                if (!TextUtils.isEmpty(earlyoption)) {
                                    earlyoption = earlyoption + "," + foodsBean.getName();
                                } else {
                                    earlyoption = earlyoption + foodsBean.getName();
                                }
                            }
                            early_meal_option.setText(earlyoption);
                            break;
                        case 3:
                            // Lunch slot. Assigning dietItemlunch first again makes the tick
                            // depend on this item's foods.
                            this.dietItemlunch = dietBean.getContent().get(i);
                            checkbox_lunch.setChecked(true);
                            ll_lunch.setVisibility(VISIBLE);
                            text_lunche.setText(R.string.modify);
                            lunch_time.setText(dietBean.getContent().get(i).getDates());

                            // Same comma join, feeding lunch_option.
                            String lunchoption = "";
                            for (DietBean.DietItembean.FoodsBean foodsBean : dietBean.getContent().get(i).getFoods()) {
                                if (!TextUtils.isEmpty(lunchoption)) {
                                    lunchoption = lunchoption + "," + foodsBean.getName();
                                } else {
                                    lunchoption = lunchoption + foodsBean.getName();
                                }
                            }
                            lunch_option.setText(lunchoption);
                            break;
                        case 4:
                            // Lunch-and-lunch slot, driving checkbox_lunch_and_lunch and
                            // dietItemlandl.
                            this.dietItemlandl = dietBean.getContent().get(i);
                            checkbox_lunch_and_lunch.setChecked(true);
                            ll_lunch_and_lunch.setVisibility(VISIBLE);
                            text_lunch_and_lunch.setText(R.string.modify);
                            lunch_and_lunch_time.setText(dietBean.getContent().get(i).getDates());
                            // Same comma join, feeding lunch_and_lunch_option.
                            String lun_c_optionoption = "";
                            for (DietBean.DietItembean.FoodsBean foodsBean : dietBean.getContent().get(i).getFoods()) {
                                if (!TextUtils.isEmpty(lun_c_optionoption)) {
                                    lun_c_optionoption = lun_c_optionoption + "," + foodsBean.getName();
                                } else {
                                    lun_c_optionoption = lun_c_optionoption + foodsBean.getName();
                                }
                            }
                            lunch_and_lunch_option.setText(lun_c_optionoption);
                            break;
                        case 5:
                            // Dinner slot, driving checkbox_dinner and dietItemdinner.
                            this.dietItemdinner = dietBean.getContent().get(i);
                            checkbox_dinner.setChecked(true);
                            ll_dinner.setVisibility(VISIBLE);
                            text_dinner.setText(R.string.modify);
                            dinner_time.setText(dietBean.getContent().get(i).getDates());
                            // Same comma join, feeding dinner_option.
                            String dinneroption = "";
                            for (DietBean.DietItembean.FoodsBean foodsBean : dietBean.getContent().get(i).getFoods()) {
                                if (!TextUtils.isEmpty(dinneroption)) {
                                    dinneroption = dinneroption + "," + foodsBean.getName();
                                } else {
                                    dinneroption = dinneroption + foodsBean.getName();
                                }
                            }
                            dinner_option.setText(dinneroption);
                            break;
                        case 6:
                            // Evening meal slot, driving checkbox_evening_meal and
                            // dietItemevening.
                            this.dietItemevening = dietBean.getContent().get(i);
                            checkbox_evening_meal.setChecked(true);
                            ll_evening_meal.setVisibility(VISIBLE);
                            text_evening_meale.setText(R.string.modify);
                            evening_meal_time.setText(dietBean.getContent().get(i).getDates());
                            // Same comma join, feeding evening_meal_option, the last of the six
                            // summaries.
                            String evening_mealoption = "";
                            for (DietBean.DietItembean.FoodsBean foodsBean : dietBean.getContent().get(i).getFoods()) {
                                if (!TextUtils.isEmpty(evening_mealoption)) {
                                    evening_mealoption = evening_mealoption + "," + foodsBean.getName();
                                } else {
                                    evening_mealoption = evening_mealoption + foodsBean.getName();
                                }
                            }
                            evening_meal_option.setText(evening_mealoption);
                            break;
                    }
                }
            }
        }
    }


}
