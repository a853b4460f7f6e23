package selrenix.cn.com.bean;

public class CreateOrderBean {
    private String order_num;

    public String getOrder_num() {
        return order_num;
    }
}
