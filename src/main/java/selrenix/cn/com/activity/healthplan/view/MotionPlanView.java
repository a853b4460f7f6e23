/*
 * An Android view that shows the title "运动计划" and a paged horizontal list of day numbers from 1 to
 * 16. Construction inflates the layout, hides the medicine-type section and its divider, sets the
 * pager's page size and margin, and fills dataList. No adapter is attached until ll_setting_time
 * is clicked. Each click then builds a new PageAdapter over dataList, whose callback inflates
 * health_plan_time_view for each item and writes its day number.
 */
package selrenix.cn.com.activity.healthplan.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.PageRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动计划
 */
public class MotionPlanView extends LinearLayout {
    PageRecyclerView recyclerview_title;
    LinearLayout viewpage;
    Context mcontext;
    TextView text_title, title_cycle, title_medicine_type;
    LinearLayout ll_medicine_type, ll_setting_time;

    View view_shu;
    MotionItemView motionItemView;
    String text;

    /**
     * Holds the strings "1" to "16". The adapter's bind step reads this list by position.
     */
    private List<String> dataList = null;

    FragmentActivity activity;

    int type = 0;

    private PageRecyclerView.PageAdapter myAdapter = null;


    public MotionPlanView(Context context) {
        super(context);
        this.mcontext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mcontext).inflate(R.layout.take_medicne_plan_view, this);
        viewpage = findViewById(R.id.takeframent);
        view_shu = findViewById(R.id.view_shu);
        ll_setting_time = findViewById(R.id.ll_setting_time);
        ll_medicine_type = findViewById(R.id.ll_medicine_type);
        ll_medicine_type.setVisibility(View.GONE);
        view_shu.setVisibility(View.GONE);
        title_cycle = findViewById(R.id.title_cycle);
        text_title = findViewById(R.id.text_title);
        text_title.setText("运动计划");
        title_medicine_type = findViewById(R.id.title_medicine_type);
        recyclerview_title = findViewById(R.id.recyclerview_title);
        recyclerview_title.setPageSize(1, 7);
        recyclerview_title.setPageMargin(10);
        dataList = new ArrayList<>();


        // The loop bound of 17 gives 16 entries.
        for (int i = 1; i < 17; i++) {
            dataList.add(String.valueOf(i));
        }

        ll_setting_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click creates and attaches a new adapter that replaces the previous one,
                // and myAdapter keeps the latest one.
                recyclerview_title.setAdapter(myAdapter = recyclerview_title.new PageAdapter(dataList, new PageRecyclerView.CallBack() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(mcontext).inflate(R.layout.health_plan_time_view, parent, false);
                        return new MyHolder(view);
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        MyHolder vh = (MyHolder) holder;
                        // The position passed in indexes dataList directly, so it must be below
                        // 16.
                        vh.time_title.setText(dataList.get(position));
                    }

                    // Clicks and long clicks on an item do nothing.
                    @Override
                    public void onItemClickListener(RecyclerView.ViewHolder holder, int position) {

                    }

                    @Override
                    public void onItemLongClickListener(RecyclerView.ViewHolder holder, int position) {

                    }

                }));
            }
        });
    }


    /**
     * Only time_title is looked up, from the time_day_num view, and bind writes nothing else.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView time_title;
        public ImageView time_image;

        public MyHolder(View view) {
            super(view);
            time_title = view.findViewById(R.id.time_day_num);
        }
    }
}
