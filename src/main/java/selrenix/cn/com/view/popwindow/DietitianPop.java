/*
 * Shows a two-level category picker: a left list of main categories and a right list of the chosen
 * category's sub-entries. The constructor picks one of four remote lists by typePop, loads it,
 * fills the left list and shows the first category's subtree on the right. Tapping a main entry
 * swaps the right list to that entry's tree. Tapping a sub-entry passes the chosen names to the
 * listener and closes the popup. mainList and subList hold the data the two adapters show.
 */
package selrenix.cn.com.view.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import selrenix.cn.com.R;
import selrenix.cn.com.adapter.DietitianMainAdapter;
import selrenix.cn.com.adapter.DietitianSubAdapter;
import selrenix.cn.com.bean.PeopleClassBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

import java.util.ArrayList;

/**
 * 营养师弹窗
 */

public class DietitianPop extends PopupWindow implements DietitianMainAdapter.OnMainItemClickedListener, DietitianSubAdapter.OnSubItemClickedListener {
    Activity mContext;
    RecyclerView rv_main_list;
    RecyclerView rv_sub_list;
    DietitianMainAdapter dietitianMainAdapter;
    DietitianSubAdapter dietitianSubAdapter;
    int typePop;

    /**
     * Set by whichever loader ran, and indexed by main-list positions in onMainItenmClicked.
     */
    ArrayList<PeopleClassBean> mainList;
    ArrayList<PeopleClassBean.SubPeopleClassBean> subList;

    OnDietitianClickedLisenter dietitianClickedLisenter;

    /**
     * typePop selects the data source: 1, 2, 3 and 4 pick the western, Chinese,
     * nutrition-prescription and exercise-prescription lists, and any other value leaves both
     * lists empty.
     */
    public DietitianPop(Activity context, int typePop) {
        this.mContext = context;
        this.typePop = typePop;
        // The activity itself is cast to the callback type, so it must implement
        // OnDietitianClickedLisenter or the cast throws ClassCastException.
        setDietitianClickedLisenter((OnDietitianClickedLisenter) mContext);
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the root's XML layout params are not applied, and the width
        // and height set below decide the size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_dietitian, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        rv_main_list = view.findViewById(R.id.main_class);
        rv_sub_list = view.findViewById(R.id.sub_class);
        // Both adapters report taps back to this popup through the two listener interfaces it
        // implements.
        dietitianMainAdapter = new DietitianMainAdapter(this);
        dietitianSubAdapter = new DietitianSubAdapter(this);

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 3);
        rv_sub_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_sub_list.setAdapter(dietitianSubAdapter);
        rv_main_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_main_list.setAdapter(dietitianMainAdapter);
        // Loading starts during construction, so results can arrive before or after the popup is
        // shown.
        switch (typePop) {
            case 1://西式
                getWestList();
                break;
            case 2: //中式
                getChinList();
                break;
            case 3://营养处方
                getDietitianList();
                break;
            case 4://运动处方
                getSportList();
                break;
        }
    }

    public void setDietitianClickedLisenter(OnDietitianClickedLisenter dietitianClickedLisenter) {
        this.dietitianClickedLisenter = dietitianClickedLisenter;
    }

    public interface OnDietitianClickedLisenter {
        void onDietitianClicked(int position, String category1Name, String category2Name, String category3Name);
    }

    //main类别 的 subList
    @Override
    public void onMainItenmClicked(int position, String category1Name, String category2Name, String category3Name) {
        // position comes from the main adapter, so it indexes the same mainList that adapter was
        // given. The right list is replaced, not merged.
        subList = mainList.get(position).getTree();
        dietitianSubAdapter.setData(subList);

    }

    @Override
    public void onSubItenmClicked(int position, String category1Name, String category2Name, String category3Name) {
        // Names are forwarded unchanged, and the popup closes right after the callback returns.
        dietitianClickedLisenter.onDietitianClicked(position, category1Name, category2Name, category3Name);
        dismiss();
    }

    /**
     * Each of the four loaders follows the same path: request, apply the shared IO and
     * response-unwrapping transformers, then on success cast the payload to a list and fill both
     * adapters.
     */
    private void getDietitianList() {
        RetrofitHttp.getInstance().getDietitianList()
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(result -> {
                    System.out.println(result);
                    // The unwrapped result is cast directly, and a payload that is not an
                    // ArrayList throws ClassCastException here.
                    mainList = (ArrayList<PeopleClassBean>) result;
                    System.out.println(mainList);
                    //左侧列表写入数据
                    dietitianMainAdapter.setData(mainList);
                    // Reads entry 0, so the result must be non-empty. The right list starts on the
                    // first main category's subtree.
                    subList = mainList.get(0).getTree();
                    dietitianSubAdapter.setData(subList);
                }, throwable -> System.out.println(throwable));

    }

    /**
     * Same flow as getDietitianList, against the Chinese-style list.
     */
    private void getChinList() {
        RetrofitHttp.getInstance().getChinList()
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(result -> {
                    System.out.println(result);
                    mainList = (ArrayList<PeopleClassBean>) result;
                    System.out.println(mainList);
                    //左侧列表写入数据
                    dietitianMainAdapter.setData(mainList);
                    subList = mainList.get(0).getTree();
                    dietitianSubAdapter.setData(subList);
                }, throwable -> System.out.println(throwable));

    }

    /**
     * Same flow as getDietitianList, against the western-style list.
     */
    private void getWestList() {
        RetrofitHttp.getInstance().getWestList()
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(result -> {
                    System.out.println(result);
                    mainList = (ArrayList<PeopleClassBean>) result;
                    System.out.println(mainList);
                    //左侧列表写入数据
                    dietitianMainAdapter.setData(mainList);
                    subList = mainList.get(0).getTree();
                    dietitianSubAdapter.setData(subList);
                }, throwable -> System.out.println(throwable));


    }

    /**
     * Same flow as getDietitianList, against the exercise-prescription list.
     */
    private void getSportList() {
        RetrofitHttp.getInstance().getSportList()
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(result -> {
                    System.out.println(result);
                    mainList = (ArrayList<PeopleClassBean>) result;
                    System.out.println(mainList);
                    //左侧列表写入数据
                    dietitianMainAdapter.setData(mainList);
                    subList = mainList.get(0).getTree();
                    dietitianSubAdapter.setData(subList);
                }, throwable -> System.out.println(throwable));

    }
}
