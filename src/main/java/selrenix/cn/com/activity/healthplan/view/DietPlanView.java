/*
 * Shows a day's diet plan as six meal slots and turns the user's choices back into a DietBean.
 * DietPlanView hosts one DietplanitemView inside its ll_viewpage container. setView rebuilds that
 * child from a bean, and getDiet reads the six checkboxes back out of it. Each slot keeps a
 * DietItembean field, a checkbox whose tag holds that item, and a row that opens an AddDietPop
 * editor. Confirming the editor writes the chosen time and foods into the item and checks the box.
 * A checkbox listener stops any slot from staying checked while its item has no foods.
 */
package selrenix.cn.com.activity.healthplan.view;

import android.content.Context;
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
import selrenix.cn.com.bean.DietBean;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.AddDietPop;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer container. Its only state is the context and the ll_viewpage layout; every slot's data
 * lives in the child view that setView builds.
 */
public class DietPlanView extends LinearLayout {
    Context context;
    /**
     * After setView this holds exactly one DietplanitemView, and getDiet reads child 0 on the
     * assumption that it is that view.
     */
    LinearLayout viewpage;
    /**
     * Inflates dietplan_frament with this view as parent, so ll_viewpage is found among its own
     * children, then builds the slot view at once. The bean may be null or have empty content; in
     * that case no slot is filled from it.
     */
    public DietPlanView(Context context, DietBean bean) {
        super(context);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.dietplan_frament, this);
        viewpage = (LinearLayout) findViewById(R.id.ll_viewpage);

