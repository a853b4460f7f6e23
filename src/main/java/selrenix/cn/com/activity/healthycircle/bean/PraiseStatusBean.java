package selrenix.cn.com.activity.healthycircle.bean;

import java.util.ArrayList;

public class PraiseStatusBean {
    private ArrayList<HealthCircleListBean.PraiseListBean> list;

    public ArrayList<HealthCircleListBean.PraiseListBean> getList() {
        return list;
    }
}
