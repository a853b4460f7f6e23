/*
 * String keys that components and Fragments use to put and read extras; a value arrives only if
 * sender and receiver use the same constant.
 */
package selrenix.cn.com.util.api;

/**
 * 组件传值键配置文件
 * DESCRIPTION : 定义组件或Fragment 传递值的Key
 */

public class Intent_Config {
    public static String MENU_TYPE = "menuType";
    public static String RECORDS_ID = "record_id";
    public static String DEMAND_ID = "demand_id";
    public static String OPERATION_TYPE = "operationtype";
    public static String EXTRA_DATA = "extraData";
    public static String URL_LOAD = "urlLoad";
    public static String ONLY = "only";  //共用值

}
