package selrenix.cn.com.bean;

public class CardInfoBean {
    private String bankName;
    private String carNum;

    public String getBankName() {
        return bankName;
    }

    public String getCarNum() {
        return carNum;
    }
}
