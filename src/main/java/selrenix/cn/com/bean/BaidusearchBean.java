package selrenix.cn.com.bean;

public class BaidusearchBean {
    private BaidusearchResultBean result;

    public BaidusearchResultBean getResult() {
        return result;
    }
}
