/*
 * Screen for entering a shipping address and either adding it (type 1) or updating an existing one
 * (type 2) through RetrofitHttp when the title's right text is tapped. startIntent packs the mode
 * and, for edits, an AddressBean, and initView reads them back and pre-fills the form in edit
 * mode. initView also queues MSG_LOAD_DATA, which starts a background thread that parses
 * "congifs.json" into three parallel province/city/area lists. When parsing finishes, the thread
 * posts MSG_LOAD_DATA_TYPE back to the main thread, and only after that does the region picker
 * open. A contact picker can fill the name and phone fields.
 */
package selrenix.cn.com.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.base.JsonCongifBean;
import selrenix.cn.com.bean.AddressBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.AddressJsonUtil;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.view.customview.address.AddressOptionsPickerViewAddress;

import java.util.ArrayList;

public class EditAddressActivity extends BaseActivity {
    private EditText phonecode, detailedaddress, postalcode, edcontacts;
    private ImageView imageconacts;
    private TextView address;
    private RelativeLayout rlselectaddress;
    /**
     * The three lists run in parallel: options2Items.get(p) holds the cities of province p, and
     * options3Items.get(p).get(c) holds the areas of city c in that province.
     */
    private ArrayList<JsonCongifBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<JsonCongifBean.CitiesBean>> options2Items = new ArrayList<ArrayList<JsonCongifBean.CitiesBean>>();
    private ArrayList<ArrayList<ArrayList<JsonCongifBean.RegionsList>>> options3Items = new ArrayList<ArrayList<ArrayList<JsonCongifBean.RegionsList>>>();
    /**
     * 1 adds and 2 edits; initView stores -1 when the extra is absent, and with -1 a submit does
     * nothing.
     */
    int type = 0;
    AddressOptionsPickerViewAddress pickerViewAddress;
    /**
     * Indices of the pre-filled names, found by initJsonData and used as the picker's starting
     * selection in edit mode; each stays 0 when no name matches.
     */
    int provinceid, areaid, cityid;
    /**
     * areakey takes the zip code of the picked region, or null when the picked city has no areas.
     */
    String provinceName, cityName, areaName, areakey;
    AddressBean addressBean;
    Friend friend;

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_add_address);
    }

    @Override
    protected void initListener() {
        imageconacts.setOnClickListener(this);
        rlselectaddress.setOnClickListener(this);
    }

    /**
     * initView reads addressBean back with getSerializableExtra and dereferences it in type 2, so
     * edit callers must pass a non-null bean.
     */
    public static Intent startIntent(int type, AddressBean addressBean) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("addressBean", addressBean);
        intent.setClass(SelreNixInstance.C(), EditAddressActivity.class);
        return intent;
    }

    /**
     * Both branches strip every space from phone and contact name, so "138 0000 0000" is sent as
     * "13800000000"; the detailed address is sent as typed and the third argument is always an
     * empty string.
     */
    @Override
    protected void onTitleRightTvClick() {
        super.onTitleRightTvClick();
        if (type == 1) {
            isEmptys();
            // In add mode, an empty phone, contact, province or detailed address makes the tap
            // return silently without a request.
            if (StringUtils.isEmpty(phonecode.getText().toString()) || StringUtils.isEmpty(edcontacts.getText().toString())
                    || StringUtils.isEmpty(provinceName) || StringUtils.isEmpty(detailedaddress.getText().toString())) {
                return;
            }
            // The owner key comes from the Friend stored under "friendbean"; initView loads it
            // before any submit can happen.
            RetrofitHttp.getInstance()
                    .setAddress(phonecode.getText().toString().replace(" ", ""), edcontacts.getText().toString().replace(" ", ""), "", cityName,  provinceName, areaName, detailedaddress.getText().toString(), friend.getUser_uniq())
                    .compose(RetrofitHandler.handleResponseT())
                    .compose(RetrofitHandler.ioTransformer)
                    .subscribe(
                            o -> {
                                toast("添加成功");
                                // -1 is the value of Activity.RESULT_OK, so the calling screen
                                // sees success and can reload its list.
                                setResult(-1);
                                finish();
                            },
                            o -> {
                                System.out.println(o.toString());
                            });

        } else if (type == 2) {
            // Edit mode sends without the emptiness check and identifies the record by the user id
            // and id from the passed bean.
            RetrofitHttp.getInstance()
                    .updateRess(phonecode.getText().toString().replace(" ", ""), edcontacts.getText().toString().replace(" ", ""), "", cityName,provinceName, areaName, detailedaddress.getText().toString(), addressBean.getUser_id(), addressBean.getId())
                    .compose(RetrofitHandler.handleResponseT())
                    .compose(RetrofitHandler.ioTransformer)
                    .subscribe(
                            o -> {
                                toast("修改成功");
                                setResult(-1);
                                finish();
                            },
                            o -> {
                                System.out.println(o.toString());
                            });
        }
    }

    public void isEmptys() {
        if (StringUtils.isEmpty(phonecode.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(edcontacts.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(postalcode.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(provinceName)) {
            return;
        }
        if (StringUtils.isEmpty(detailedaddress.getText().toString())) {
            return;
        }
    }


    @Override
    protected void initView() {
        setPageTitleText("编辑地址");
        setPageRightText("完成");
        // The type must be read before MSG_LOAD_DATA is handled, because the parsing thread
        // chooses whether to match names based on it.
        type = getIntent().getIntExtra("type", -1);
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
        setPageRightTextColor(getResources().getColor(R.color.color_42A3F7));
        // The message is handled on the main looper only after initView returns, so in edit mode
        // the province, city and area names set below are already in place when parsing starts.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        edcontacts = findViewById(R.id.contacts);
        phonecode = findViewById(R.id.phone_code);
        address = findViewById(R.id.address);
        detailedaddress = findViewById(R.id.detailed_address);
        postalcode = findViewById(R.id.postal_code);
        imageconacts = findViewById(R.id.image_conacts);
        rlselectaddress = findViewById(R.id.rl_select_address);
        friend = (Friend) SpUtils.getObject("friendbean");
        if (type == 2) {
            edcontacts.setText(addressBean.getConsignee());
            phonecode.setText(addressBean.getTell());
            provinceName = addressBean.getProvince();
            cityName = addressBean.getCity();
            areaName = addressBean.getCounty();
            // The names are joined with no separator, the same way the picker callback formats
            // them.
            address.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getCounty());
            detailedaddress.setText(addressBean.getAddress());
            postalcode.setText(addressBean.getZip_code());
        }


    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            // Request code 0 here must match the check in onActivityResult.
            case R.id.image_conacts:
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent intent = new Intent(Intent.ACTION_PICK, uri);
                // 选择联系人，startActivityForResult()方法的第二个参数是返回时判断的标志
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_select_address:
                ShowPickerView();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK, so a cancelled pick leaves both fields unchanged.
        if (resultCode == -1 && requestCode == 0) {
            Uri contactData = data.getData();
            String[] s = getPhoneContacts(contactData);
            edcontacts.setText(s[0]);
            // s[1] stays null when the contact has no phone rows, which clears the phone field.
            phonecode.setText(s[1]);
        }
    }

    /**
     * 读取手机联系人
     */
    private String[] getPhoneContacts(Uri uri) {
        // Two queries give the result: the picked contact row supplies the display name and _ID,
        // and the Phone table filtered by that CONTACT_ID supplies the first number; index 0 is
        // the name and index 1 is the number.
        String[] contact = new String[2];
        // 得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        // 取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            // 取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            // 取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The selection is built by appending the contact id, for example "contact_id=42".
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                }
            }
            phone.close();
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    public void ShowPickerView() {// 弹出选择器
        // Until MSG_LOAD_DATA_TYPE sets dataLoaded, a tap does nothing, because the option lists
        // are still being filled.
        if (!dataLoaded) {
            return;
        }
        // The picker is built once and reused, so later opens show it as it was and skip the
        // initial-selection step.
        if (pickerViewAddress == null) {
            pickerViewAddress = new AddressOptionsPickerViewAddress.Builder(getWeakContext(), new AddressOptionsPickerViewAddress.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    provinceName = options1Items.get(options1).getName();
                    cityName = options2Items.get(options1).get(options2).getName();
                    JsonCongifBean.RegionsList region = options3Items.get(options1).get(options2).get(options3);
                    // A null entry is the placeholder initJsonData adds for cities without areas;
                    // it yields an empty area name and a null key.
                    areaName = region == null ? "" : region.getName();
                    areakey = region == null ? null : region.getZipCode();
                    address.setText(provinceName + cityName + areaName);
                }
            }).setTitleText("")
                    .setTitleBgColor(Color.WHITE)
                    .setBgColor(Color.argb(255, 236, 236, 236))
                    .setDividerColor(Color.argb(255, 153, 153, 153))
                    .setTextColorCenter(Color.argb(255, 153, 153, 153))
                    .setContentTextSize(15)
                    .isCenterLabel(false)
                    .build();
            // Edit mode starts at the indices matched during parsing; add mode starts at the first
            // province, city and area.
            if (type == 2) {
                pickerViewAddress.setSelectOptions(provinceid, cityid, areaid);
            } else {
                pickerViewAddress.setSelectOptions(0, 0, 0);
            }
            pickerViewAddress.setPicker(options1Items, options2Items, options3Items);
            pickerViewAddress.show();
        } else {
            pickerViewAddress.show();
        }
    }

    /**
     * Runs on the background thread started by the handler and fills the option lists, plus
     * provinceid, cityid and areaid when names are given. For example, if province matches the
     * entry at index 3, provinceid becomes 3; with duplicate names, the last match wins.
     */
    private void initJsonData(String province, String city, String area) {//解析数据

        String JsonData = new AddressJsonUtil().getJson(this, "congifs.json");//读取json文件数据

        ArrayList<JsonCongifBean> jsonBean = new AddressJsonUtil().parseCongifData(JsonData);//转成实体

        // options2Items and options3Items are appended to rather than replaced, so their indices
        // line up with options1Items only because this runs once on empty lists.
        options1Items = jsonBean;
        for (int j = 0; j < jsonBean.size(); j++) {//遍历省份
            if (!TextUtils.isEmpty(province)) {
                if (province.equals(jsonBean.get(j).getName())) {
                    provinceid = j;
                }
            }
            ArrayList<JsonCongifBean.CitiesBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<JsonCongifBean.RegionsList>> Province_AreaList = new ArrayList<ArrayList<JsonCongifBean.RegionsList>>();//该省的所有地区列表（第三级）
            for (int i = 0; i < jsonBean.get(j).getCity().size(); i++) {//遍历该省份的所有城市
                // City names are compared in every province, not only the matched one, so the last
                // matching city anywhere sets cityid; areaid works the same way.
                if (!TextUtils.isEmpty(city)) {
                    if (city.equals(jsonBean.get(j).getCity().get(i).getName())) {
                        cityid = i;
                    }
                }
                CityList.add(jsonBean.get(j).getCity().get(i));//添加城市
                ArrayList<JsonCongifBean.RegionsList> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //无地区数据时添加null占位，保持三级列表长度一致
                if (jsonBean.get(j).getCity().get(i).getArea() == null
                        || jsonBean.get(j).getCity().get(i).getArea().size() == 0) {
                    // The null keeps every city's area list non-empty, so the picker's third
                    // column always has an index 0 to read.
                    city_AreaList.add(null);

                } else {
                    for (int c = 0; c < jsonBean.get(j).getCity().get(i).getArea().size(); c++) {//该城市对应地区所有数据
                        if (!TextUtils.isEmpty(area)) {
                            if (area.equals(jsonBean.get(j).getCity().get(i).getArea().get(c).getName())) {
                                areaid = c;
                            }
                        }
                        city_AreaList.add(jsonBean.get(j).getCity().get(i).getArea().get(c));
                    }
                }
                Province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        // Passes control back to the main thread, which marks the data as ready only after all
        // three lists are complete.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA_TYPE);
    }

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_DATA_TYPE = 0x0002;
    private Thread thread;
    /**
     * Written only by the handler on the main thread, and read by ShowPickerView.
     */
    private boolean dataLoaded;


    /**
     * The handler only acts on MSG_LOAD_DATA and MSG_LOAD_DATA_TYPE. Every other message is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The existing thread guards against a second parse, which would append a
                    // duplicate copy of every city and area list.
                    if (EditAddressActivity.this.thread == null) {//如果已创建就不再重新创建子线程了

                        EditAddressActivity.this.thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                if (type == 2) {
                                    EditAddressActivity.this.initJsonData(provinceName, cityName, areaName);
                                } else {
                                    EditAddressActivity.this.initJsonData(null, null, null);
                                }
                            }
                        });
                        thread.start();
                    }

                    break;
                case MSG_LOAD_DATA_TYPE:
                    dataLoaded = true;
                    break;
            }
        }
    };
}
