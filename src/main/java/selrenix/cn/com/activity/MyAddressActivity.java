/*
 * Shows the user's saved addresses in a ListView, with a footer row for adding a new one. initView
 * loads the stored Friend and attaches the footer. initData requests that user's addresses and
 * builds a fresh AddressListAdapter around them. Footer clicks and the adapter's updateaddress
 * callback both open EditAddressActivity for a result, using type 1 for adding and 2 for editing.
 * Any RESULT_OK return reloads the whole list through initData.
 */
package selrenix.cn.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import selrenix.cn.com.R;
import selrenix.cn.com.adapter.AddressListAdapter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.AddressBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends BaseActivity implements AddressListAdapter.onUpdateAddress {

    private RelativeLayout address_foot;
    private ListView listView;
    private AddressListAdapter listAdapter;
    private List<AddressBean> sourceUserList = new ArrayList<>();
    /**
     * Each value is used both as the request code and as the type passed to
     * EditAddressActivity.startIntent.
     */
    private static final int RESULT_LOAD_TYPE_ONE = 1;
    private static final int RESULT_LOAD_TYPE_TOW = 2;
    Friend frield;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_address);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Without a stored user no request is made and the list stays empty.
        if (frield != null) {
            RetrofitHttp.getInstance().getListRess(frield.getUser_uniq())
                    .compose(RetrofitHandler.handleResponseT())
                    .compose(RetrofitHandler.ioTransformer)
                    .subscribe(addressBeans -> {
                        // The list and adapter are replaced, not appended to, so a reload after
                        // editing does not duplicate rows.
                        sourceUserList = (List<AddressBean>) addressBeans;
                        listAdapter = new AddressListAdapter(getWeakContext(), sourceUserList,MyAddressActivity.this);
                        listView.setAdapter(listAdapter);
                    }, throwable -> {
                        System.out.println(throwable.toString());
                    });
        }

    }

    @Override
    protected void initListener() {
        address_foot.setOnClickListener(this);
    }

    @Override
    protected void initView() {

        setPageTitleText("我的地址");
        listView = findViewById(R.id.address_listview);
        // Inflated with no parent and added as the list footer; its address_foot view is the add
        // button handled in otherViewClick.
        View headerView = this.getLayoutInflater().inflate(R.layout.listview_foot, null);
        address_foot = headerView.findViewById(R.id.address_foot);
        listView.addFooterView(headerView);
        frield = (Friend) SpUtils.getObject("friendbean");
    }

    @Override
    protected void otherViewClick(View view) {
        if (address_foot == view) {
            startActivityForResult(EditAddressActivity.startIntent(RESULT_LOAD_TYPE_ONE,null),RESULT_LOAD_TYPE_ONE);
        }
    }

    @Override
    public void updateaddress(AddressBean addressBean,int position) {
        // position is not used; the tapped AddressBean itself is handed to the editor.
        startActivityForResult(EditAddressActivity.startIntent(RESULT_LOAD_TYPE_TOW, addressBean), RESULT_LOAD_TYPE_TOW);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so a successful add or edit both trigger the same full
        // reload.
        if (resultCode == RESULT_OK) {
            initData();
        }
    }


}
