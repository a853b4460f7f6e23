package selrenix.cn.com.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiseaseBean implements Serializable {
    private String disease_name;
    private String end;
    private boolean isselect;
    private Map<String, String> mebermap = new HashMap<>();
    private int num;
    private List<MemberBean> num_name;
    private List<String> ships;
    private List<MemberBean> ships_name;
    private String start;

    public String getDisease_name() {
        return disease_name;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public Map<String, String> getMebermap() {
        return mebermap;
    }

    public void setMebermap(Map<String, String> mebermap) {
        this.mebermap = mebermap;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<MemberBean> getNum_name() {
        return num_name;
    }

    public void setNum_name(List<MemberBean> num_name) {
        this.num_name = num_name;
    }

    public List<String> getShips() {
        return ships;
    }

    public void setShips(List<String> ships) {
        this.ships = ships;
    }

    public List<MemberBean> getShips_name() {
        return ships_name;
    }

    public void setShips_name(List<MemberBean> ships_name) {
        this.ships_name = ships_name;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
