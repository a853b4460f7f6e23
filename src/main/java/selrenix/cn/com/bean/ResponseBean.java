package selrenix.cn.com.bean;

import java.util.List;

/**
 * The server's reply envelope: code ("200" = success), msg and data. status, total, message and
 * results carry the place-search reply (util/map/MyPoiSearch).
 */
public class ResponseBean<T> {
    private String code;
    private String msg;
    private T data;
    private String message;
    private int status;
    private int total;
    private List<BaidusearchKeyResultBean> results;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BaidusearchKeyResultBean> getResults() {
        return results;
    }

    public void setResults(List<BaidusearchKeyResultBean> results) {
        this.results = results;
    }
}
