/*
 * Fragment with empty hooks: it sets no layout, finds no views and registers no listeners.
 */
package selrenix.cn.com.activity.contact.fragment;

import selrenix.cn.com.fragment.BaseFragment;

public class NotImplementedPlansUserFrament extends BaseFragment{


    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }
}
