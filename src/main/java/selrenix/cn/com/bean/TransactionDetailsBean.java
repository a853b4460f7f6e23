package selrenix.cn.com.bean;

import java.io.Serializable;

public class TransactionDetailsBean implements Serializable {
    private String amount;
    private String avatar;
    private String nickname;
    private String order_num;
    private String order_type;
    private String pay_time;
    private String type_name;

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getType_name() {
        return type_name;
    }
}
