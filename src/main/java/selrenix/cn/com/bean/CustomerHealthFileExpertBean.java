/*
 * Declares the same eight private fields as CustomerBean and no methods. The int fields sex and
 * age default to 0.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;

/**
 * 客户的健康档案专家数据封装类
 */

public class CustomerHealthFileExpertBean implements Serializable {
    private String name;//客户姓名
    private String uid;
    private String user_uniq;
    private String itoken;//融云云端唯一id
    private String type;
    private String nickname;
    private int sex;
    private int age;
}
