/*
 * Gives the user ways to find new contacts: a header with their own login name, plus taps that
 * open a contact search, a QR code dialog or a barcode scanner. initView looks up the views and
 * initEvent registers the fragment as their one click listener, so initEvent needs those fields
 * set first. onClick picks its action from the tapped view's id, and onActivityResult hands scan
 * results on to QRCodePresent.
 */
package selrenix.cn.com.activity.contact.fragment;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.SearchUserActivity;
import selrenix.cn.com.activity.chat.present.QRCodePresent;
import selrenix.cn.com.activity.contact.Activity.CustomCaptureActivity;
import selrenix.cn.com.fragment.BaseFragment;
import selrenix.cn.com.view.customview.ClearEditText;
import selrenix.cn.com.view.customview.QrCordDialog;

public class AddFriendsFrament extends BaseFragment implements View.OnClickListener {
    ConstraintLayout cl_PhoneContact;
    ConstraintLayout cl_StartGroup;
    ConstraintLayout cl_ScanToAdd;
    ConstraintLayout cl_HealthCircle;
    TextView tv_HealthCode;
    TextView tv_AddFriend;
    ClearEditText ced_SearchPhoneNumber;
    ListView lv_RecomList;

    @Override
    protected void init() {
        setLayoutId(R.layout.activity_add_friends);
    }

    @Override
    protected void initView() {
        cl_PhoneContact=findView(R.id.constraintLayout);
        cl_StartGroup=findView(R.id.constraintLayout0);
        cl_ScanToAdd=findView(R.id.constraintLayout1);
        cl_HealthCircle=findView(R.id.constraintLayout2);
        tv_HealthCode=findView(R.id.my_health_code);
        // The header text is the fixed label followed by the login name from the stored profile
        // info.
        tv_HealthCode.setText("我的养生号："+MyApp.getMyInfo().getLogin_name());
        tv_AddFriend=findView(R.id.to_add_friend);
        ced_SearchPhoneNumber=findView(R.id.edit_name);
        lv_RecomList=findView(R.id.recom_list);
    }

    @Override
    protected void initEvent() {
        cl_PhoneContact.setOnClickListener(this);
        tv_AddFriend.setOnClickListener(this);
        cl_StartGroup.setOnClickListener(this);
        cl_ScanToAdd.setOnClickListener(this);
        cl_HealthCircle.setOnClickListener(this);
        tv_HealthCode.setOnClickListener(this);
        // Seven views get this listener but onClick has cases for only four ids, so taps on the
        // group, circle and search-field views match no case and do nothing.
        ced_SearchPhoneNumber.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed on with its codes and no filtering, together with the fragment's
        // context.
        QRCodePresent.onActivityResult(mContext, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.constraintLayout://手机联系人
                // The contact entry and the add-friend entry both open SearchUserActivity; only
                // the searchType extra (MY_CONTACTS here, SEARCH_FRIENDS below) sets its mode.
                Intent intent = new Intent(getWeakActivity(), SearchUserActivity.class);
                intent.putExtra("searchType", SearchUserActivity.MY_CONTACTS);
                startActivity(intent);
                break;
            case R.id.my_health_code://我的养生号
                QrCordDialog qrCordDialog=new QrCordDialog(getWeakActivity());
                qrCordDialog.show();
                break;
            case R.id.constraintLayout1://扫一扫
                //开启扫描界面
                final IntentIntegrator integrator = new IntentIntegrator(getActivity());
                // The scan accepts any barcode format and uses CustomCaptureActivity instead of
                // the library's default screen. It shows a blank prompt, uses camera index 0,
                // beeps on success and asks for the scanned image in the result.
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setCaptureActivity(CustomCaptureActivity.class);
                integrator.setPrompt("");
                integrator.setCameraId(0);
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(true);
                integrator.initiateScan();
                break;
            case R.id.to_add_friend://添加朋友
                Intent intent1 = new Intent(getWeakActivity(), SearchUserActivity.class);
                intent1.putExtra("searchType", SearchUserActivity.SEARCH_FRIENDS);
                startActivity(intent1);
                break;
        }
    }
}
