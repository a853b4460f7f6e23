/*
 * Holds two independent lists of CommonDataListBean, data1 and data2, each with its own getter and
 * setter. Unlike the other beans here, it does not implement Serializable. Both lists are null
 * until set.
 */
package selrenix.cn.com.bean;

import java.util.ArrayList;

public class DataListBean {
    ArrayList<CommonDataListBean> data1;

    public ArrayList<CommonDataListBean> getData1() {
        return data1;
    }

    public void setData1(ArrayList<CommonDataListBean> data1) {
        this.data1 = data1;
    }

    public ArrayList<CommonDataListBean> getData2() {
        return data2;
    }

    public void setData2(ArrayList<CommonDataListBean> data2) {
        this.data2 = data2;
    }

    ArrayList<CommonDataListBean> data2;
}
