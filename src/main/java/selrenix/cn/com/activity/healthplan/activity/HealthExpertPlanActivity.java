/*
 * Shows health plans in a tab strip with one page per label: a fixed first tab plus one tab for
 * each label fetched from the server. initView creates the first tab's fragment with arg 0 and
 * styles the strip. initData loads the current user's labels, and setData appends a title and a
 * fragment for each label, then binds a new MyPagerAdapter. The title and fragments lists are
 * passed to the adapter by reference, so changing them in place changes what the adapter reports.
 * onActivityResult rebuilds the tabs after labels are edited (3837), refreshes pages after plan
 * creation (1358), and forwards plan operations (1458) to the fragment on screen.
 */
package selrenix.cn.com.activity.healthplan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.library.tabstrip.PagerSlidingTabStrip;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthplan.fament.PlanListExpertFragment;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.LabelListBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.util.api.Intent_Config;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class HealthExpertPlanActivity extends BaseActivity {
    PagerSlidingTabStrip pagerSlidingTabStrip;
    ViewPager vp;
    /**
     * Tab titles, kept index-aligned with fragments: title i is the label of page i.
     */
    List<String> title=new ArrayList<>();
    List<LabelListBean> listlabel=new ArrayList<>();
    /**
     * First-tab fragment, kept so that the 3837 rebuild can put the same instance back at index 0.
     */
    PlanListExpertFragment fragment;
    String onetitle="默认分组";
    FragmentManager fragmentManager;
    ArrayList<Fragment> fragments=new ArrayList<>();
    MyPagerAdapter myPagerAdapter;
    ImageView image;
    /**
     * Read from the launching intent. It is -1 when the extra is missing, and 1 hides the
     * create-plan button. It is passed to every page fragment.
     */
    int type=0;
    ImageView establish_plan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_plan_list);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setPageTitleText("我的健康计划");
        type = getIntent().getIntExtra("type", -1);
        mTargetId = getIntent().getStringExtra("mTargetId");
        establish_plan = (ImageView) findViewById(R.id.establish_plan);
        if(type==1){
            establish_plan.setVisibility(View.GONE);
        }
        image=(ImageView) findViewById(R.id.image);
        image.setVisibility(View.VISIBLE);
        setPageRightTextColor(getResources().getColor(R.color.color_73BE36));
        title.add(onetitle);
        // The first tab gets arg 0; label tabs get their label id as arg instead.
        fragment=new PlanListExpertFragment(type,mTargetId);
        Bundle bundle = new Bundle();
        bundle.putInt("arg", 0);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        vp = (ViewPager) findViewById(R.id.vp);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pst);
        pagerSlidingTabStrip.setIndicatorColorResource(R.color.color_73BE36);
        pagerSlidingTabStrip.setIndicatorHeight(5);
        pagerSlidingTabStrip.setUnderlineHeight(1);
        pagerSlidingTabStrip.setIndicatorinFollower(true);
        pagerSlidingTabStrip.setSelectedTextColor(getResources().getColor(R.color.color_73BE36));

    }
    @Override
    protected void initData() {
        // On success setData runs with the fetched labels. On failure only a toast is shown, so no
        // adapter is bound, and myPagerAdapter stays null until a 3837 or 1358 result calls
        // bindPagerAdapter.
        RetrofitHttp.getInstance().labelList(MyApp.getMyInfo().getUser_uniq()).compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribeOn(Schedulers.io())
                .subscribe(ts -> {
                    // Unchecked cast: the handled response is taken to be a List<LabelListBean>.
                    listlabel= (List<LabelListBean>) ts;
                    setData();
                },
                        throwable -> {
                    toast(throwable.getMessage());
                });
    }

    /**
     * Each call appends to the existing lists, after the first tab. Example: labels A (id "7") and
     * B (id "9") give titles [onetitle, A, B] and args [0, 7, 9]. Integer.valueOf throws
     * NumberFormatException for a non-numeric id. It relies on vp and pagerSlidingTabStrip having
     * been found in initView.
     */
    public void setData(){
        if (listlabel.size()>0){
            for (LabelListBean labelListBean:listlabel){
                title.add(labelListBean.getName());
                PlanListExpertFragment fragment=new PlanListExpertFragment(type,mTargetId);
                Bundle bundle = new Bundle();
                bundle.putInt("arg", Integer.valueOf(labelListBean.getId()));
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        fragmentManager=getSupportFragmentManager();
        // A new adapter replaces any earlier one, and the strip is then re-attached so that it
        // reads the new titles.
        myPagerAdapter = new MyPagerAdapter(getWeakContext(),fragmentManager,fragments,title);
        vp.setAdapter(myPagerAdapter);
        vp.setCurrentItem(0);
        pagerSlidingTabStrip.setViewPager(vp);
    }

    /**
     * Binds the current lists as they are, without appending labels or moving to page 0.
     */
    private void bindPagerAdapter(){
        fragmentManager=getSupportFragmentManager();
        myPagerAdapter = new MyPagerAdapter(getWeakContext(),fragmentManager,fragments,title);
        vp.setAdapter(myPagerAdapter);
        pagerSlidingTabStrip.setViewPager(vp);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch needs RESULT_OK. data is used without a null check, so a result must carry
        // an intent. If setData has not run, the label and create-plan results bind the pager here.
        if (resultCode==Activity.RESULT_OK){
            // In cases 1 to 3 the result goes to the adapter's current primary fragment, which
            // setPrimaryItem sets. In case 3 the pages at position and positions are also
            // reloaded; -1 means that extra was absent. Case 8 closes the screen, and other values
            // are ignored.
            if(requestCode==1458){
                int type = data.getIntExtra(Intent_Config.OPERATION_TYPE, -1);
                int position = data.getIntExtra("position", -1);
                int positions = data.getIntExtra("positions", -1);
                switch (type){
                    case 1:
                        myPagerAdapter.fragment.onActivityResult(requestCode,resultCode,data);
                        break;
                    case 2:
                        myPagerAdapter.fragment.onActivityResult(requestCode,resultCode,data);
                        break;
                    case 3:
                        myPagerAdapter.fragment.onActivityResult(requestCode,resultCode,data);
                        if (position>=0){
                            ((PlanListExpertFragment)myPagerAdapter.getItem(position)).getData(1);
                        }
                        if (positions>=0){
                            ((PlanListExpertFragment)myPagerAdapter.getItem(positions)).getData(1);
                        }
                        break;
                    case 8:
                        finish();
                        break;
                }
            }
            if (requestCode==3837){
                // The returned list becomes the new label set. The tabs are rebuilt from scratch
                // in the same order as setData: the kept first fragment first, then one new
                // fragment per label.
                listlabel= (List<LabelListBean>) data.getSerializableExtra("list");
                title.clear();
                fragments.clear();
                vp.removeAllViews();
                title.add(onetitle);
                fragments.add(fragment);
                if (listlabel.size()>0){
                    for (LabelListBean labelListBean:listlabel){
                        title.add(labelListBean.getName());
                        PlanListExpertFragment fragment=new PlanListExpertFragment(type,mTargetId);
                        Bundle bundle = new Bundle();
                        bundle.putInt("arg", Integer.valueOf(labelListBean.getId()));
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    }
                }
                if (myPagerAdapter==null){
                    bindPagerAdapter();
                } else {
                    // The adapter already holds these same list objects, which were refilled in
                    // place above. So the removal loop in setNewFragments walks the rebuilt list
                    // before notifyDataSetChanged recreates the pages.
                    myPagerAdapter.setNewFragments(fragments,title);
                    // The strip keeps its own tab views, so it must be told to redraw them from
                    // the adapter's new titles.
                    pagerSlidingTabStrip.notifyDataSetChanged();
                }
            }
            if (requestCode==1358){
                if (myPagerAdapter==null){
                    bindPagerAdapter();
                } else {
                    // After a plan is created, the view goes to the first tab and reloads it with
                    // getData(1).
                    vp.setCurrentItem(0);
                    ((PlanListExpertFragment) myPagerAdapter.getItem(0)).getData(1);
                }
            }
        }
    }

    @Override
    protected void initListener() {
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current labels go to the label editor; the edited list comes back through
                // requestCode 3837.
                startActivityForResult(AddExpertPlanLabelActivity.startIntents(listlabel),3837);
            }
        });
        establish_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getWeakContext(), AddplanTypeActivity.class),1358);
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * getItemPosition always returns POSITION_NONE, so every notifyDataSetChanged destroys and
     * re-instantiates all pages. This is what lets a rebuilt fragments list take effect.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {
        List<String> titles;
        Context context;
        ArrayList<Fragment> fragments;
        /**
         * Page currently set as primary. It is null until the first setPrimaryItem call, and the
         * 1458 result handling reads it.
         */
        PlanListExpertFragment fragment;

        public MyPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
            super(fm);
            this.titles = titles;
            this.context=context;
            this.fragments = fragments;
        }
        public void setNewFragments(ArrayList<Fragment> fragments, List<String> titles){
            this.titles=titles;
            if (this.fragments!=null) {
                // The old fragments are removed and the transaction is executed at once, so the
                // removal is done before the pages are instantiated again.
                FragmentTransaction ft =fm.beginTransaction();
                for (Fragment f:this.fragments){
                    ft.remove(f);
                }
                ft.commit();
                fragmentManager.executePendingTransactions();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment=(Fragment) super.instantiateItem(container, position);
            fragmentManager.beginTransaction().show(fragment).commit();//强制显示
            return fragment;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The cast assumes every page is a PlanListExpertFragment, which holds for all
            // fragments this activity adds.
            fragment=(PlanListExpertFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {

            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    String mTargetId;
    /**
     * Builds an explicit intent for this screen. The type and mTargetId extras are read back in
     * initView.
     */
    public static Intent startIntent(int type, String mTargetId){
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("mTargetId", mTargetId);
        intent.setClass(SelreNixInstance.C(), HealthExpertPlanActivity.class);
        return intent;
    }
}
