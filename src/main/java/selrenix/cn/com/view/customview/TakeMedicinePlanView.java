/*
 * Builds a plan screen from take_medicne_plan_view: a paged strip of day numbers, a
 * TakeMedicineItemView card placed in the takeframent slot, and rows for choosing the medicine
 * type and setting times. The type field drives the flow: it starts at 0, meaning none chosen, and
 * only the bottom dialog opened from ll_medicine_type changes it, passing the new value on to the
 * card. The time row refuses to act while type is still 0; after a type is chosen it refreshes the
 * card and rebuilds the day strip.
 */
package selrenix.cn.com.view.customview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthplan.view.TakeMedicineItemView;
import selrenix.cn.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TakeMedicinePlanView extends LinearLayout {
    Context mcontext;
    PageRecyclerView recyclerview_title;
    String text;
    private List<String> dataList = null;
    LinearLayout viewpage,ll_medicine_type,ll_setting_time;
    /**
     * 0 means no type chosen; showdialog sets 2 for Western and 1 for Chinese medicine.
     */
    int type =0;
    TextView title_cycle,title_medicine_type;
    private PageRecyclerView.PageAdapter myAdapter = null;
    TakeMedicineItemView takeMedicineItemView;
    public TakeMedicinePlanView(Context context,int type) {
        super(context);
        mcontext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mcontext).inflate(R.layout.take_medicne_plan_view, this);
        viewpage = (LinearLayout) findViewById(R.id.takeframent);
        ll_setting_time = (LinearLayout) findViewById(R.id.ll_setting_time);
        ll_medicine_type = (LinearLayout) findViewById(R.id.ll_medicine_type);
        title_cycle = (TextView) findViewById(R.id.title_cycle);
        title_medicine_type = (TextView) findViewById(R.id.title_medicine_type);
        recyclerview_title = (PageRecyclerView) findViewById(R.id.recyclerview_title);
        recyclerview_title.setPageSize(1, 7);
        recyclerview_title.setPageMargin(10);
        dataList = new ArrayList<String>();
        // Fills the strip with the sixteen labels "1" to "16".
        for (int i = 1; i < 17; i++) {
            dataList.add(String.valueOf(i));
        }
        // The medicine card sits in the takeframent slot; the type dialog sets its type later.
        takeMedicineItemView = new TakeMedicineItemView((Activity) mcontext, type, null, null) {
            @Override
            public void shareClick() {
            }
        };
        viewpage.addView(takeMedicineItemView);
        takeMedicineItemView.setVisibilitys();
        // The callback inflates one health_plan_time_view cell per position and binds the day
        // label from dataList at that position; clicks and long clicks are ignored.
        recyclerview_title.setAdapter(myAdapter = recyclerview_title.new PageAdapter(dataList, new PageRecyclerView.CallBack() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                View v = LayoutInflater.from(mcontext).inflate(R.layout.health_plan_time_view, viewGroup, false);
                return new MyHolder(v);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((MyHolder) holder).time_title.setText(dataList.get(position));
            }


            @Override
            public void onItemClickListener(RecyclerView.ViewHolder itemView, int position) {
            }

            @Override
            public void onItemLongClickListener(RecyclerView.ViewHolder itemView, int position) {
            }
        }));

        ll_setting_time.setOnClickListener(v -> {
            // Guards the time step: with no type chosen the user only gets a toast asking them to
            // pick one.
            if (type == 0){
                ToastUtil.setToast("请选择服药类型");
            }else {
                takeMedicineItemView.setVisibilitys();
                // Replaces the adapter with a fresh one over the same dataList and the same
                // callbacks, so the strip redraws from its first state.
                recyclerview_title.setAdapter(myAdapter = recyclerview_title.new PageAdapter(dataList, new PageRecyclerView.CallBack() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                View v = LayoutInflater.from(mcontext).inflate(R.layout.health_plan_time_view, viewGroup, false);
                return new MyHolder(v);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((MyHolder) holder).time_title.setText(dataList.get(position));
            }


            @Override
            public void onItemClickListener(RecyclerView.ViewHolder itemView, int position) {
            }

            @Override
            public void onItemLongClickListener(RecyclerView.ViewHolder itemView, int position) {
            }
        }));
            }

        });

        ll_medicine_type.setOnClickListener(v -> {
            showdialog();
        });
    }
    private void showdialog(){
        // The first menu item picks Western medicine, the second Chinese medicine; each updates
        // the title and the card, then closes the dialog. The third item does nothing.
        CommonBottomDialog commonBottomDialog = new CommonBottomDialog(mcontext) {
            @Override
            public void onMenuOne() {
                type = 2;
                title_medicine_type.setText("西药");
                takeMedicineItemView.setType(type);
                dismiss();
            }

            @Override
            public void onMenuTwo() {
                type = 1;
                title_medicine_type.setText("中药");
                takeMedicineItemView.setType(type);
                dismiss();
            }

            @Override
            public void onMenuThere() {

            }

            @Override
            public void onCancel() {
                dismiss();
            }
        };
        commonBottomDialog.setMenuOneText("西药");
        commonBottomDialog.setMenuTwoText("中药");
        commonBottomDialog.setCanelText("取消");
        // Touching outside closes the dialog without changing the type.
        commonBottomDialog.setCanceledOnTouchOutside(true);
        commonBottomDialog.show();
    }
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView time_title;
        public ImageView time_image;

        public MyHolder(View itemView) {
            super(itemView);
            // Only the day label is looked up; the holder's other field is not set here.
            time_title = (TextView) itemView.findViewById(R.id.time_day_num);
        }
    }

}
