/*
 * Shows places near the user's position so one can be picked and returned to the calling screen.
 * Coordinates come first from values saved in shared preferences on resume, then from the shared
 * locator's callback. Each search sends them to MyPoiSearch as one "lat,lng" string, and its
 * callback refills the list behind the recycler view. A place comes back either from the keyword
 * search screen through onActivityResult or from a pushed message of type 2, and both paths finish
 * with RESULT_OK. The locator listener is set in onResume and cleared in onPause, and the locator
 * stops in onDestroy.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import selrenix.cn.com.R;
import selrenix.cn.com.adapter.SearchLocationAdapter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.BaiduPoiSearchBean;
import selrenix.cn.com.bean.BaidusearchBean;
import selrenix.cn.com.bean.BaidusearchKeyBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.BaiduLocatinUtils;
import selrenix.cn.com.util.BaseSharedPreferencesUtil;
import selrenix.cn.com.util.Listener.BaiduLocatinUtilsListener;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.util.map.MyPoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索附近位置
 *
 */
public class NearLocationActivity extends BaseActivity {
    @BindView(R.id.lrecyclerView)
    protected LRecyclerView lrecyclerView;
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    @BindView(R.id.rl_promty)
    protected RelativeLayout rl_promty;
    @BindView(R.id.tv_show_promty)
    protected TextView tv_show_promty;
    private LRecyclerViewAdapter adapter;
    //请求权限 code
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1000;
    private List<BaiduPoiSearchBean> dataList = new ArrayList<>();
    /**
     * Set after the first accepted fix so that only this fix triggers a search; later fixes just
     * update latitude and longitude for the next refresh. Nothing shown resets it, so it stays
     * true for the life of this activity.
     */
    private boolean firstLocation=false;//是否是第一次定位数据过滤使用
    private BaiduLocatinUtils baiduLocatinUtils = BaiduLocatinUtils.getInstance();
    /**
     * Both coordinates start as 0.0 and are overwritten in onResume from storage and in the
     * locator callback; loadSearchData reads whatever they hold at call time.
     */
    private double latitude;//纬度
    private double longitude;//经度


