/*
 * Shows UserInServiceBean entries in a ListView wrapped in a SpringView that offers
 * pull-to-refresh and load-more. initView reads a cached Friend through SpUtils, attaches an
 * adapter over listBeans and, for an "arg" of 1 to 4, loads a first batch. getData appends four
 * sample entries, redraws the list and ends the SpringView animation. Refresh clears the list
 * before loading, while load-more appends to it.
 */
package selrenix.cn.com.fragment;

import android.widget.ListView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.R;
import selrenix.cn.com.adapter.UserInServiceAdapter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.UserInServiceBean;
import selrenix.cn.com.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class UserInServiceListFragment extends BaseFragment {
    /**
     * Reset to 1 on refresh and passed to getData on load-more.
     */
    int page =1 ;
    ListView planlist;
    SpringView springView = null;

    UserInServiceAdapter userInServiceAdapter;
    Friend friend;
    @Override
    protected void init() {
        setLayoutId(R.layout.fragment_user_plan_list);
    }

    @Override
    protected void initView() {
        friend = (Friend) SpUtils.getObject("friendbean");
        planlist = (ListView)findView(R.id.plan_list);
        springView = (SpringView)findView(R.id.spring_view);

        // The adapter holds the listBeans reference, so getData's additions show after
        // notifyDataSetChanged.
        userInServiceAdapter = new UserInServiceAdapter(getWeakActivity(), listBeans);
        planlist.setAdapter(userInServiceAdapter);

        springView.setHeader(new DefaultHeader(getWeakActivity()));
        springView.setFooter(new DefaultFooter(getWeakActivity()));
        // For an "arg" outside 1 to 4 nothing is loaded until the user refreshes or loads more.
        int position = getArguments().getInt("arg");
        switch (position) {
            case 1:
                getData(1);
                break;
            case 2:
                getData(1);
                break;
            case 3:
                getData(1);
                break;
            case 4:
                getData(1);
                break;
        }


    }

    /**
     * Although declared below initView, this field initializer runs when the fragment is
     * constructed, so listBeans is already a list when initView passes it to the adapter.
     */
    List<UserInServiceBean> listBeans = new ArrayList<>();
    // Fills the list with placeholder entries
    private void getData(int i) {
        // Each call appends four entries to the list that the adapter shows, then redraws it.
        for (int j = 0; j < 4; j++) {
            UserInServiceBean userInServiceBean = new UserInServiceBean();
            userInServiceBean.setCardType("2");
            userInServiceBean.setName("大毛");
            userInServiceBean.setCount("88");
            userInServiceBean.setPortrait("www.baidu.com");
            listBeans.add(userInServiceBean);
        }
        userInServiceAdapter.notifyDataSetChanged();
        // Ends the header or footer animation for refresh, for load-more, and also after the first
        // load.
        springView.onFinishFreshAndLoad();
    }

    @Override
    protected void initEvent() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page =1;
                // Clearing first makes a refresh show exactly four entries, whereas each load-more
                // adds four more: after two load-mores the list holds twelve.
                listBeans.clear();
                getData(1);
            }

            @Override
            public void onLoadmore() {
                getData(page);
            }
        });
    }
}
