/*
 * Fragment showing a paged list of six fixed labels in a PageRecyclerView. init supplies the
 * layout, and initView looks up the views, fills dataList and builds a PageAdapter. The adapter's
 * callback inflates diet_plan_item rows into MyHolder and writes each label into text_title. The
 * adapter is attached only when setdata is called, so setdata must run after initView; before
 * that, myAdapter and diet_recyclerview are still null.
 */
package selrenix.cn.com.fragment;

import android.support.v4.view.ViewPager;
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

public class DietPlanFrament extends BaseFragment {
    ViewPager viewpage;
    LinearLayout ll_setting_time;
    TextView title_cycle;
    PageRecyclerView diet_recyclerview;

    private List<String> dataList=null;
    private PageRecyclerView.PageAdapter myAdapter = null;

    @Override
    protected void init() {
     setLayoutId(R.layout.diet_plan_view);
    }

    @Override
    protected void initView() {
        viewpage = (ViewPager) findView(R.id.ll_viewpage);
        ll_setting_time = (LinearLayout) findView(R.id.ll_setting_time);
        title_cycle = (TextView) findView(R.id.title_cycle);
        diet_recyclerview = (PageRecyclerView) findView(R.id.diet_recyclerview);
        diet_recyclerview.setPageMargin(20);
        // The add order is the page order, because the bind callback indexes this list by adapter
        // position.
        dataList = new ArrayList<>();
        dataList.add("早餐");
        dataList.add("早加餐");
        dataList.add("午餐");
        dataList.add("午加餐");
        dataList.add("晚餐");
        dataList.add("晚加餐");
        // PageAdapter is an inner class, so it needs an existing diet_recyclerview instance, hence
        // the qualified new. It is built here but attached only in setdata.
        myAdapter = diet_recyclerview.new PageAdapter(dataList, new PageRecyclerView.CallBack() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with the parent and attachToRoot false gives the row the list's layout
                // params without adding it to the parent twice.
                View view = LayoutInflater.from(getWeakActivity()).inflate(R.layout.diet_plan_item, parent, false);
                return new MyHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                MyHolder myHolder = (MyHolder) holder;
                // Only the title is bound, and the position indexes straight into dataList; for
                // example, position 2 shows the third label added above.
                myHolder.text_title.setText(dataList.get(position));
            }

            @Override
            public void onItemClickListener(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public void onItemLongClickListener(RecyclerView.ViewHolder holder, int position) {

            }
        });



    }

    /**
     * Attaches the adapter built in initView; calling this first would dereference null fields.
     */
    public void setdata(){
        diet_recyclerview.setAdapter(myAdapter);
    }


    @Override
    protected void initEvent() {

    }

    /**
     * Holds the two views of one diet_plan_item row, looked up once per inflated row so binding
     * does not repeat findViewById.
     */
    public class MyHolder extends RecyclerView.ViewHolder{
        public ImageView iamge_type;
        public TextView text_title;
        public MyHolder(View itemView) {
            super(itemView);
            text_title= (TextView) itemView.findViewById(R.id.text_title);
            iamge_type= (ImageView) itemView.findViewById(R.id.iamge_type);
        }
    }

}
