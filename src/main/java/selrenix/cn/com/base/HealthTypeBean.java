package selrenix.cn.com.base;

// Only named as an IHttp result type; the app reads none of its fields.
public class HealthTypeBean {
}
