/*
 * Fragment that only selects the diet_plan_view layout in init; its initView and initEvent hooks
 * are empty.
 */
package selrenix.cn.com.fragment;

import selrenix.cn.com.R;

public class TakeMedicinePlanFrament extends BaseFragment{
    @Override
    protected void init() {
        setLayoutId(R.layout.diet_plan_view);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initEvent() {

    }
}
