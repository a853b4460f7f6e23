/*
 * Lets the user choose which label group an item belongs to. The item id and its current label id
 * arrive as the "id" and "position" extras. initView adds a local default group with id "0".
 * initData appends the user's labels from the server, marks the entry whose id equals the current
 * label, and keeps its index in positions. Tapping a row in MyAdapter makes that row the only
 * selected entry and updates positions. The title's right-hand text either returns at once when
 * the chosen label is the current one, or first calls setHealthLabel and returns only after it
 * succeeds.
 */
package selrenix.cn.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.LabelListBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.util.api.SelreNixInstance;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class MoveLabelActivity extends BaseActivity {
    RecyclerView recyclerView;
    MyAdapter myAdapter;
    /**
     * position holds the current label id as a string, not a list index; id is the item being
     * regrouped.
     */
    String position, id;
    List<LabelListBean> labelListBeans = new ArrayList<>();
    /**
     * Index of the selected row. It stays 0, the default group's slot, when no label id matches
     * position.
     */
    int positions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expert_plan_laber_activity);
    }

    /**
     * Builds an explicit intent using the context from SelreNixInstance.C(); the caller starts it,
     * for a result, to receive the "positions" and "position" extras.
     */
    public static Intent startIntent(String position, String id) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("id", id);
        intent.setClass(SelreNixInstance.C(), MoveLabelActivity.class);
        return intent;
    }

    @Override
    protected void initData() {

        RetrofitHttp.getInstance()
                .labelList(MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribeOn(Schedulers.io())
                .subscribe(labelListBean -> {
                    // The server labels are appended after the default group entry, so index 0
                    // stays the default group.
                    labelListBeans.addAll((List<LabelListBean>) labelListBean);
                    // The loop does not break, so if several ids matched, the last match would
                    // win. Example: position "7" over ids [0, 3, 7] marks index 2 and sets
                    // positions to 2.
                    for (int i = 0; i < labelListBeans.size(); i++) {
                        if (labelListBeans.get(i).getId().equals(position)) {
                            labelListBeans.get(i).setSelected(true);
                            positions = i;
                        }
                    }
                    // The adapter receives this same list object, so selection changes made in the
                    // adapter are seen by onTitleRightTvClick.
                    myAdapter = new MyAdapter(getWeakContext(), labelListBeans);
                    recyclerView.setAdapter(myAdapter);
                }, throwable -> {
                    UtilsLog.e(throwable.toString());

                });
    }

    @Override
    protected void onTitleRightTvClick() {
        super.onTitleRightTvClick();
        // An unchanged choice skips the network call. Both branches return the original label id
        // in "position" and the chosen index in "positions".
        if (labelListBeans.get(positions).getId().equals(position)) {
            Intent intent = new Intent();
            intent.putExtra("positions", positions);
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Sends the user id, the item id and the chosen label's id. The activity finishes only
            // on success; a failure is logged and the screen stays open.
            RetrofitHttp.getInstance()
                    .setHealthLabel(MyApp.getMyInfo().getUser_uniq(), id, labelListBeans.get(positions).getId())
                    .compose(RetrofitHandler.handleResponseT())
                    .compose(RetrofitHandler.ioTransformer)
                    .subscribeOn(Schedulers.io())
                    .subscribe(o -> {
                        Intent intent = new Intent();
                        intent.putExtra("positions", positions);
                        intent.putExtra("position", position);
                        setResult(RESULT_OK, intent);
                        finish();
                    }, throwable -> {
                        UtilsLog.e(throwable.toString());
                    });

        }

    }

    @Override
    protected void initView() {
        setPageTitleText("选择分组");
        setPageRightText("完成");
        setPageRightTextColor(R.color.color_42A3F7);
        position = getIntent().getStringExtra("position");
        id = getIntent().getStringExtra("id");
        recyclerView = findViewById(R.id.recyclerview_move);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getWeakContext());
        recyclerView.setLayoutManager(layoutManager);
        // Local entry with id "0", added before any server data.
        LabelListBean labelListBean = new LabelListBean();
        labelListBean.setName("默认分组");
        labelListBean.setId("0");
        labelListBeans.add(labelListBean);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    class MyAdapter extends RecyclerView.Adapter<MoveLabelActivity.Movelaber> {
        Context mcontext;
        List<LabelListBean> labelListBeans;

        /**
         * Keeps a reference to the caller's list rather than a copy.
         */
        public MyAdapter(Context context, List<LabelListBean> list) {
            this.mcontext = context;
            this.labelListBeans = list;
        }

        @NonNull
        @Override
        public Movelaber onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MoveLabelActivity.this.getWeakContext()).inflate(R.layout.move_label_item, parent, false);
            MoveLabelActivity.Movelaber movelaber = new MoveLabelActivity.Movelaber(view);
            return movelaber;
        }

        @Override
        public void onBindViewHolder(@NonNull Movelaber holder, final int position) {
            // Sets the checkbox from the model on every bind, because recycled rows would
            // otherwise keep another row's state.
            if (labelListBeans.get(position).isSelected()) {
                holder.checkbox.setChecked(true);
            } else {
                holder.checkbox.setChecked(false);
            }
            holder.label_name.setText(labelListBeans.get(position).getName());

            holder.rl_move_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every entry before selecting the tapped one, so only one is selected.
                    // The position captured at bind time becomes the activity's positions, and
                    // notifyDataSetChanged rebinds all rows so only one box shows checked.
                    for (LabelListBean labelListBean : labelListBeans) {
                        labelListBean.setSelected(false);
                    }
                    labelListBeans.get(position).setSelected(true);
                    positions = position;
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return labelListBeans != null ? labelListBeans.size() : 0;
        }
    }

    /**
     * Static holder that caches the row's click area, checkbox and name view, looked up once per
     * inflated row.
     */
    public static class Movelaber extends RecyclerView.ViewHolder {
        private CheckBox checkbox;
        private RelativeLayout rl_move_label;
        private TextView label_name;

        public Movelaber(View itemview) {
            super(itemview);
            rl_move_label = itemview.findViewById(R.id.rl_move_label);
            checkbox = itemview.findViewById(R.id.checkbox);
            label_name = itemview.findViewById(R.id.label_name);

        }
    }
}
