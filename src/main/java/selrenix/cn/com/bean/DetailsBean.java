package selrenix.cn.com.bean;

public class DetailsBean {
    private String avatar;
    private String bank_card;
    private String bank_name;
    private String name;
    private String nickname;
    private String order_num;
    private String pay_num;
    private String pay_real_money;
    private String pay_time;
    private String pay_type;
    private String person_scale;
    private String person_tax_pay;
    private String server_money_pay;
    private String server_scale;

    public String getAvatar() {
        return avatar;
    }

    public String getBank_card() {
        return bank_card;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getPay_num() {
        return pay_num;
    }

    public String getPay_real_money() {
        return pay_real_money;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPerson_scale() {
        return person_scale;
    }

    public String getPerson_tax_pay() {
        return person_tax_pay;
    }

    public String getServer_money_pay() {
        return server_money_pay;
    }

    public String getServer_scale() {
        return server_scale;
    }
}