        // setView needs viewpage, so it must run after the lookup above.
        setView(bean);
    }

    /**
     * Builds a new DietBean whose content holds the tagged item of each checked slot, in type
     * order 1 to 6: breakfast, early meal, lunch, lunch-and-lunch, dinner, evening meal. Only
     * content is set on the returned bean. Unchecked slots are left out even if their summary is
     * still shown, and none of the text views are read.
     */
    public DietBean  getDiet(){
        // The checkboxes are looked up inside the child rather than through DietplanitemView's
        // fields, because here the child is only known as a plain View. The IDs must match those
        // in diet_plan_view.
        View view = viewpage.getChildAt(0);
        CheckBox checkbox_breakfast = (CheckBox) view.findViewById(R.id.checkbox_breakfast);
        CheckBox checkbox_lunch = (CheckBox) view.findViewById(R.id.checkbox_lunch);
        CheckBox checkbox_lunch_and_lunch = (CheckBox)view.findViewById(R.id.checkbox_lunch_and_lunch);
        CheckBox checkbox_early_meal = (CheckBox) view.findViewById(R.id.checkbox_early_meal);
        CheckBox checkbox_evening_meal = (CheckBox) view.findViewById(R.id.checkbox_evening_meal);
        CheckBox checkbox_dinner = (CheckBox) view.findViewById(R.id.checkbox_dinner);
        DietBean dietBean= new DietBean();
        List<DietBean.DietItembean> content = new ArrayList<>();
        // A slot's tag is set in the same steps that check it, both on load and on dialog confirm.
        // The guard listener undoes a check whenever the item has no foods. So a box that is
        // checked here carries the item that was last loaded or confirmed. Example: with only
        // breakfast and dinner checked, content is [breakfast item, dinner item].
        if (checkbox_breakfast.isChecked()){
            content.add((DietBean.DietItembean) checkbox_breakfast.getTag());
        }
        if (checkbox_early_meal.isChecked()){
            content.add((DietBean.DietItembean) checkbox_early_meal.getTag());
        }
        if (checkbox_lunch.isChecked()){
            content.add((DietBean.DietItembean) checkbox_lunch.getTag());
        }
        if (checkbox_lunch_and_lunch.isChecked()){
            content.add((DietBean.DietItembean) checkbox_lunch_and_lunch.getTag());
        }
        if (checkbox_dinner.isChecked()){
            content.add((DietBean.DietItembean) checkbox_dinner.getTag());
        }
        if (checkbox_evening_meal.isChecked()){
            content.add((DietBean.DietItembean) checkbox_evening_meal.getTag());
        }
        // The list is new on each call, but its elements are the slots' own item objects. Later
        // edits made in the slots therefore also change items that were already returned.
        dietBean.setContent(content);
        return dietBean;
    }
    /**
     * Replaces the current slot view with a new one built from bean, which throws away every
     * unsaved check and edit in the old one. Call getDiet first to keep them.
     */
    public  void setView(DietBean bean){
        viewpage.removeAllViews();
        // Logs the whole bean as JSON through Gson before building. Gson writes a null bean as the
        // text null.
        UtilsLog.e(new Gson().toJson(bean));
        DietplanitemView dietplanitemView = new DietplanitemView(context,bean);
        viewpage.addView(dietplanitemView);
    }

    /**
     * Editor for six slots. Each slot type from 1 to 6 has its own row, checkbox, summary block,
     * label, time text and food text. It also has a DietItembean field holding the slot's working
     * data, which the click listener and the checkbox listeners both read and write.
     */
    static   class  DietplanitemView extends LinearLayout {
        Context mcontext;
        RelativeLayout rl_breakfast;
        RelativeLayout rl_early_meal;
        RelativeLayout rl_lunch;
        RelativeLayout rl_lunch_and_lunch;
        RelativeLayout rl_dinner;
        RelativeLayout rl_evening_meal;
        TextView tv_add_dinner;
        LinearLayout ll_evening_meal;
        TextView text_lunch_and_lunch;
        LinearLayout ll_lunch_and_lunch;
        CheckBox checkbox_lunch_and_lunch;
        LinearLayout ll_lunch;
        TextView text_lunche;
        CheckBox checkbox_lunch;
        CheckBox checkbox_evening_meal;
        LinearLayout ll_breakfast;
        LinearLayout ll_early_meal;
        LinearLayout ll_dinner;
        CheckBox checkbox_breakfast;
        CheckBox checkbox_dinner;
        TextView text_breakfaste;
        TextView text_early_meal;
        TextView text_dinner;

        CheckBox checkbox_early_meal;
        TextView text_evening_meale;

        /**
         * Time text per slot. It is filled from the item's dates on load and from the dialog's
         * getDatas on confirm.
         */
        TextView breakfast_time;
        TextView early_meal_time;
        TextView lunch_and_lunch_time;
        TextView dinner_time;
        TextView evening_meal_time;
        TextView lunch_time;
        /**
         * Food text per slot. It shows the slot's food names joined with commas.
         */
        TextView breakfast_option;
        TextView early_meal_option;
        TextView lunch_option;
        TextView lunch_and_lunch_option;
        TextView dinner_option;
        TextView evening_meal_option;

        /**
         * The working items start as empty instances, so a dialog can read getDates and getFoods
         * before anything is loaded. initView swaps in items from the bean, and onOkClick changes
         * whichever instance the slot holds. Field initializers run before the constructor body,
         * so these fields are already set when initView runs.
         */
        DietBean.DietItembean dietItembreak= new DietBean.DietItembean();
        DietBean.DietItembean dietItemearly= new DietBean.DietItembean();
        DietBean.DietItembean dietItemlunch= new DietBean.DietItembean();
        DietBean.DietItembean dietItemlandl = new DietBean.DietItembean();
        DietBean.DietItembean dietItemdinner= new DietBean.DietItembean();
        DietBean.DietItembean dietItemevening= new DietBean.DietItembean();


        /**
         * mcontext must be set before initView, because inflation and the dialogs both use it.
         */
        public  DietplanitemView(Context context, DietBean dietBean){
            super(context);
           this.mcontext=context;
            initView(dietBean);
        }
        /**
         * Inflates diet_plan_view into this view and looks up every slot widget. It attaches the
         * shared row listener and one guard listener per checkbox, then fills slots from planes.
         * The listeners are attached before loading, so the setChecked(true) calls made during
         * loading go through the guards. A null bean or empty content leaves every slot at its
         * layout defaults.
         */
        public void   initView(DietBean planes){
            LayoutInflater.from(mcontext).inflate(R.layout.diet_plan_view, this);
            // All six rows share onClickListeners, which tells them apart by view ID. It is a
            // field initializer, so it is already non-null here.
            rl_breakfast = findViewById(R.id.rl_breakfast);
            rl_breakfast.setOnClickListener(onClickListeners);
             rl_early_meal = findViewById(R.id.rl_early_meal);
            rl_early_meal.setOnClickListener(onClickListeners);
             rl_lunch = findViewById(R.id.rl_lunch);
            rl_lunch.setOnClickListener(onClickListeners);
            rl_lunch_and_lunch = findViewById(R.id.rl_lunch_and_lunch);
            rl_lunch_and_lunch.setOnClickListener(onClickListeners);
             rl_dinner = findViewById(R.id.rl_dinner);
            rl_dinner.setOnClickListener(onClickListeners);
            rl_evening_meal = findViewById(R.id.rl_evening_meal);
            rl_evening_meal.setOnClickListener(onClickListeners);

            // Each checkbox gets its own anonymous listener tied to its slot's item field. The
            // field is read at event time, not captured, so a reassignment in initView or
            // onOkClick is seen.
            checkbox_breakfast = (CheckBox) findViewById(R.id.checkbox_breakfast);
            checkbox_breakfast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Runs synchronously on every checked change, even from setChecked in code.
                    // Whenever the box becomes checked while this slot's item has no foods (null
                    // or empty), it is forced back to unchecked and the slot's row click opens
                    // the editing dialog. So a slot can only stay checked once it holds at least
                    // one food. Unchecking a slot is left alone.
                    if(b&&(dietItembreak.getFoods()==null||dietItembreak.getFoods().size()<=0)){
                        checkbox_breakfast.setChecked(false);
                        rl_breakfast.performClick();
                    }
                }
            });
             // Lunch (type 3) uses the same guard as breakfast, testing dietItemlunch and opening
             // rl_lunch's dialog.
             checkbox_lunch = (CheckBox) findViewById(R.id.checkbox_lunch);
            checkbox_lunch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b&&(dietItemlunch.getFoods()==null||dietItemlunch.getFoods().size()<=0)){
                        checkbox_lunch.setChecked(false);
                        rl_lunch.performClick();
                    }
                }
            });
            // Guards are registered in the order breakfast, lunch, lunch-and-lunch, dinner,
            // evening meal, early meal. The order does not matter, because each guard touches only
            // its own slot.
            checkbox_lunch_and_lunch = (CheckBox) findViewById(R.id.checkbox_lunch_and_lunch);
            checkbox_lunch_and_lunch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b&&(dietItemlandl.getFoods()==null||dietItemlandl.getFoods().size()<=0)){
                        checkbox_lunch_and_lunch.setChecked(false);
                        rl_lunch_and_lunch.performClick();
                    }
                }
            });
            checkbox_dinner = (CheckBox) findViewById(R.id.checkbox_dinner);
            checkbox_dinner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b&&(dietItemdinner.getFoods()==null||dietItemdinner.getFoods().size()<=0)){
                        checkbox_dinner.setChecked(false);
                        rl_dinner.performClick();
                    }
                }
            });
            checkbox_evening_meal = (CheckBox) findViewById(R.id.checkbox_evening_meal);
            checkbox_evening_meal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b&&(dietItemevening.getFoods()==null||dietItemevening.getFoods().size()<=0)){
                        checkbox_evening_meal.setChecked(false);
                        rl_evening_meal.performClick();
                    }
                }
            });
            checkbox_early_meal = (CheckBox) findViewById(R.id.checkbox_early_meal);
            checkbox_early_meal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b&&(dietItemearly.getFoods()==null||dietItemearly.getFoods().size()<=0)){
                        checkbox_early_meal.setChecked(false);
                        rl_early_meal.performClick();
                    }
                }
            });

            // Label of each slot. Its text becomes R.string.modify once the slot has content; for
            // the evening slot that label is tv_add_dinner.
            text_breakfaste = (TextView) findViewById(R.id.text_breakfaste);
            text_early_meal = (TextView) findViewById(R.id.text_early_meal);
             text_lunche = (TextView) findViewById(R.id.text_lunche);
             text_lunch_and_lunch = (TextView) findViewById(R.id.text_lunch_and_lunch);
             text_dinner = (TextView) findViewById(R.id.text_dinner);
             text_evening_meale = (TextView) findViewById(R.id.text_evening_meale);
             tv_add_dinner = (TextView)findViewById(R.id.tv_add_dinner);
             // Assigned without a cast, using the generic findViewById. The other lookups use
             // explicit casts to the same effect.
             ll_evening_meal = findViewById(R.id.ll_evening_meal);
             ll_breakfast = (LinearLayout)findViewById(R.id.ll_breakfast);
             ll_early_meal = (LinearLayout)findViewById(R.id.ll_early_meal);
             ll_lunch = (LinearLayout)findViewById(R.id.ll_lunch);
             ll_lunch_and_lunch = (LinearLayout)findViewById(R.id.ll_lunch_and_lunch);
             ll_dinner = (LinearLayout)findViewById(R.id.ll_dinner);

            breakfast_time = (TextView)findViewById(R.id.breakfast_time);
            early_meal_time = (TextView)findViewById(R.id.early_meal_time);
            lunch_and_lunch_time = (TextView)findViewById(R.id.lunch_and_lunch_time);
            dinner_time = (TextView)findViewById(R.id.dinner_time);
            evening_meal_time = (TextView)findViewById(R.id.evening_meal_time);
            lunch_time = (TextView)findViewById(R.id.lunch_time);

            breakfast_option = (TextView)findViewById(R.id.breakfast_option);
            early_meal_option = (TextView)findViewById(R.id.early_meal_option);
            lunch_option = (TextView)findViewById(R.id.lunch_option);
            lunch_and_lunch_option = (TextView)findViewById(R.id.lunch_and_lunch_option);
            dinner_option = (TextView)findViewById(R.id.dinner_option);
            evening_meal_option = (TextView)findViewById(R.id.evening_meal_option);
            // Loading runs only for non-null content with at least one item. Each item is routed
            // by getType, and a type outside 1 to 6 matches no case and is skipped.
            if (planes!=null&&planes.getContent()!=null&&planes.getContent().size()>0) {

                for (int i =0;i<planes.getContent().size();i++){
                    // If two items share a type, the later one overwrites the slot's field, tag
                    // and texts, so only the later one reaches getDiet.
                    switch (planes.getContent().get(i).getType()) {
                        case 1://早餐
                            // The field must be replaced before setChecked, because the guard
                            // fires inside setChecked and tests this field. With the old empty
                            // instance it would uncheck the box. If the loaded item has an empty
                            // food list, the guard unchecks the box and opens the dialog at once.
                            dietItembreak= planes.getContent().get(i);
                            checkbox_breakfast.setChecked(true);
                            // The tag is the same object as the field, so later edits through the
                            // dialog also change what getDiet returns for this slot.
                            checkbox_breakfast.setTag(dietItembreak);
                            // Summary blocks are made visible only here and in onOkClick and are
                            // never hidden again, even after a slot is unchecked.
                            ll_breakfast.setVisibility(VISIBLE);
                            text_breakfaste.setText(R.string.modify);
                            breakfast_time.setText(planes.getContent().get(i).getDates());
                            // Joins food names with commas, adding a separator only once the
                            // string is non-empty. Example: rice then egg gives rice,egg. An empty
                            // first name followed by egg gives egg with no leading comma, and a
                            // null name is appended as the text null.
                            String  foodste = "";
                            for (DietBean.DietItembean.FoodsBean bean : planes.getContent().get(i).getFoods()) {
                                if (!TextUtils.isEmpty(foodste)){
                                 foodste  =  foodste+","+bean.getName();
                                }else {
                                    foodste  =  foodste+bean.getName();
                                }

                            }
                            breakfast_option.setText(foodste);
                                break;
                        // Types 2 to 6 repeat the type 1 steps for their own slot's field and
                        // widgets, each with its own join loop.
                        case 2://早加餐
                            dietItemearly= planes.getContent().get(i);
                            checkbox_early_meal.setChecked(true);
                            checkbox_early_meal.setTag(dietItemearly);
                            ll_early_meal.setVisibility(VISIBLE);
                            text_early_meal.setText(R.string.modify);
                            early_meal_time.setText(planes.getContent().get(i).getDates());
                            String  foodst = "";
                            for (DietBean.DietItembean.FoodsBean bean : planes.getContent().get(i).getFoods()) {
                                if (!TextUtils.isEmpty(foodst)){
                                    foodst  =  foodst+","+bean.getName();
                                }else {
                                    foodst  =  foodst+bean.getName();
                                }
                            }
                            early_meal_option.setText(foodst);
                                break;
                        // Lunch (type 3) fills dietItemlunch, and its time text is lunch_time.
                        case  3://午餐
                            dietItemlunch= planes.getContent().get(i);
                            checkbox_lunch.setChecked(true);
                            checkbox_lunch.setTag(dietItemlunch);
                            ll_lunch.setVisibility(VISIBLE);
                            text_lunche.setText(R.string.modify);
                            lunch_time.setText(planes.getContent().get(i).getDates());
                            String  foodsts ="";
                            for (DietBean.DietItembean.FoodsBean bean : planes.getContent().get(i).getFoods()) {
                                if (!TextUtils.isEmpty(foodsts)){
                                    foodsts  =  foodsts+","+bean.getName();
                                }else {
                                    foodsts  =  foodsts+bean.getName();
                                }
                            }
                            lunch_option.setText(foodsts);
                                break;
                        // Lunch-and-lunch (type 4) fills dietItemlandl.
                        case  4://午加餐
                            dietItemlandl= planes.getContent().get(i);
                            checkbox_lunch_and_lunch.setChecked(true);
                            checkbox_lunch_and_lunch.setTag(dietItemlandl);
                            ll_lunch_and_lunch.setVisibility(VISIBLE);
                            text_lunch_and_lunch.setText(R.string.modify);
                            lunch_and_lunch_time.setText(planes.getContent().get(i).getDates());
                             String  foodstss = "";
                            for (DietBean.DietItembean.FoodsBean bean : planes.getContent().get(i).getFoods()) {
                                if (!TextUtils.isEmpty(foodstss)){
                                    foodstss  =  foodstss+","+bean.getName();
                                }else {
                                    foodstss  =  foodstss+bean.getName();
                                }
                            }
                            lunch_and_lunch_option.setText(foodstss);
                                break;
                        // Dinner (type 5) fills dietItemdinner.
                        case  5://晚餐
                            dietItemdinner= planes.getContent().get(i);
                            checkbox_dinner.setChecked(true);
                            checkbox_dinner.setTag(dietItemdinner);
                            ll_dinner.setVisibility(VISIBLE);
                            text_dinner.setText(R.string.modify);
                            dinner_time.setText(planes.getContent().get(i).getDates());
                            String  foodstss1 = "";
                            for (DietBean.DietItembean.FoodsBean bean : planes.getContent().get(i).getFoods()) {
                                if (!TextUtils.isEmpty(foodstss1)){
                                    foodstss1  =  foodstss1+","+bean.getName();
                                }else {
                                    foodstss1  =  foodstss1+bean.getName();
                                }
                            }
                            dinner_option.setText(foodstss1);
                                break;
                        // The evening slot (type 6) writes its label to tv_add_dinner.
                        case 6://晚加餐
                            dietItemevening= planes.getContent().get(i);
                            checkbox_evening_meal.setChecked(true);
                            checkbox_evening_meal.setTag(dietItemevening);
                            ll_evening_meal.setVisibility(VISIBLE);
                            tv_add_dinner.setText(R.string.modify);
                            evening_meal_time.setText(planes.getContent().get(i).getDates());
                            String  foodstss2 = "";
                            for (DietBean.DietItembean.FoodsBean bean : planes.getContent().get(i).getFoods()) {
                                if (!TextUtils.isEmpty(foodstss2)){
                                    foodstss2  =  foodstss2+","+bean.getName();
                                }else {
                                    foodstss2  =  foodstss2+bean.getName();
                                }
                            }
                            evening_meal_option.setText(foodstss2);
                                break;
                    }
                }

            }

        }

        /**
         * Shared row listener. Each case opens an AddDietPop seeded with the slot's type number,
         * its label, and the item's current dates and foods. It overrides onOkClick to copy the
         * result back. Nothing on the slot changes unless onOkClick runs.
         */
        OnClickListener onClickListeners = new OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.rl_breakfast:
                        // The dialog starts from the item's current dates and foods. Before any
                        // load or confirm, these come from the empty instance made at field
                        // initialization. The type 1 and the label passed here match the values
                        // written back in onOkClick.
                        AddDietPop    addDietPop = new AddDietPop(1,mcontext,"早餐",dietItembreak.getDates(),dietItembreak.getFoods()){
                            @Override
                            public void onOkClick() {
                                // The dialog is dismissed first, then the summary, label, time and
                                // food text are refreshed from getDatas and getFoods.
                                dismiss();
                                ll_breakfast.setVisibility(VISIBLE);
                                text_breakfaste.setText(R.string.modify);
                                breakfast_time.setText(getDatas());
                                String  foodstss = "";
                                for (DietBean.DietItembean.FoodsBean bean : getFoods()) {
                                    if (!TextUtils.isEmpty(foodstss)){
                                        foodstss  =  foodstss+","+bean.getName();
                                    }else {
                                        foodstss  =  foodstss+bean.getName();
                                    }
                                }
                                breakfast_option.setText(foodstss);
                                // The item is updated in place, so if it came from the loaded
                                // bean, that object changes too. Name and type are written as
                                // well, so that an item that started as the empty instance is
                                // complete when getDiet returns it.
                                dietItembreak.setDates(getDatas());
                                dietItembreak.setName("早餐");
                                dietItembreak.setFoods(getFoods());
                                dietItembreak.setType(1);
                                // setFoods must come before setChecked, because the guard reads
                                // getFoods inside setChecked. With at least one food the box stays
                                // checked. With none, the guard unchecks it and opens this dialog
                                // again.
                                checkbox_breakfast.setChecked(true);
                                // Setting the tag after checking is fine, since getDiet reads tags
                                // only when called, not during setChecked.
                                checkbox_breakfast.setTag(dietItembreak);
                            }
                        };
                        // Turns off cancelling on an outside touch, so a touch outside the dialog
                        // does not close it before onOkClick.
                        addDietPop.setCanceledOnTouchOutside(false);
                        addDietPop.show();
                        break;
                    // Early meal (type 2) uses the same steps as breakfast, working on
                    // dietItemearly and its widgets.
                    case R.id.rl_early_meal:
                        AddDietPop    addDietPopearly = new AddDietPop(2,mcontext,"早加餐",dietItemearly.getDates(),dietItemearly.getFoods() ){
                            @Override
                            public void onOkClick() {
                                dismiss();
                                ll_early_meal.setVisibility(VISIBLE);
                                text_early_meal.setText(R.string.modify);
                                early_meal_time.setText(getDatas());
                                String  foodstss = "";
                                for (DietBean.DietItembean.FoodsBean bean : getFoods()) {
                                    if (!TextUtils.isEmpty(foodstss)){
                                        foodstss  =  foodstss+","+bean.getName();
                                    }else {
                                        foodstss  =  foodstss+bean.getName();
                                    }
                                }
                                early_meal_option.setText(foodstss);
                                dietItemearly.setDates(getDatas());
                                dietItemearly.setFoods(getFoods());
                                dietItemearly.setName("早加餐");
                                dietItemearly.setType(2);
                                checkbox_early_meal.setChecked(true);
                                checkbox_early_meal.setTag(dietItemearly);
                            }
                        };
                        addDietPopearly.setCanceledOnTouchOutside(false);
                        addDietPopearly.show();
                        break;
                    // Lunch (type 3) uses the same steps, working on dietItemlunch.
                    case R.id.rl_lunch:
                        AddDietPop   addDietPoplunch = new AddDietPop(3,mcontext,"午餐",dietItemlunch.getDates(),dietItemlunch.getFoods()){
                            @Override
                            public void onOkClick() {
                                dismiss();
                                ll_lunch.setVisibility(VISIBLE);
                                text_lunche.setText(R.string.modify);
                                lunch_time.setText(getDatas());
                                String  foodstss = "";
                                for (DietBean.DietItembean.FoodsBean bean : getFoods()) {
                                    if (!TextUtils.isEmpty(foodstss)){
                                        foodstss  =  foodstss+","+bean.getName();
                                    }else {
                                        foodstss  =  foodstss+bean.getName();
                                    }
                                }
                                lunch_option.setText(foodstss);
                                dietItemlunch.setDates(getDatas());
                                dietItemlunch.setFoods(getFoods());
                                dietItemlunch.setName("午餐");
                                dietItemlunch.setType(3);
                                checkbox_lunch.setChecked(true);
                                checkbox_lunch.setTag(dietItemlunch);
                            }
                        };
                        addDietPoplunch.setCanceledOnTouchOutside(false);
                        addDietPoplunch.show();
                        break;
                    // Lunch-and-lunch (type 4) uses the same steps, working on dietItemlandl.
                    case R.id.rl_lunch_and_lunch:
                        AddDietPop   addDietPopla = new AddDietPop(4,mcontext,"午加餐",dietItemlandl.getDates(),dietItemlandl.getFoods()){
                            @Override
                            public void onOkClick() {
                                dismiss();
                                ll_lunch_and_lunch.setVisibility(VISIBLE);
                                text_lunch_and_lunch.setText(R.string.modify);
                                lunch_and_lunch_time.setText(getDatas());
                                String  foodstss = "";
                                for (DietBean.DietItembean.FoodsBean bean : getFoods()) {
                                    if (!TextUtils.isEmpty(foodstss)){
                                        foodstss  =  foodstss+","+bean.getName();
                                    }else {
                                        foodstss  =  foodstss+bean.getName();
                                    }
                                }
                                lunch_and_lunch_option.setText(foodstss);
                                dietItemlandl.setDates(getDatas());
                                dietItemlandl.setFoods(getFoods());
                                dietItemlandl.setName("午加餐");
                                dietItemlandl.setType(4);
                                checkbox_lunch_and_lunch.setChecked(true);
                                checkbox_lunch_and_lunch.setTag(dietItemlandl);
                            }
                        };
                        addDietPopla.setCanceledOnTouchOutside(false);
                        addDietPopla.show();
                        break;
                    // Dinner (type 5) uses the same steps, working on dietItemdinner.
                    case R.id.rl_dinner:
                        AddDietPop   addDietPopd = new AddDietPop(5,mcontext,"晚餐",dietItemdinner.getDates(),dietItemdinner.getFoods()){
                            @Override
                            public void onOkClick() {
                                dismiss();
                                ll_dinner.setVisibility(VISIBLE);
                                text_dinner.setText(R.string.modify);
                                dinner_time.setText(getDatas());
                                String  foodstss = "";
                                for (DietBean.DietItembean.FoodsBean bean : getFoods()) {
                                    if (!TextUtils.isEmpty(foodstss)){
                                        foodstss  =  foodstss+","+bean.getName();
                                    }else {
                                        foodstss  =  foodstss+bean.getName();
                                    }
                                }
                                dinner_option.setText(foodstss);
                                dietItemdinner.setDates(getDatas());
                                dietItemdinner.setFoods(getFoods());
                                dietItemdinner.setName("晚餐");
                                dietItemdinner.setType(5);
                                checkbox_dinner.setChecked(true);
                                checkbox_dinner.setTag(dietItemdinner);
                            }
                        };
                        addDietPopd.setCanceledOnTouchOutside(false);
                        addDietPopd.show();
                        break;
                    // Evening meal (type 6) uses the same steps, with tv_add_dinner as its label.
                    case R.id.rl_evening_meal:
                        AddDietPop   addDietPopel = new AddDietPop(6,mcontext,"晚加餐",dietItemevening.getDates(),dietItemevening.getFoods()){
                            @Override
                            public void onOkClick() {
                                dismiss();
                                ll_evening_meal.setVisibility(VISIBLE);
                                tv_add_dinner.setText(R.string.modify);
                                evening_meal_time.setText(getDatas());
                                String  foodstss = "";
                                for (DietBean.DietItembean.FoodsBean bean : getFoods()) {
                                    if (!TextUtils.isEmpty(foodstss)){
                                        foodstss  =  foodstss+","+bean.getName();
                                    }else {
                                        foodstss  =  foodstss+bean.getName();
                                    }
                                }
                                evening_meal_option.setText(foodstss);
                                dietItemevening.setDates(getDatas());
                                dietItemevening.setFoods(getFoods());
                                dietItemevening.setName("晚加餐");
                                dietItemevening.setType(6);
                                // As in every slot, the guard decides here whether the check
                                // stays. It stays only if the foods just written are non-empty.
                                checkbox_evening_meal.setChecked(true);
                                checkbox_evening_meal.setTag(dietItemevening);
                            }
                        };
                        addDietPopel.setCanceledOnTouchOutside(false);
                        addDietPopel.show();
                        break;
                }
            }
        };
    }
}
