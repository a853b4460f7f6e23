/*
 * Collects up to three current-illness entries, each with a name, a time and a medication field,
 * and submits them as a JSON list. Each entry is a row inflated into the add_disease container,
 * and the container's children are the only store of the entered values. For type 2, initData
 * first loads the saved entries and the record id, then setView builds the rows; otherwise one
 * empty row is shown. CrudeDrugsViewItem rebinds every row whenever rows change, and isJudgeEmpty
 * keeps the submit button enabled only while every field of every row has text. getDate reads the
 * rows back in order for the submit request.
 */
package selrenix.cn.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.base.UserArchivesBean;
import selrenix.cn.com.bean.CurrentIllnessBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SoftKeyboardUtil;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.view.customview.CommonMiddleDialog;
import selrenix.cn.com.view.customview.ContainsEmojiEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * @文件描述: 目前病症界面
 */
public class CurrentDiseaseActivity extends BaseActivity{

    /**
     * Holds one inflated current_disease_item per entry; child index i matches list index i when
     * rows are filled from currentIllnesslist.
     */
    LinearLayout add_disease;
    LinearLayout bt_add_disease;
    Button bt_submit;
    UserArchivesBean userArchivesBean;
    /**
     * Set only by the type 2 load; it stays null otherwise, which makes setView show a single
     * blank row.
     */
    List<CurrentIllnessBean> currentIllnesslist;
    /**
     * id is assigned only from the loaded archive, so a submit without the type 2 load sends it
     * unset.
     */
    String id,arch_id;
    int option_id,type;
    /**
     * Reassigned for every row that CrudeDrugsViewItem binds, so it only keeps the watcher of the
     * last row bound.
     */
    TextWatcher mTextWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_disease_activity);
    }

    /**
     * Callers pass type 2 to have the saved entries for arch_id loaded and edited; other values
     * start with an empty form.
     */
    public static Intent startIntent(int option_id,int type,String arch_id) {
        Intent intent = new Intent();
        intent.putExtra("option_id", option_id);
        intent.putExtra("type", type);
        intent.putExtra("arch_id", arch_id);
        intent.setClass(SelreNixInstance.C(), CurrentDiseaseActivity.class);
        return intent;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setPageTitleText("目前病症");
        // Missing extras fall back to -1 for the ints and null for arch_id.
        option_id = getIntent().getIntExtra("option_id",-1);
        type = getIntent().getIntExtra("type",-1);
        arch_id = getIntent().getStringExtra("arch_id");
        add_disease = (LinearLayout) findViewById(R.id.add_disease);
        bt_add_disease = (LinearLayout) findViewById(R.id.bt_add_disease);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        // Submit starts greyed and disabled; setView or isJudgeEmpty enables it later.
        bt_submit.setTextColor(getWeakContext().getResources().getColor(R.color.color_c8c8c8));
        bt_submit.setBackgroundResource(R.color.color_6BB2EF);
        bt_submit.setEnabled(false);
    }

    @Override
    protected void initData() {
        if(type==2){
            // Requests only the current_illness section of the archive; on success the rows are
            // built from the response, and on error only a toast is shown, so no row is added.
            RetrofitHttp.getInstance().getUserArchivesInfo(MyApp.getMyInfo().getUser_uniq(),arch_id+"","current_illness","1")
                    .compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.<UserArchivesBean>handleResponseT())
                    .subscribe(
                            userArchivesBean-> {
                                this.userArchivesBean = userArchivesBean;
                                this.currentIllnesslist = userArchivesBean.getCurrent_illness();
                                this.id= userArchivesBean.getId();
                                setView();
                            },
                            e->ToastUtil.setToast(e.getMessage())
                    );

        }else{
            setView();
        }
    }

    /**
     * Needs initView to have run, since it uses bt_submit and add_disease.
     */
    private void setView() {
        if(this.currentIllnesslist != null){
            // A non-empty saved list enables submit straight away, without running isJudgeEmpty on
            // the filled fields.
            if(currentIllnesslist.size() > 0) {
                bt_submit.setTextColor(getWeakContext().getResources().getColor(R.color.color_ffffff));
                bt_submit.setBackgroundResource(R.drawable.my_assets_ll_bg);
                bt_submit.setEnabled(true);
                // One row is inflated per saved entry, and each pass refills all rows so far by
                // index. With two entries, the first pass fills row 0 and the second fills rows 0
                // and 1, so get(i) never goes past the list.
                for (CurrentIllnessBean currentIllnessBean : currentIllnesslist) {
                    View inflate = View.inflate(getWeakContext(), R.layout.current_disease_item, null);
                    add_disease.addView(inflate);
                    CrudeDrugsViewItem(currentIllnesslist);
                }
            }else{
                View inflate = View.inflate(getWeakContext(), R.layout.current_disease_item, null);
                add_disease.addView(inflate);
                CrudeDrugsViewItem(null);
            }
        }else{
            // An empty or missing list both give one blank row; passing null leaves its fields
            // untouched.
            View inflate = View.inflate(getWeakContext(), R.layout.current_disease_item, null);
            add_disease.addView(inflate);
            CrudeDrugsViewItem(null);
        }
    }

    @Override
    protected void initListener() {

        bt_add_disease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtil.hideSoftKeyboard(CurrentDiseaseActivity.this);
                // Caps the form at three rows: with two rows a third is added, and with three the
                // toast is shown instead.
                if(add_disease.getChildCount() < 3) {
                    View inflate = View.inflate(getWeakContext(), R.layout.current_disease_item, null);
                    add_disease.addView(inflate);
                    CrudeDrugsViewItem(null);
                    // The new row is blank, so this check disables submit until it is filled.
                    isJudgeEmpty();
                }else{
                    ToastUtil.setToast("您已添加到最大项");
                }
            }
        });

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                // getDate returns one bean per row in screen order, so the JSON array mirrors the
                // rows.
                String jsonStr = gson.toJson(getDate());
                UtilsLog.e(jsonStr);
                RetrofitHttp.getInstance().setCurrentIllness(id,MyApp.getMyInfo().getUser_uniq(),arch_id+"",jsonStr)
                    .compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer)
                         .subscribe(
                                 o -> {
                                     toast("提交成功");
                                     // RESULT_OK tells the calling screen the save went through
                                     // before this screen closes.
                                     CurrentDiseaseActivity.this.setResult(RESULT_OK);
                                     CurrentDiseaseActivity.this.finish();
                                 },
                                 e->toast(e.toString())
                                 );
            }
        });

    }

    /**
     * 获取数据
     * @return
     */
    public List<CurrentIllnessBean> getDate(){
        List<CurrentIllnessBean> detailsBeens = new ArrayList<>();
        // Empty fields are copied as empty strings; this method does no checking, which is left to
        // isJudgeEmpty through the submit button state.
        for(int i = 0; i < add_disease.getChildCount(); i++){
            CurrentIllnessBean detailsBean = new CurrentIllnessBean();
            View view = add_disease.getChildAt(i);
            ContainsEmojiEditText disease_name = (ContainsEmojiEditText) view.findViewById(R.id.disease_name);
            EditText et_disease_time = (EditText) view.findViewById(R.id.et_disease_time);
            ContainsEmojiEditText et_take_drugs = (ContainsEmojiEditText) view.findViewById(R.id.et_take_drugs);
            detailsBean.setName(disease_name.getText().toString());
            detailsBean.setTime(et_disease_time.getText().toString());
            detailsBean.setContent(et_take_drugs.getText().toString());
            detailsBeens.add(detailsBean);
        }
        return detailsBeens;
    }

    /**
     * 自定义一个View显示
     */
    private void CrudeDrugsViewItem(List<CurrentIllnessBean> currentIllnesslist){

        // Runs over all rows each time, so it serves both a newly added row and the rows that
        // remain after a removal.
        for(int i = 0; i < add_disease.getChildCount(); i++){
            View view = add_disease.getChildAt(i);
            ImageView ic_delect = (ImageView) view.findViewById(R.id.ic_delect);
            ContainsEmojiEditText disease_name = (ContainsEmojiEditText) view.findViewById(R.id.disease_name);
            EditText et_disease_time = (EditText) view.findViewById(R.id.et_disease_time);
            ContainsEmojiEditText et_take_drugs = (ContainsEmojiEditText) view.findViewById(R.id.et_take_drugs);

            // Only the first row's delete icon is toggled: shown when there are two or more rows,
            // hidden when it is the only row. The icons of other rows keep the state the layout
            // gives them.
            if(add_disease.getChildCount()>1){
                if(i == 0){
                    ic_delect.setVisibility(View.VISIBLE);
                }
            }else{
                if(i == 0){
                    ic_delect.setVisibility(View.GONE);
                }
            }

            // With a list, row i is filled from entry i, so the list must have at least as many
            // entries as there are rows.
            if(currentIllnesslist != null ){
                disease_name.setText(currentIllnesslist.get(i).getName());
                et_disease_time.setText(currentIllnesslist.get(i).getTime());
                et_take_drugs.setText(currentIllnesslist.get(i).getContent());
            }
            // Any keystroke in any watched field re-runs the full check over all rows.
            mTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    isJudgeEmpty();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };

            disease_name.addTextChangedListener(mTextWatcher);
            et_disease_time.addTextChangedListener(mTextWatcher);
            et_take_drugs.addTextChangedListener(mTextWatcher);

            ic_delect.setTag("remove");
            ic_delect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftKeyboardUtil.hideSoftKeyboard(CurrentDiseaseActivity.this);
                    // A row whose three fields are all empty is removed at once; a row with any
                    // text first asks for confirmation.
                    if(TextUtils.isEmpty(disease_name.getText().toString()) && TextUtils.isEmpty(et_disease_time.getText().toString()) && TextUtils.isEmpty(et_take_drugs.getText().toString())){
                        add_disease.removeView(view);
                        CrudeDrugsViewItem(null);
                        isJudgeEmpty();
                    }else{
                        // Cancel only closes the dialog, while OK removes the row and then rebinds
                        // and rechecks like the direct path.
                        CommonMiddleDialog cmd = new CommonMiddleDialog(getWeakContext()) {
                            @Override
                            public void onCheckClick() {
                                dismiss();
                            }

                            @Override
                            public void onOkClick() {
                                add_disease.removeView(view);
                                // Passing null rebinds the remaining rows without overwriting what
                                // the user typed, and updates the first row's delete icon for the
                                // new row count.
                                CrudeDrugsViewItem(null);
                                isJudgeEmpty();
                                dismiss();
                            }
                        };
                                cmd.setTextTitle("是否确认删除？");
                                cmd.setTextcancel("取消");
                                cmd.setTextok("确定");
                                cmd.show();
                    }
                }
            });
        }
    }

    /**
     * 判断编辑框是否为空 任一编辑框为空时提交按钮不可点击
     */
    public void isJudgeEmpty(){
        // Returns on the first empty field found in any row. For example, if row 0 is complete,
        // submit is enabled after it, and if row 1 then has an empty time field, submit is
        // disabled and the loop stops. With no rows the button state is left unchanged.
        for(int i = 0; i < add_disease.getChildCount(); i++){
            View view = add_disease.getChildAt(i);
            ContainsEmojiEditText disease_name = (ContainsEmojiEditText) view.findViewById(R.id.disease_name);
            EditText et_disease_time = (EditText) view.findViewById(R.id.et_disease_time);
            ContainsEmojiEditText et_take_drugs = (ContainsEmojiEditText) view.findViewById(R.id.et_take_drugs);

            if(TextUtils.isEmpty(disease_name.getText().toString())){
                bt_submit.setTextColor(getWeakContext().getResources().getColor(R.color.color_c8c8c8));
                bt_submit.setBackgroundResource(R.color.color_6BB2EF);
                bt_submit.setEnabled(false);
                return;
            }else if(TextUtils.isEmpty(et_disease_time.getText().toString())){
                bt_submit.setTextColor(getWeakContext().getResources().getColor(R.color.color_c8c8c8));
                bt_submit.setBackgroundResource(R.color.color_6BB2EF);
                bt_submit.setEnabled(false);
                return;
            }else if(TextUtils.isEmpty(et_take_drugs.getText().toString())){
                bt_submit.setTextColor(getWeakContext().getResources().getColor(R.color.color_c8c8c8));
                bt_submit.setBackgroundResource(R.color.color_6BB2EF);
                bt_submit.setEnabled(false);
                return;
            }else{
                // Reached once per complete row, so after the loop submit is enabled only if no
                // row had an empty field.
                bt_submit.setTextColor(getWeakContext().getResources().getColor(R.color.color_ffffff));
                bt_submit.setBackgroundResource(R.drawable.my_assets_ll_bg);
                bt_submit.setEnabled(true);
            }

        }

    }

    /**
     * Left empty because every click is handled by the listeners set in initListener and
     * CrudeDrugsViewItem.
     */
    @Override
    protected void otherViewClick(View v) {

    }

}