    /**
     * Search results arrive here. The list is refilled in place (clear, then addAll), so dataList
     * stays the same list object that was handed to the adapter in initView.
     */
    MyPoiSearch myPoiSearch = new MyPoiSearch(new MyPoiSearch.MyPoiSearchCallback() {
        @Override
        public void data(BaidusearchBean searchResult) {
            List<BaiduPoiSearchBean> pois = searchResult.getResult().getPois();
            if (pois != null && pois.size() > 0) {
                rl_promty.setVisibility(View.GONE);
                lrecyclerView.setVisibility(View.VISIBLE);
                dataList.clear();
                dataList.addAll(pois);

                // An entry with no coordinates, named as the "don't show location" choice, is put
                // at index 0, so the list has one row more than the results: 10 places give 11
                // rows, and the first row is this choice.
                BaiduPoiSearchBean noShowPoi = new BaiduPoiSearchBean();
                noShowPoi.setName("不显示位置");
                dataList.add(0, noShowPoi);

                adapter.notifyDataSetChanged();
            } else {//无附近位置数据
                // When there are no places, the list is hidden and the prompt is shown instead;
                // dataList keeps its previous rows.
                rl_promty.setVisibility(View.VISIBLE);
                lrecyclerView.setVisibility(View.GONE);
                tv_show_promty.setText("没有附件数据");
            }
        }

        @Override
        public void keyData(BaidusearchKeyBean keyResult) {

        }
    });


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_location);
        //适配沉浸式
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the content is laid out under a transparent status bar, so the title bar
            // is pushed down by a top margin equal to the status bar height. The cast requires the
            // title bar's parent to be a LinearLayout.
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    rl_title_pp.getLayoutParams();
            params.setMargins(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
            rl_title_pp.setLayoutParams(params);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // On API 19 and 20 only the helper is applied and no margin is added.
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter is supplied; this screen does its work in the activity itself.
        return null;
    }

    @Override
    protected void initData() {
        UtilsLog.e("initData");
        //判断定位权限是否打开
        if (Build.VERSION.SDK_INT >= 23) {
            // Asks only when the permission is not already granted, and the answer goes to
            // onRequestPermissionsResult, which starts the locator. Below API 23 nothing is asked
            // here, and onResume starts the locator directly.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);
            }
        }

    }

    private void startLocation() {
        baiduLocatinUtils.start();
    }

    @Override
    protected void initListener() {
        UtilsLog.e("initListener");
        // Pull refresh and load more both run the same full search, which replaces the list rather
        // than adding a page. initView turns both gestures off, so these listeners fire only if
        // the gestures are enabled again.
        lrecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                UtilsLog.e("setOnRefreshListener");
                loadSearchData();
            }
        });

        lrecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                UtilsLog.e("setOnLoadMoreListener");
                loadSearchData();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        //百度定位结果
        baiduLocatinUtils.setBaiduLocatinUtilsListener(baiduLocatinUtilsListener);

        //读取保存的经纬度
        latitude=Double.parseDouble(BaseSharedPreferencesUtil.getString("latitude","0"));
        // Stored strings default to "0"; a stored value that is not numeric makes parseDouble
        // throw.
        longitude=Double.parseDouble(BaseSharedPreferencesUtil.getString("longitude", "0"));
        // A search on resume runs only when both stored values are above zero and not
        // Double.MIN_VALUE. With the default "0" no search runs until the locator reports a
        // position.
        if (Double.MIN_VALUE!=latitude &&(latitude>0&Double.MIN_VALUE!=longitude&longitude>0)){
            loadSearchData();
        }

        // The locator starts on each resume when the permission is held. Below API 23 the
        // permission is granted at install, so the locator starts unconditionally.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        } else {
            startLocation();
        }
    }

    //百度地图定位监听
    BaiduLocatinUtilsListener baiduLocatinUtilsListener = new BaiduLocatinUtilsListener() {

        @Override
        public void lcation(double lat, double lng) {
            // Double.MIN_VALUE in either coordinate is treated as no fix, and the callback returns
            // without changing the stored position.
            if (lat == Double.MIN_VALUE) return;
            if (lng == Double.MIN_VALUE) return;
            latitude = lat;
            longitude = lng;

            // Only the first accepted fix searches. If stored coordinates already triggered a
            // search on resume, this first fix still searches again with the fresh position.
            if (!firstLocation){
                loadSearchData();
            }

            firstLocation = true;
        }

        @Override
        public void geocoder() {

        }


    };


    /**
     * 加载数据
     */
    private void loadSearchData() {
        // The refresh header is closed before the search starts, not when results arrive. The
        // query is the two doubles joined by a comma, such as "31.2,121.4".
        finishRecyclerView();
        myPoiSearch.search(latitude + "," + longitude);
    }

    private void finishRecyclerView() {
        //刷新完成
        int pageIndex = 1 ;
        lrecyclerView.refreshComplete(pageIndex);
    }


    @Override
    protected void initView() {
        UtilsLog.e("initView");
        hideTitle();
        //设置RecyclerView 样式
        lrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lrecyclerView.setRefreshProgressStyle(22);
        lrecyclerView.setArrowImageView(R.drawable.loading_01);
        //创建Adapter
        SearchLocationAdapter searchLocationAdapter = new SearchLocationAdapter(dataList, this);
        adapter = new LRecyclerViewAdapter(searchLocationAdapter);
        //设置Adapter
        lrecyclerView.setAdapter(adapter);
        //默认不给下拉刷新和加载更多
        lrecyclerView.setPullRefreshEnabled(false);
        lrecyclerView.setLoadMoreEnabled(false);



    }

    @Override
    protected void otherViewClick(View view) {
        UtilsLog.e("otherViewClick");
    }


    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity(View view) {
        UtilsLog.e("关闭页面");
        finish();
    }

    @OnClick(R.id.tv_sure_search)
    protected void tv_sure_search(View view) {
        // The confirm button only logs; a place is chosen through a list item or through the
        // keyword search screen.
        UtilsLog.e("确定");
    }

    @OnClick(R.id.rl_searcch_location)
    protected void rl_searcch_location(View view) {
        UtilsLog.e("搜索点击");
        // Request code 100 is checked in onActivityResult together with result code 200 from that
        // screen.
        startActivityForResult(new Intent(this,NearLocationKeySearchActivity.class),100);
    }


    /**
     * 搜索返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen place is passed on unchanged: the incoming Intent is copied, so the caller
        // reads the same "baiduPoiSearchBean" extra as on the PushMessage path. Any other request
        // or result code is ignored.
        if (requestCode == 100 && resultCode == 200) {
            //获取搜索选择的位置数据并返回
            UtilsLog.e("选择地点返回结果");
            UtilsLog.e(data.getSerializableExtra("baiduPoiSearchBean").toString());
            setResult(RESULT_OK, new Intent(data));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or empty result shows a toast and leaves the locator off; grantResults is empty
        // when the request is cancelled. The list can still fill from stored coordinates on
        // resume.
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //开启定位
                startLocation();
            } else {
                Toast.makeText(this, "需要开启定位，搜索附近位置", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onPause() {
        // The locator is shared, so this screen lets go of it while another screen is in front.
        baiduLocatinUtils.setBaiduLocatinUtilsListener(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The locator is started again each time this screen resumes; once closed, it stops.
        baiduLocatinUtils.stop();
        if (baiduLocatinUtilsListener != null) {
            // Clearing the field drops this activity's own reference to the listener; the
            // locator's reference was already cleared in onPause.
            baiduLocatinUtilsListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Type 2 carries the tapped place as its object. It is returned under the key that
        // onActivityResult also forwards, and the screen closes. Any other object type makes the
        // cast throw.
        if (messageModel.getType() == 2) {
            UtilsLog.e("处理 位置条目" );
            BaiduPoiSearchBean baiduPoiSearchBean = (BaiduPoiSearchBean) messageModel.getObject();
            setResult(RESULT_OK, new Intent().putExtra("baiduPoiSearchBean", baiduPoiSearchBean));
            finish();
        }
    }


}
