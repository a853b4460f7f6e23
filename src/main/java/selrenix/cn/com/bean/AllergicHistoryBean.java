/*
 * Holds two separate lists of DiseaseBean entries, one under medicine and one under goods, which
 * are set and read as whole lists. Nothing here creates either list, so both stay null until a
 * setter is called.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;
import java.util.List;

public class AllergicHistoryBean implements Serializable {
    private List<DiseaseBean> medicine;
    private List<DiseaseBean> goods;

    public List<DiseaseBean> getMedicine() {
        return medicine;
    }

    public void setMedicine(List<DiseaseBean> medicine) {
        this.medicine = medicine;
    }

    public List<DiseaseBean> getGoods() {
        return goods;
    }

    public void setGoods(List<DiseaseBean> goods) {
        this.goods = goods;
    }

}
