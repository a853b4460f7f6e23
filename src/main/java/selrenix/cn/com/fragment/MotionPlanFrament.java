/*
 * Fragment placeholder with empty init, initView and initEvent hooks; it sets no layout id.
 */
package selrenix.cn.com.fragment;

public class MotionPlanFrament extends BaseFragment {

    @Override
    protected void initView() {
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void init() {

    }
}
