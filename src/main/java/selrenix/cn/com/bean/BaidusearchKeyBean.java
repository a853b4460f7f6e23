package selrenix.cn.com.bean;

import java.util.List;

public class BaidusearchKeyBean {
    private String message;
    private List<BaidusearchKeyResultBean> results;
    private String status;
    private String total;

    public void setMessage(String message) {
        this.message = message;
    }

    public List<BaidusearchKeyResultBean> getResults() {
        return results;
    }

    public void setResults(List<BaidusearchKeyResultBean> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
