package selrenix.cn.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.base.UserArchivesBean;
import selrenix.cn.com.bean.DiseaseBean;
import selrenix.cn.com.bean.ResponseBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.util.api.SelreNixInstance;

import rx.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 重大病史(3) / 家族史(4) / 过敏史(5): pick the diseases (or allergens) of one archive from the
 * server's list for that kind. Major illnesses go on to MedicalHistoryTimeActivity (years per
 * disease), family history to FamilyHistoryActivity (relatives per disease); allergies are saved
 * here. Reports RESULT_OK once the history is stored.
 */
public class MedicalHistoryActivity extends BaseActivity {

    private static final int REQUEST_NEXT = 0x31;

    /** 3, 4 or 5: the archive item, also the option_id of getDiseasesByType. */
    int type;
    /** The stored option's id; empty while this archive has none ("feikong" only says it has one). */
    String id;
    /** The option's field name: major_medical_history, family_history or allergic_history. */
    String name;
    String arch_id;
    boolean hasRecord;

    TextView tv_hint;
    GridView grid_disease;
    Button bt_submit;
    DiseaseAdapter adapter;
    List<DiseaseBean> diseaseList = new ArrayList<>();
    /** The beans already stored for this archive, by disease name (they carry years / relatives). */
    Map<String, DiseaseBean> savedMap = new HashMap<>();
    /** The chosen diseases by name, in the order they were chosen. */
    LinkedHashMap<String, DiseaseBean> chosenMap = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_history);
    }

    public static Intent stateIntent(int type, String id, String name, String arch_id) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("arch_id", arch_id);
        intent.setClass(SelreNixInstance.C(), MedicalHistoryActivity.class);
        return intent;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 3);
        String rawId = getIntent().getStringExtra("id");
        hasRecord = !TextUtils.isEmpty(rawId);
        id = hasRecord && !"feikong".equals(rawId) ? rawId : "";
        name = getIntent().getStringExtra("name");
        arch_id = getIntent().getStringExtra("arch_id");
        if (TextUtils.isEmpty(name)) {
            name = type == 4 ? "family_history" : type == 5 ? "allergic_history" : "major_medical_history";
        }
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        grid_disease = (GridView) findViewById(R.id.grid_disease);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        if (type == 4) {
            setPageTitleText("家族史");
            tv_hint.setText("请选择家族成员患过的疾病（可多选）");
            bt_submit.setText("下一步");
        } else if (type == 5) {
            setPageTitleText("过敏史");
            tv_hint.setText("请选择过敏源（可多选）");
            bt_submit.setText("提交");
        } else {
            setPageTitleText("重大病史");
            tv_hint.setText("请选择曾患过的重大疾病（可多选）");
            bt_submit.setText("下一步");
        }
        adapter = new DiseaseAdapter();
        grid_disease.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        bt_submit.setOnClickListener(v -> next());
    }

    @Override
    protected void initData() {
        showDialog();
        RetrofitHttp.getInstance().getDiseasesByType(type + "")
                .compose(RetrofitHandler.<List<DiseaseBean>>handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    diseaseList.clear();
                    if (o != null) {
                        diseaseList.addAll((List<DiseaseBean>) o);
                    }
                    if (hasRecord) {
                        loadSaved();
                    } else {
                        dismissDialog();
                        adapter.notifyDataSetChanged();
                    }
                }, e -> {
                    dismissDialog();
                    toast(e.getMessage());
                });
    }

    /** Reads what this archive already holds and marks those diseases as chosen. */
    private void loadSaved() {
        RetrofitHttp.getInstance().getUserArchivesInfo(MyApp.getMyInfo().getUser_uniq(), arch_id + "", name, "1")
                .compose(RetrofitHandler.<UserArchivesBean>handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    dismissDialog();
                    UserArchivesBean bean = (UserArchivesBean) o;
                    if (bean != null) {
                        if (!TextUtils.isEmpty(bean.getId())) {
                            id = bean.getId();
                        }
                        List<DiseaseBean> saved = type == 4 ? bean.getFamily_history_name()
                                : type == 5 ? bean.getAllergic_history_name() : bean.getMajor_medical_history_name();
                        if (saved != null) {
                            for (DiseaseBean d : saved) {
                                if (d == null || TextUtils.isEmpty(d.getDisease_name())) {
                                    continue;
                                }
                                savedMap.put(d.getDisease_name(), d);
                                chosenMap.put(d.getDisease_name(), d);
                                if (indexOf(d.getDisease_name()) < 0) {
                                    diseaseList.add(d);
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }, e -> {
                    dismissDialog();
                    toast(e.getMessage());
                    adapter.notifyDataSetChanged();
                });
    }

    private int indexOf(String diseaseName) {
        for (int i = 0; i < diseaseList.size(); i++) {
            if (diseaseName.equals(diseaseList.get(i).getDisease_name())) {
                return i;
            }
        }
        return -1;
    }

    /** Nothing chosen clears the history; otherwise major/family go on to their next step. */
    private void next() {
        if (chosenMap.isEmpty() || type == 5) {
            submit(new ArrayList<>(chosenMap.values()));
            return;
        }
        HashMap<String, DiseaseBean> map = new HashMap<>(chosenMap);
        if (type == 4) {
            startActivityForResult(FamilyHistoryActivity.startIntent(TextUtils.isEmpty(id) ? 1 : 2, map, arch_id, id), REQUEST_NEXT);
        } else {
            startActivityForResult(MedicalHistoryTimeActivity.startIntent(map, arch_id, id), REQUEST_NEXT);
        }
    }

    private void submit(List<DiseaseBean> list) {
        String json = new Gson().toJson(list);
        UtilsLog.e(json);
        String user = MyApp.getMyInfo().getUser_uniq();
        Observable<ResponseBean<String>> call;
        if (type == 4) {
            call = RetrofitHttp.getInstance().setfamilyhistory(id, user, arch_id, json);
        } else if (type == 5) {
            call = RetrofitHttp.getInstance().setAllergicHistory(id, user, arch_id, json, null, null);
        } else {
            call = RetrofitHttp.getInstance().setMajorMedical(id, user, arch_id, json);
        }
        showDialog();
        call
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    dismissDialog();
                    toast("提交成功");
                    setResult(RESULT_OK);
                    finish();
                }, e -> {
                    dismissDialog();
                    toast(e.getMessage());
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NEXT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }

    /** One check box per disease; checking it adds the disease (its stored copy if any) to the choice. */
    class DiseaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return diseaseList.size();
        }

        @Override
        public DiseaseBean getItem(int position) {
            return diseaseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getWeakContext()).inflate(R.layout.grid_disease_species_item, parent, false);
            }
            CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_disease_item);
            final DiseaseBean bean = getItem(position);
            final String diseaseName = bean.getDisease_name();
            cb.setOnCheckedChangeListener(null);
            cb.setText(diseaseName);
            cb.setChecked(chosenMap.containsKey(diseaseName));
            cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    DiseaseBean saved = savedMap.get(diseaseName);
                    chosenMap.put(diseaseName, saved != null ? saved : bean);
                } else {
                    chosenMap.remove(diseaseName);
                }
            });
            return convertView;
        }
    }
}
