/*
 * Lets the user search nearby places by keyword and return one chosen place to the caller. Typing
 * fetches pages of results through MyPoiSearch, sending the current coordinates with each request.
 * Pull-to-refresh restarts at page one, and load-more asks for the next page. keyCallback turns
 * each reply into BaiduPoiSearchBean rows kept in dataList for the adapter. Coordinates come from
 * the shared BaiduLocatinUtils listener, which this screen holds from initListener and onResume
 * until onPause, and from saved preferences on resume; a type-1 pushed message closes the screen
 * with the chosen place as result code 200.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import selrenix.cn.com.R;
import selrenix.cn.com.adapter.SearchKeyLocationAdapter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.BaiDupointBean;
import selrenix.cn.com.bean.BaiduPoiSearchBean;
import selrenix.cn.com.bean.BaidusearchBean;
import selrenix.cn.com.bean.BaidusearchKeyBean;
import selrenix.cn.com.bean.BaidusearchKeyResultBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.BaiduLocatinUtils;
import selrenix.cn.com.util.BaseSharedPreferencesUtil;
import selrenix.cn.com.util.KeyboardUtils;
import selrenix.cn.com.util.Listener.BaiduLocatinUtilsListener;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.util.map.MyPoiSearch;

import java.util.ArrayList;
import java.util.List;

public class NearLocationKeySearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    protected EditText et_search;

    @BindView(R.id.lrecyclerView)
    protected LRecyclerView lrecyclerView;
    @BindView(R.id.rl_searcch_location_PP)
    protected RelativeLayout rl_searcch_location_PP;
    /**
     * Prompt layer that stays visible until coordinates are known; the location listener and
     * onResume hide it and show the list instead.
     */
    @BindView(R.id.rl_promty)
    protected RelativeLayout rl_promty;

    private SearchKeyLocationAdapter mDataAdapter;

    private LRecyclerViewAdapter adapter;

    /**
     * Rows shown by mDataAdapter; the adapter is built on this same list instance, so it is
     * cleared and appended in place, never replaced.
     */
    private List<BaiduPoiSearchBean> dataList = new ArrayList<>();
    /**
     * Location state: 1 at start, 2 after the permission is refused, which makes every search show
     * a reminder toast, and 3 once a coordinate pair has arrived.
     */
    private int firstLocation = 1;
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1000;
    private BaiduLocatinUtils baiduLocatinUtils = BaiduLocatinUtils.getInstance();
    private double longitude;
    /**
     * Next page to request, starting at 1; keyCallback advances it after each non-empty reply, and
     * a new keyword or a refresh puts it back to 1.
     */
    private int page_num = 1;
    private double latitude;
    final MyPoiSearch.MyPoiSearchCallback keyCallback = new MyPoiSearch.MyPoiSearchCallback() {
        @Override
        public void keyData(BaidusearchKeyBean keyBean) {

            // The refresh indicator is stopped before any check, so it also ends when the reply is
            // null.
            finishRecyclerView();
            if (keyBean == null) {
                return;
            }
            List<BaidusearchKeyResultBean> results = keyBean.getResults();
            // A page shorter than 20 rows is taken as the last one: with 20 rows load-more stays
            // on, with 7 it is switched off until the next search turns it back on.
            if (results == null || results.size() < 20) {
                lrecyclerView.setLoadMoreEnabled(false);
            }
            if (results != null && results.size() > 0) {
                // Page 1 replaces the list and later pages append, so a refresh or a new keyword
                // never mixes with older rows.
                if (page_num == 1) {

                    dataList.clear();
                }
                page_num++;
                for (BaidusearchKeyResultBean searchKeyResultBean : results) {

                    BaiduPoiSearchBean poiSearchBean = new BaiduPoiSearchBean();
                    poiSearchBean.setName(searchKeyResultBean.getName());
                    poiSearchBean.setAddr(searchKeyResultBean.getAddress());
                    BaiDupointBean baiDupointBean = new BaiDupointBean();
                    // X receives the latitude and Y the longitude, so code reading the point must
                    // use that order.
                    baiDupointBean.setX(searchKeyResultBean.getLocation().getLat());
                    baiDupointBean.setY(searchKeyResultBean.getLocation().getLng());
                    poiSearchBean.setPoint(baiDupointBean);
                    dataList.add(dataList.size(), poiSearchBean);
                }
                // An empty or missing result list leaves both the rows and the page number as they
                // were.
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void data(BaidusearchBean bean) {

        }
    };
    MyPoiSearch myPoiSearch = new MyPoiSearch(keyCallback);

    @Override
    protected void initView() {

        // On API 23 and up the location fix waits for the runtime permission, and
        // onRequestPermissionsResult starts it once the permission is granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);

                // MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION is an
                // app-defined int constant. The callback method gets the
                // result of the request.
            } else {
                startLocation();
                // Permission has already been granted
            }
        }


        hideTitle();
        lrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lrecyclerView.setRefreshProgressStyle(22);

        lrecyclerView.setArrowImageView(R.drawable.loading_01);
        // The adapter wraps dataList itself, which is why keyCallback only has to call
        // notifyDataSetChanged on the outer adapter.
        mDataAdapter = new SearchKeyLocationAdapter(dataList, this);
        adapter = new LRecyclerViewAdapter(mDataAdapter);
        lrecyclerView.setAdapter(adapter);

        //设置下拉刷新是否可用
        lrecyclerView.setPullRefreshEnabled(true);
        //设置上拉加载更多是否可用
        lrecyclerView.setLoadMoreEnabled(true);
    }

    @Override
    protected void initListener() {
        et_search.addTextChangedListener(new MyTextWatcher());
        lrecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                UtilsLog.e("setOnRefreshListener");
                // Resetting to page 1 makes the reply clear the list before adding rows.
                page_num = 1;
                loadSearchData();
            }
        });

        lrecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                UtilsLog.e("setOnLoadMoreListener");
                // page_num already points past the last page received, so this asks for the next
                // one.
                loadSearchData();
            }
        });

        lrecyclerView.mLOntuochListener(new LRecyclerView.LOntuochListener() {
            @Override
            public void keyDown(MotionEvent motionEvent) {
                // A touch going down on the list hides the cursor and the keyboard so the results
                // are not covered.
                et_search.setCursorVisible(false);
                KeyboardUtils.hideSoftInput(et_search);
            }

            @Override
            public void keyMove(MotionEvent motionEvent) {

            }

            @Override
            public void keyUp(MotionEvent motionEvent) {

            }

        });

        et_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_search.setFocusable(true);//重新获取焦点
                et_search.setFocusableInTouchMode(true);//重新获取焦点
                et_search.setCursorVisible(true);
                // Returning false lets the EditText handle the touch as usual once focus and the
                // cursor are turned back on.
                return false;
            }
        });
        baiduLocatinUtils.setBaiduLocatinUtilsListener(baiduLocatinUtilsListener);
    }

    BaiduLocatinUtilsListener baiduLocatinUtilsListener = new BaiduLocatinUtilsListener() {
        @Override
        public void lcation(double latitude, double longitude) {
            // Double.MIN_VALUE in either coordinate means there is no fix, and the stored
            // coordinates are then left unchanged.
            if (latitude == Double.MIN_VALUE) {
                return;
            }
            if (longitude == Double.MIN_VALUE) {
                return;
            }
            NearLocationKeySearchActivity.this.latitude = latitude;
            NearLocationKeySearchActivity.this.longitude = longitude;
            {
                // Marks the location as known, so later searches no longer show the reminder
                // toast.
                firstLocation = 3;

                rl_promty.setVisibility(View.GONE);
                lrecyclerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void geocoder() {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // onPause clears the shared listener, so it is set again every time the screen comes to
        // the front.
        baiduLocatinUtils.setBaiduLocatinUtilsListener(baiduLocatinUtilsListener);
        // Saved coordinates overwrite the fields; a missing key yields "0", which parses as 0.0.
        latitude = Double.parseDouble(BaseSharedPreferencesUtil.getString("latitude", "0"));
        longitude = Double.parseDouble(BaseSharedPreferencesUtil.getString("longitude", "0"));

        // The list is revealed only when both saved values are above zero: 31.2 and 121.5 show it,
        // while the 0.0 default keeps the prompt.
        if (Double.MIN_VALUE != latitude & latitude > 0 & Double.MIN_VALUE != longitude & longitude > 0) {
            {

                rl_promty.setVisibility(View.GONE);
                lrecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only non-empty text starts a search from page 1; clearing the field sends no request
            // and keeps the current rows.
            if (!StringUtils.isEmpty(et_search.getText().toString())) {

                page_num = 1;
                finishRecyclerView();
                loadSearchData();
            }
        }
    }

    private void loadSearchData() {
        // A refused permission only produces a warning; the search still runs with whatever
        // coordinates are held.
        switch (firstLocation) {
            case 2:
                Toast.makeText(this, "请您开启定位....", Toast.LENGTH_LONG).show();
                break;
        }

        // The adapter is given the keyword only when there is one.
        if (mDataAdapter != null && !StringUtils.isEmpty(et_search.getText())) {
            mDataAdapter.setKey(et_search.getText().toString());

        }
        // Load-more is switched back on for every request, and keyCallback turns it off again if
        // the reply is short.
        lrecyclerView.setLoadMoreEnabled(true);
        lrecyclerView.addFooterLocalView();
        // Location is sent as "lat,lng". For example, 31.2 and 121.5 give "31.2,121.5", and with
        // no coordinates it is "0.0,0.0".
        // Each request gets its own callback, so a reply for an older keyword or page is dropped.
        final String key = et_search.getText().toString();
        final int page = page_num;
        new MyPoiSearch(new MyPoiSearch.MyPoiSearchCallback() {
            @Override
            public void keyData(BaidusearchKeyBean keyBean) {
                // Besides dropping stale replies, this check also drops a second reply for a page
                // that already produced rows, because keyCallback has advanced page_num after the
                // first one.
                if (page == page_num && key.equals(et_search.getText().toString())) {
                    keyCallback.keyData(keyBean);
                }
            }

            @Override
            public void data(BaidusearchBean bean) {

            }
        }).searchByKey(key, latitude + "," + longitude, page);
    }

    private void finishRecyclerView() {
        // Called before each search and at the start of each reply, so the pull-refresh indicator
        // stops whether or not rows arrive.
        lrecyclerView.refreshComplete(1);
    }

    @Override
    protected void initData() {
        et_search.setCursorVisible(true);
        //让其获得焦点，显示出光标
        KeyboardUtils.ShowSoftInput(et_search);
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
        //默认软键盘界面自动弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_location_key_search);

        // From API 21 the content draws under a transparent status bar, so the search bar is moved
        // down by the status bar height to stay visible. On API 19 and 20 only the translucent
        // setup is applied, with no margin.
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setStatusBarUpperAPI21(this);//这个如果不要沉浸式，注释掉就好了
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(option);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_searcch_location_PP.getLayoutParams();
            params.setMargins(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
            rl_searcch_location_PP.setLayoutParams(params);
        } else if (Build.VERSION.SDK_INT >= 19) {

            StatusBarUtil.setStatusBarUpperAPI19(this);//这个如果不要沉浸式，注释掉就好了

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION:
                // An empty result array, as when the request is interrupted, is treated as a
                // refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                } else {
                    firstLocation = 2;
                    Toast.makeText(this, "需要开启定位，搜索附近位置", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @OnClick({R.id.tv_cancel})
    protected void tv_cancel(View v) {
        UtilsLog.e("取消");
        // Finishing without setResult leaves the caller with a cancelled result and no place.
        finish();
    }

    @Override
    protected void onPause() {
        // The locator is shared, so this screen lets go of it while another screen is in front.
        baiduLocatinUtils.setBaiduLocatinUtilsListener(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Only the field is cleared here; the locator itself was already released in onPause.
        baiduLocatinUtilsListener = null;
        super.onDestroy();
    }

    //开启定位.
    private void startLocation() {
        // Calling stop before start restarts the shared locator each time, whether or not it was
        // already running.
        baiduLocatinUtils.stop();
        baiduLocatinUtils.start();
    }


    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Type 1 carries the chosen place, which is returned under the extra "baiduPoiSearchBean"
        // with result code 200 before the screen closes.
        if (messageModel.getType() == 1) {
            UtilsLog.e("处理 位置条目");

            BaiduPoiSearchBean baiduPoiSearchBean = (BaiduPoiSearchBean) messageModel.getObject();
            setResult(200, new Intent().putExtra("baiduPoiSearchBean", baiduPoiSearchBean));
            finish();
        }
    }
}
