/*
 * Wraps one list of BaiduPoiSearchBean results behind a getter and setter. The list is null until
 * it is set.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;
import java.util.List;

public class BaidusearchResultBean implements Serializable {

    private List<BaiduPoiSearchBean> pois;

    public List<BaiduPoiSearchBean> getPois() {
        return pois;
    }

    public void setPois(List<BaiduPoiSearchBean> pois) {
        this.pois = pois;
    }
}
