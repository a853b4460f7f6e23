/*
 * Shows a medical user's expert profile and lets them change its department and body-part
 * selections. initView picks which rows are visible from the user's medical type, then loads the
 * expert record into the views and into the shared selection state (treeidstring, main_pos_id,
 * map, treeid, Medicineid). Tapping a row opens a picker for a result; onActivityResult writes the
 * picks back into that same state. The back arrow and the right title text compare the current id
 * strings with the loaded record and call editExpInfo only when they differ. A pushed message of
 * type 115 reloads the record.
 */
package selrenix.cn.com.activity.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.ExpertPerfectMultiActivity;
import selrenix.cn.com.activity.ExpertPositionActivity;
import selrenix.cn.com.activity.HospitalListActivity;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.DepartmentBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MedicineTypeBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.CommonMiddleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class InputExpInfoActivity extends BaseActivity {
	RelativeLayout rl_Authen,rl_hos,rl_level, rl_main_disease, rl_main_pos, rl_doctor_main_area;
	EditText et_doctor_name;
	TextView tv_Name, tv_Sex, tv_Shanchang, tv_Hos, tv_Level, tv_mainDis,tv_Authen,tv_main_pos,tv_Keshi,tv_Major,text_main_disease;
	String levelId, hospitalId, realname, hospital, nickname, actType;
	/**
	 * Parsed from the medical type in initView; 1, 2, 3 and 4 pick the row layout, and the value
	 * is also passed to the hospital and department pickers.
	 */
	int indexType;
	ImageView red_point;
	TextView tv_Body, tv_main_dis;
	String main_dis, main_dis_id, main_pos_id;
 	/**
 	 * Stays null until getExpertInfo answers; the title handlers and the authentication row check
 	 * for null before using it.
 	 */
 	public Friend friend;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.indentity_expert_new_layout);
		setPageTitleText("专家资料完善");
		setPageRightText("保存");
		setPageRightTextColor(R.color.color_1AAD19);
		setPageRightClickable(true);
	}

	/**
	 * treeidstring holds the selected department ids joined by ", ". It starts as
	 * friend.getMajor() and is compared with that value to detect an unsaved change.
	 */
	String treeidstring, treenamestring;
	@Override
	protected void onTitleLeftImgClick() {
		// Before the record has loaded there is nothing to compare, so the screen closes at once.
		if (friend == null) {
			finish();
			return;
		}
		String checkMajor = friend.getMajor();
		String checkMajorBody = friend.getMajor_body();
		// Plain string equality, so the same ids in a different order, such as "3, 5" against "5,
		// 3", count as a change and open the prompt.
		if (checkMajor.equals(treeidstring)&& checkMajorBody.equals(main_pos_id)){
			finish();
		}else{
			// Cancel closes without sending. OK calls editExpInfo, which closes the screen only
			// when the request succeeds.
			CommonMiddleDialog dialog = new CommonMiddleDialog(getWeakContext()) {
				@Override
				public void onCheckClick() {
					dismiss();
					finish();
				}
				@Override
				public void onOkClick() {
					dismiss();
					editExpInfo();
				}
			};
			dialog.setTextTitle("是否保存");
			dialog.setTextcancel(getString(R.string.cancel));
			dialog.setTextok(getString(R.string.submit));
			// A tap outside only dismisses the dialog and leaves the user on this screen.
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}

	}

	@Override
	protected void onTitleRightTvClick() {
		super.onTitleRightTvClick();
		// The save text does nothing until the record has loaded.
		if (friend == null) {
			return;
		}
		String checkMajor = friend.getMajor();
		String checkMajorBody = friend.getMajor_body();
		if (checkMajor.equals(treeidstring)&& checkMajorBody.equals(main_pos_id)){
			finish();
		}else{
			editExpInfo();
		}
	}

	@Override
	protected void initView() {
		rl_hos = (RelativeLayout) findViewById(R.id.rl_doctor_hos);
		rl_Authen = (RelativeLayout) findViewById(R.id.authen_layout);
		rl_level = (RelativeLayout) findViewById(R.id.rl_doctor_main_level);
		rl_main_disease = (RelativeLayout) findViewById(R.id.rl_doctor_main_disease);
		rl_main_pos = (RelativeLayout) findViewById(R.id.rl_doctor_main_position);
		rl_doctor_main_area = (RelativeLayout) findViewById(R.id.rl_doctor_main_area);
		et_doctor_name = (EditText) findViewById(R.id.doctor_name);
		tv_Hos = (TextView) findViewById(R.id.text_main_hos);
		tv_Name = (TextView) findViewById(R.id.text_name);
		tv_Sex = (TextView) findViewById(R.id.sex_type);
		tv_Sex = (TextView) findViewById(R.id.sex_type);
		tv_Level = (TextView) findViewById(R.id.text_main_level);
		tv_mainDis = (TextView) findViewById(R.id.text_main_disease);
		tv_Authen = (TextView) findViewById(R.id.text_authen_status);
		tv_main_pos = (TextView) findViewById(R.id.text_main_position);
		tv_Keshi = (TextView) findViewById(R.id.text_disease);
		tv_Shanchang = (TextView) findViewById(R.id.text_main_area);
		red_point = (ImageView) findViewById(R.id.red);
		// parseInt throws if the stored medical type is not numeric. A value outside 1 to 4 leaves
		// the layout's default visibility.
		indexType = Integer.parseInt(MyApp.getMyInfo().getMedical_type());
		if (indexType == 3 || indexType == 4) {
			rl_doctor_main_area.setVisibility(View.VISIBLE);
			rl_hos.setVisibility(View.GONE);
			rl_level.setVisibility(View.GONE);
			rl_main_disease.setVisibility(View.GONE);
		} else if (indexType == 2) {
			rl_doctor_main_area.setVisibility(View.GONE);
			rl_hos.setVisibility(View.VISIBLE);
			rl_level.setVisibility(View.VISIBLE);
			rl_main_disease.setVisibility(View.VISIBLE);
			tv_mainDis.setText("主治病症");
		} else if (indexType == 1) {
			rl_doctor_main_area.setVisibility(View.GONE);
			rl_hos.setVisibility(View.VISIBLE);
			rl_level.setVisibility(View.VISIBLE);
			rl_main_disease.setVisibility(View.VISIBLE);
			// For type 1 the disease row becomes a department display. Its arrow is hidden and
			// clicks are turned off here.
			rl_main_disease.setClickable(false);
			tv_Keshi.setText("科室");
			findViewById(R.id.doctor_main_disease).setVisibility(View.INVISIBLE);

		}
		// Runs after every view has been found, because the response callback writes into them.
		indentityExpert();
	}

	/**
	 * Fetches the record for the signed-in user on the io transformer's threads, with
	 * handleResponseT unwrapping the reply. Success casts it to Friend and fills both the views
	 * and the selection state.
	 */
	public void indentityExpert() {
		RetrofitHttp.getInstance().getExpertInfo(MyApp.getMyInfo().getUser_uniq(),
				MyApp.getMyInfo().getMedical_type())
				.compose(RetrofitHandler.ioTransformer)
				.compose(RetrofitHandler.handleResponseT())
				.subscribe(bean -> {
					friend =(Friend) bean;
					// "0", "1" and "2" map to their own labels; every other status shows the
					// failed label.
					tv_Authen.setText(friend.getReview_status().equals("0") ? "未认证" :
							friend.getReview_status().equals("1") ? "待审核" :
									friend.getReview_status().equals("2") ? "通过" : "未通过");
					// Nothing here hides red_point again, so it stays visible after a reload that
					// returns a different status.
					if(friend.getReview_status().equals("3")){
						red_point.setVisibility(View.VISIBLE);
					}
					tv_Name.setText(friend.getNickname());
					tv_Sex.setText(friend.getSex().equals("2") ? "女" : "男");
					tv_Level.setText("" + friend.getMain_title());
					tv_main_pos.setText(""+friend.getMajor_body_desc());
					tv_Hos.setText("" + friend.getHospital());
					tv_Shanchang.setText(friend.getMajor_desc());
					// Type 1 shows the title in the disease row; the other types show the major
					// description there.
					if (indexType == 1) {
						tv_mainDis.setText(friend.getMain_title());
					} else {
						tv_mainDis.setText(friend.getMajor_desc());
					}
						// Seeds map and treeid so the department picker opens with the saved
						// choices. Keys are parsed to int, so a non-numeric id throws inside the
						// callback. A reload replaces map entries by key, but the lists keep
						// appending.
						if (friend.getMajor_arr()!=null&&friend.getMajor_arr().size() > 0) {
							for (int i=0;i<friend.getMajor_arr().size();i++){
								DepartmentBean.TreeBean  treeBean  = new  DepartmentBean().new TreeBean();
								treeBean.setId(friend.getMajor_arr().get(i).getId());
								treeBean.setName(friend.getMajor_arr().get(i).getName());
								map.put(Integer.parseInt(friend.getMajor_arr().get(i).getId()),treeBean);
								treeid.add(friend.getMajor_arr().get(i).getId());
							}
						}

						// Seeds Medicineid so the position picker opens with the saved body-part
						// ids.
						if (friend.getMajor_body_arr()!=null&&friend.getMajor_body_arr().size() > 0) {
							for (int i=0;i<friend.getMajor_body_arr().size();i++){
								Medicineid.add(friend.getMajor_body_arr().get(i).getId());
							}
						}
						// Sets the baselines to the record's own values, so leaving right after a
						// load finishes without prompting.
						treeidstring = friend.getMajor();
						main_pos_id = friend.getMajor_body();
					}, (Throwable throwable) -> {
						// Shows the failure message and leaves the fields as they were.
						toast(throwable.getMessage());
					System.out.println(throwable.toString());
				});
	}

	/**
	 * String copies of map's keys. They are rebuilt whenever the department picker returns.
	 */
	List<String> treeid = new ArrayList();
	/**
	 * The body-part ids passed to ExpertPositionActivity, rebuilt when that picker returns.
	 */
	ArrayList<String> Medicineid = new ArrayList();
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves all selection state unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 320:
					// The hospital pick only updates the shown text and these fields; the edit
					// request sends neither of them.
					hospitalId = data.getStringExtra("hos_id");
					hospital = data.getStringExtra("hos_name");
					tv_Hos.setText(hospital);
					break;
				case 65:
					// Replaces map with the picker's HashMap. Its iteration order sets the order
					// of both lists, which are filled in the same loop so the nth name matches the
					// nth id.
					map = ((HashMap) data.getSerializableExtra("department"));
					Iterator<java.util.Map.Entry<Integer, DepartmentBean.TreeBean>> iterator = map.entrySet().iterator();
					treeid.clear();
					List<String> mDepartment = new ArrayList<>();
					while (iterator.hasNext()) {
						java.util.Map.Entry<Integer, DepartmentBean.TreeBean> entry = iterator.next();
						mDepartment.add(entry.getValue().getName());
						treeid.add(String.valueOf(entry.getKey()));
					}
					// Strips the brackets from List.toString: ["A", "B"] gives "[A, B]" and then
					// "A, B"; an empty list gives "".
					treenamestring = mDepartment.toString().substring(1, mDepartment.toString().length() - 1);
					// Types 3 and 4 show departments in the area row; the other types use the
					// disease row.
					if (indexType == 3 || indexType == 4) {
						tv_Shanchang.setText(treenamestring);
					} else {
						tv_mainDis.setText(treenamestring);
					}
					// Built the same way as the names. Keys 12 and 7 give "12, 7", in HashMap
					// order.
					treeidstring = treeid.toString().substring(1, treeid.toString().length() - 1);
					break;
				case 325:
					maps = ((HashMap) data.getSerializableExtra("medicinetype"));
					Medicineid.clear();
					// Here the display text and main_pos_id are rebuilt on every pass, so the
					// values after the last entry remain. An empty result clears Medicineid but
					// keeps the old text and main_pos_id.
					Iterator<java.util.Map.Entry<String, MedicineTypeBean>> iteratorType = maps.entrySet().iterator();
					List<String> Medicinename = new ArrayList<>();
					while (iteratorType.hasNext()) {
						java.util.Map.Entry<String, MedicineTypeBean> entry = iteratorType.next();
						Medicinename.add(entry.getValue().getName());
						Medicineid.add(String.valueOf(entry.getKey()));
						String nameFrom = Medicinename.toString();
						String s = nameFrom.substring(1, nameFrom.length() - 1);
						tv_main_pos.setText(s);
						String idFrom = Medicineid.toString();
						String  idString = idFrom.substring(1, idFrom.length() - 1);
						main_pos_id = idString;
					}
					break;
			}
		}
	}

	/**
	 * Department picks keyed by integer id. The same map goes to ExpertPerfectMultiActivity so it
	 * can preselect them.
	 */
	private HashMap<Integer, DepartmentBean.TreeBean> map = new HashMap<>();
	/**
	 * Body-part picks keyed by string id, as returned under the "medicinetype" extra.
	 */
	private HashMap<String, MedicineTypeBean> maps = new HashMap<>();

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initData() {
	}

	@Override
	protected BasePresenter loadPresenter() {
		// No presenter; this screen makes its requests directly.
		return null;
	}

	@Override
	protected void initListener() {
		// Every row sends its clicks to otherViewClick, which branches on the view id.
		rl_doctor_main_area.setOnClickListener(this::otherViewClick);
		rl_hos.setOnClickListener(this::otherViewClick);
		rl_level.setOnClickListener(this::otherViewClick);
		rl_main_disease.setOnClickListener(this::otherViewClick);
		rl_main_pos.setOnClickListener(this::otherViewClick);
		rl_Authen.setOnClickListener(this::otherViewClick);
	}

	@Override
	protected void otherViewClick(View view) {
		switch (view.getId()) {
			case R.id.rl_doctor_hos:
				Intent hosIntent = new Intent(this, HospitalListActivity.class);
				hosIntent.putExtra("expert_type", indexType);
				// Request codes 320, 65 and 325 must match the cases in onActivityResult.
				startActivityForResult(hosIntent, 320);
				break;
			case R.id.rl_doctor_main_disease:
				startActivityForResult(ExpertPerfectMultiActivity.startIntent(1, indexType, map,null), 65);
				break;
			case R.id.rl_doctor_main_position:
				startActivityForResult(ExpertPositionActivity.startIntent(Medicineid,0),325);
				break;
			case R.id.authen_layout:
				// The authentication row does nothing until the record has loaded. Status "0"
				// opens the start of authentication; "1", "2" and "3" open the review screen; any
				// other status does nothing.
				if (friend!=null){
					if (friend.getReview_status().equals("0")) {
						startActivity(new Intent(this, AuthenExpertActivity.class));
					} else if (friend.getReview_status().equals("1")) {
						// checkList merges the non-empty entries of the three certificate lists in
						// the order zg, zy, js. The raw lists are also passed as they are.
						ArrayList<String> checkList = new ArrayList<>();

						for (int z = 0; z < friend.getZg_book().size(); z++) {
							if (!TextUtils.isEmpty(friend.getZg_book().get(z))){
								checkList.add(friend.getZg_book().get(z));
							}
						}
						for (int j = 0; j < friend.getZy_book().size(); j++) {
							if (!TextUtils.isEmpty(friend.getZy_book().get(j))){
								checkList.add(friend.getZy_book().get(j));
							}
						}
						for (int l = 0; l < friend.getJs_book().size(); l++) {
							if (!TextUtils.isEmpty(friend.getJs_book().get(l))){
								checkList.add(friend.getJs_book().get(l));
							}
						}
						Intent intent = new Intent(this, AuthenExpActivity.class);
						intent.putExtra("doctor_id", friend.getCard_id());
						// The name comes from the locally stored user info, not from the loaded
						// record.
						intent.putExtra("doctor_name", MyApp.getMyInfo().getNickname());
						intent.putExtra("doctor_unit", friend.getWork_unit());
						intent.putExtra("doctor_address", friend.getWork_address());
						intent.putExtra("doctor_city", friend.getCity());
						intent.putExtra("doctor_imagelist", checkList);
						intent.putExtra("doctor_zhiye_imagelist", friend.getZy_book());
						intent.putExtra("doctor_zige_imagelist", friend.getZg_book());
						intent.putExtra("doctor_zhuanye_imagelist", friend.getJs_book());
						intent.putExtra("doctor_review", "1");
						startActivity(intent);
					} else if (friend.getReview_status().equals("2")) {
						ArrayList<String> checkList = new ArrayList<>();
						for (int z = 0; z < friend.getZg_book().size(); z++) {
							if (!TextUtils.isEmpty(friend.getZg_book().get(z))){
								checkList.add(friend.getZg_book().get(z));
							}
						}
						for (int j = 0; j < friend.getZy_book().size(); j++) {
							if (!TextUtils.isEmpty(friend.getZy_book().get(j))){
								checkList.add(friend.getZy_book().get(j));
							}
						}
						for (int l = 0; l < friend.getJs_book().size(); l++) {
							if (!TextUtils.isEmpty(friend.getJs_book().get(l))){
								checkList.add(friend.getJs_book().get(l));
							}
						}
						Intent intent = new Intent(this, AuthenExpActivity.class);
						intent.putExtra("doctor_id", friend.getCard_id());
						intent.putExtra("doctor_name", MyApp.getMyInfo().getNickname());
						intent.putExtra("doctor_unit", friend.getWork_unit());
						intent.putExtra("doctor_address", friend.getWork_address());
						intent.putExtra("doctor_city", friend.getCity());
						intent.putExtra("doctor_imagelist", checkList);
						intent.putExtra("doctor_zhiye_imagelist", friend.getZy_book());
						intent.putExtra("doctor_zige_imagelist", friend.getZg_book());
						intent.putExtra("doctor_zhuanye_imagelist", friend.getJs_book());
						intent.putExtra("doctor_review", "2");
						startActivity(intent);
					} else if (friend.getReview_status().equals("3")) {
						ArrayList<String> checkList = new ArrayList<>();
						for (int z = 0; z < friend.getZg_book().size(); z++) {
							if (!TextUtils.isEmpty(friend.getZg_book().get(z))){
								checkList.add(friend.getZg_book().get(z));
							}
						}
						for (int j = 0; j < friend.getZy_book().size(); j++) {
							if (!TextUtils.isEmpty(friend.getZy_book().get(j))){
								checkList.add(friend.getZy_book().get(j));
							}
						}
						for (int l = 0; l < friend.getJs_book().size(); l++) {
							if (!TextUtils.isEmpty(friend.getJs_book().get(l))){
								checkList.add(friend.getJs_book().get(l));
							}
						}
						Intent intent = new Intent(this, AuthenExpActivity.class);
						intent.putExtra("doctor_id", friend.getCard_id());
						intent.putExtra("doctor_name", MyApp.getMyInfo().getNickname());
						intent.putExtra("doctor_unit", friend.getWork_unit());
						intent.putExtra("doctor_address", friend.getWork_address());
						intent.putExtra("doctor_city", friend.getCity());
						intent.putExtra("doctor_imagelist", checkList);
						intent.putExtra("doctor_zhiye_imagelist", friend.getZy_book());
						intent.putExtra("doctor_zige_imagelist", friend.getZg_book());
						intent.putExtra("doctor_zhuanye_imagelist", friend.getJs_book());
						intent.putExtra("doctor_review", friend.getReview_status());
						startActivity(intent);
					}
				}
				break;
		}
	}

	/**
	 * Posts the loaded record's sex, hospital, title and nickname with the current id strings and
	 * the literal "2". It needs friend to be non-null, closes the screen on success and shows the
	 * error text on failure.
	 */
	void save() {
		RetrofitHttp.getInstance().perinfoDocNew(
				friend.getUser_uniq(),
				"2",
				friend.getSex(),
				friend.getHospital(),
				friend.getMain_title(),
				friend.getNickname(),
				MyApp.getMyInfo().getMedical_type(),
				treeidstring,
				main_pos_id)
				.compose(RetrofitHandler.ioTransformer)
				.compose(RetrofitHandler.handleResponseT())
				.subscribe((Object obj) -> {
					System.out.println(obj);
					ToastUtil.setToast("保存成功");
					finish();
				}, (Throwable throwable) -> {
					System.out.println(throwable);
					ToastUtil.setToast(throwable.toString());
				});
	}


	/**
	 * Sends only the current department and body-part id strings, with blank strings and "0" in
	 * the other positions. The screen closes on success; a failure is only printed, so the user
	 * stays here.
	 */
	void editExpInfo(){
		RetrofitHttp.getInstance().editExpertInfo(MyApp.getMyInfo().getUser_uniq(),
				MyApp.getMyInfo().getMedical_type(),
				treeidstring,
				main_pos_id,
				"","","",
				"","","","","","",
				"0")
				.compose(RetrofitHandler.ioTransformer)
				.compose(RetrofitHandler.handleResponseT()).subscribe(obj -> {
			finish();
		}, (Throwable throwable) -> {
			System.out.println(throwable.toString());
		});
	}

	@Override
	public void PushMessage(MessageModel message) {
		super.PushMessage(message);
		// Message type 115 reloads the record, which refreshes the views and resets both
		// baselines.
		if (message.getType() == 115) {
			indentityExpert();
		}
	}
}
