package selrenix.cn.com.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private String address;
    private String city;
    private String consignee;
    private String county;
    private String id;
    private String province;
    private String tell;
    private String user_id;
    private String zip_code;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCounty() {
        return county;
    }

    public String getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getTell() {
        return tell;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getZip_code() {
        return zip_code;
    }
}
