/*
 * Holds the server base address and the key constants for DES3 encryption and MD5 signing.
 */
package selrenix.cn.com.util.api;

/**
 * 服务器地址
 */
public class UrlHelper {

    /**
     * DES3加密使用的KEY && 加密的md5的KEY
     */
    public static final String APP_DATA_DES3_SECRET_KEY = "";
    public static final String APP_DATA_DES3_VI = "";
    public static final String md5_key = "";

    public static String BASE_URL = "http://ip.taobao.com/service/";

}
