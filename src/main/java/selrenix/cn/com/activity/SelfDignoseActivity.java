/*
 * Shows a list of symptom types loaded from the server and opens an expert list for the tapped
 * type. initData reads the stored friend bean and starts the request. A non-null response fills
 * friendListBeans and hands the same list to the adapter, and onItemClick reads that list by row
 * position to build the intent. The shared experts layout is reused with its search, filter and
 * fast-reply parts hidden.
 */
package selrenix.cn.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.R;
import selrenix.cn.com.adapter.SelfDiagnoseAdapter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.TypeBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelfDignoseActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView lv_ExpertList;
	private SpringView sv_SpringView;
	TextView tv_FastReply;
	SelfDiagnoseAdapter selfDiagnoseAdapter;
	Friend me;
	/**
	 * Stays null until a non-null response arrives; the adapter is given this same list, so a row
	 * position indexes it directly.
	 */
	ArrayList<TypeBean> friendListBeans;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_experts);
	}

	@Override
	protected void initData() {
		me = (Friend) SpUtils.getObject("friendbean");
		getSelfType();
	}

	@Override
	protected void initView() {
		lv_ExpertList = (ListView) findViewById(R.id.expert_list);
		sv_SpringView = (SpringView) findViewById(R.id.spring_view);
		tv_FastReply = (TextView) findViewById(R.id.fast_reply);
		tv_FastReply.setVisibility(View.GONE);
		findViewById(R.id.search_bar).setVisibility(View.GONE);// 搜索框
		findViewById(R.id.filter_bar).setVisibility(View.GONE);
		findViewById(R.id.divider0).setVisibility(View.GONE);
		selfDiagnoseAdapter = new SelfDiagnoseAdapter(this);
		lv_ExpertList.setAdapter(selfDiagnoseAdapter);
		lv_ExpertList.setOnItemClickListener(this);
		setPageTitleText("症状自珍");
	}

	@Override
	protected void initListener() {
	}

	private void getSelfType() {
		// The request's result is unwrapped to a list of TypeBean before it reaches the subscriber
		// below.
		RetrofitHttp.getInstance().getSelfType()
				.compose(RetrofitHandler.<List<TypeBean>> handleResponseT())
				.compose(RetrofitHandler.ioTransformer)
				.subscribe(
						response -> {
							System.out.println(String.valueOf(response));
							// A null response only shows a toast, and the previous list and
							// adapter contents stay as they were.
							if (response == null) {
								ToastUtil.setToast("数据异常");
							} else {
								// The cast requires the emitted list to be an ArrayList, or it
								// throws ClassCastException.
								friendListBeans = (ArrayList<TypeBean>) response;
								selfDiagnoseAdapter.setCommonExprList(friendListBeans);
							}
						}, error -> {
							// Errors are only printed, with no toast, and the list is left
							// unchanged.
							System.out.println(error.toString());
						});
	}

	@Override
	protected BasePresenter loadPresenter() {
		// No presenter is used; this screen calls RetrofitHttp directly.
		return null;
	}

	@Override
	protected void otherViewClick(View v) {
		System.out.println(v.toString());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(SelfDignoseActivity.this, ExpertsActivity.class);
		// The ListView position is used as an index here, so friendListBeans must hold the rows
		// the adapter shows. For example, tapping row 2 sends the id and name of the third type.
		intent.putExtra("con_id", friendListBeans.get(position).getId());
		intent.putExtra("con_name", friendListBeans.get(position).getName());
		// This flag tells ExpertsActivity which mode to open in, alongside the type's id and name.
		intent.putExtra("expert_type", ExpertsActivity.EXPERTS_SELF_DIAGNOSE);
		startActivity(intent);
	}

}
