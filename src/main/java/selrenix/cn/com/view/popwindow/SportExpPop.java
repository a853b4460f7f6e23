/*
 * Two-column category picker: a main list of categories and a sub list showing the tree of the
 * selected category. The constructor stores typePop and takes the host activity as listener, then
 * initView attaches both lists and fetches one of three category sets from the server. On load the
 * main list fills and the first entry's tree goes to the sub list. Tapping a main entry swaps the
 * sub list; tapping a sub entry reports it to the activity and closes the popup.
 */
package selrenix.cn.com.view.popwindow;

import android.app.Activity;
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
import selrenix.cn.com.adapter.SportMainAdapter;
import selrenix.cn.com.adapter.SportSubAdapter;
import selrenix.cn.com.bean.PeopleClassBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

import java.util.ArrayList;
import java.util.List;

public class SportExpPop extends PopupWindow implements DietitianMainAdapter.OnMainItemClickedListener, DietitianSubAdapter.OnSubItemClickedListener {
    Activity mContext;
    /**
     * Host activity, which must implement OnDietitianClickedLisenter or the constructor's cast
     * throws ClassCastException.
     */
    OnDietitianClickedLisenter dietitianClickedLisenter;
    RecyclerView rv_main_list;
    RecyclerView rv_sub_list;
    /**
     * Set only when a fetch succeeds; main clicks index into it, so it is null before then.
     */
    ArrayList<PeopleClassBean> mainList;
    ArrayList<PeopleClassBean.SubPeopleClassBean> subList;
    SportMainAdapter dietitianMainAdapter;
    SportSubAdapter dietitianSubAdapter;
    /**
     * Picks the fetch: 1 calls getWestList, 2 getChinList and 3 getDietitianList; any other value
     * leaves both lists empty.
     */
    int typePop;

    public interface OnDietitianClickedLisenter {
        void onDietitianClicked(int position, String key, String flow, String secondTitle);
    }

    public SportExpPop(Activity context, int typePop) {
        this.mContext = context;
        this.typePop = typePop;
        setDietitianClickedLisenter((OnDietitianClickedLisenter) mContext);
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_dietitian, null);
        this.setContentView(inflate);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        rv_main_list = inflate.findViewById(R.id.main_class);
        rv_sub_list = inflate.findViewById(R.id.sub_class);

        // Both adapters receive this popup, which implements the main and sub click callbacks
        // below.
        dietitianMainAdapter = new SportMainAdapter(this);
        dietitianSubAdapter = new SportSubAdapter(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_sub_list.setLayoutManager(linearLayoutManager);
        rv_sub_list.setAdapter(dietitianSubAdapter);
        // A RecyclerView needs its own layout manager instance, so the main list gets a fresh
        // LinearLayoutManager.
        linearLayoutManager = new LinearLayoutManager(mContext);
        rv_main_list.setLayoutManager(linearLayoutManager);
        rv_main_list.setAdapter(dietitianMainAdapter);
        switch (typePop) {
            case 1:
                getWestList();
                break;
            case 2:
                getChinList();
                break;
            case 3:
                getDietitianList();
                break;
            default:
                break;
        }

    }

    public void setDietitianClickedLisenter(OnDietitianClickedLisenter dietitianClickedLisenter) {
        this.dietitianClickedLisenter = dietitianClickedLisenter;
    }

    @Override
    public void onMainItenmClicked(int position, String key, String flow, String secondTitle) {
        // position must fall within mainList; the sub list is replaced, not merged, so choosing
        // entry 2 shows only entry 2's tree.
        subList = mainList.get(position).getTree();
        dietitianSubAdapter.setData(subList);
    }

    @Override
    public void onSubItenmClicked(int position, String key, String flow, String secondTitle) {
        // Forwards the sub entry's values unchanged, then closes the popup.
        dietitianClickedLisenter.onDietitianClicked(position, key, flow, secondTitle);
        dismiss();
    }

    /**
     * The cast needs the response list to be an ArrayList, and get(0) needs at least one category.
     */
    private void getDietitianList() {
        RetrofitHttp.getInstance()
                .getDietitianList()
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.<List<PeopleClassBean>>handleResponseT())
                .subscribe(list -> {
                    System.out.println(list);
                    mainList = (ArrayList<PeopleClassBean>) list;
                    System.out.println(mainList);
                    dietitianMainAdapter.setData(mainList);
                    subList = mainList.get(0).getTree();
                    dietitianSubAdapter.setData(subList);
                }, throwable -> {
                    System.out.println(throwable);
                });
    }

    /**
     * Works like getDietitianList, but calls the getChinList endpoint.
     */
    private void getChinList() {
        RetrofitHttp.getInstance()
                .getChinList()
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.<List<PeopleClassBean>>handleResponseT())
                .subscribe(list -> {
                    System.out.println(list);
                    mainList = (ArrayList<PeopleClassBean>) list;
                    System.out.println(mainList);
                    dietitianMainAdapter.setData(mainList);
                    subList = mainList.get(0).getTree();
                    dietitianSubAdapter.setData(subList);
                }, throwable -> {
                    System.out.println(throwable);
                });
    }

    /**
     * Works like getDietitianList, but calls the getWestList endpoint; failures are only printed
     * and the lists keep their previous contents.
     */
    private void getWestList() {
        RetrofitHttp.getInstance()
                .getWestList()
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.<List<PeopleClassBean>>handleResponseT())
                .subscribe(list -> {
                    System.out.println(list);
                    mainList = (ArrayList<PeopleClassBean>) list;
                    System.out.println(mainList);
                    dietitianMainAdapter.setData(mainList);
                    subList = mainList.get(0).getTree();
                    dietitianSubAdapter.setData(subList);
                }, throwable -> {
                    System.out.println(throwable);
                });
    }
}
