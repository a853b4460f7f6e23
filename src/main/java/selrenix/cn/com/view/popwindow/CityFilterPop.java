/*
 * Two-level city picker filling the screen: the left list holds top-level CityBean entries and the
 * right list holds the getCity() children of the selected one. The data comes from a JSON cache
 * under "allcity". When that cache is absent or empty, a server request fetches the list and
 * refills the cache. Tapping a top-level entry swaps in its children, and tapping a child reports
 * it to the listener and dismisses the popup.
 */
package selrenix.cn.com.view.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import selrenix.cn.com.R;
import selrenix.cn.com.adapter.CityMainAdapter;
import selrenix.cn.com.adapter.CitySubAdapter;
import selrenix.cn.com.bean.CityBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CityFilterPop extends PopupWindow implements CityMainAdapter.OnMainItemClickedListener, CitySubAdapter.OnSubItemClickedListener {
    RecyclerView rv_main_list;
    RecyclerView rv_sub_list;
    CityMainAdapter cityMainAdapter;
    CitySubAdapter citySubAdapter;
    ArrayList<CityBean> mainList;
    ArrayList<CityBean> subList;
    Activity mContext;
    OnCityClickedLisenter mOnCityClickedLisenter;

    public interface OnCityClickedLisenter {
        void onCityClicked(int position, String setup, String name,String code);
    }

    public void setCityClickedLisenter(OnCityClickedLisenter mOnCityClickedLisenter) {
        this.mOnCityClickedLisenter = mOnCityClickedLisenter;
    }

    public CityFilterPop(Activity context) {
        this.mContext = context;
        // The Activity must implement OnCityClickedLisenter, or this cast throws
        // ClassCastException.
        setCityClickedLisenter((OnCityClickedLisenter) mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_dietitian, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        rv_main_list = view.findViewById(R.id.main_class);
        rv_sub_list = view.findViewById(R.id.sub_class);
        // Both adapters report taps back to this popup through the main and sub item callbacks
        // below.
        cityMainAdapter = new CityMainAdapter(this);
        citySubAdapter = new CitySubAdapter(this);
        rv_sub_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_sub_list.setAdapter(citySubAdapter);
        rv_main_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_main_list.setAdapter(cityMainAdapter);
        // Use the cached city list if present, otherwise fetch it from the server
        String cityList = SpUtils.getString("allcity", "");
        Type type = new TypeToken<ArrayList<CityBean>>() {}.getType();
        mainList = new Gson().fromJson(cityList, type);
        // A null or empty parse result means there is no usable cache, so the list is fetched.
        if (mainList == null || mainList.isEmpty()) {
            getCityList();
        } else {
            cityMainAdapter.setData(mainList);
            // The first entry's children are shown until another top-level entry is tapped.
            subList = mainList.get(0).getCity();
            citySubAdapter.setData(subList);
        }
    }

    @Override
    public void onMainItenmClicked(int position, String name, String value,String code) {
        // position indexes mainList because the main adapter was given that same list.
        subList = mainList.get(position).getCity();
        citySubAdapter.setData(subList);
    }

    @Override
    public void onSubItenmClicked(int position, String name,String value,String code) {
        // Forwards position, name, value and code unchanged, then closes the popup.
        mOnCityClickedLisenter.onCityClicked(position, name,value,code);
        dismiss();
    }

    private void getCityList() {
        RetrofitHttp.getInstance().getCityList()
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(o -> {
                    System.out.println(o);
                    // The response is cast to a CityBean list and written back to the cache, so
                    // later constructions skip the request.
                    mainList = (ArrayList<CityBean>) o;
                    System.out.println(mainList);
                    SpUtils.putString("allcity", new Gson().toJson(mainList));
                    cityMainAdapter.setData(mainList);
                    // An empty response leaves the right list unfilled and avoids get(0) on an
                    // empty list.
                    if (!mainList.isEmpty()) {
                        subList = mainList.get(0).getCity();
                        citySubAdapter.setData(subList);
                    }
                }, o -> System.out.println(o));
    }
}
