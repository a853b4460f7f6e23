package selrenix.cn.com.bean;

// Only named as an IHttp result type; the app reads none of its fields.
public class AirPortCityBean {
}
