/*
 * Declares only private fields and no methods. sex and age are ints, so they default to 0 when
 * nothing assigns them.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;

public class CustomerBean implements Serializable {
    private String name;//客户姓名
    private String uid;
    private String user_uniq;

    private String itoken;//融云云端唯一id
    private String type;
    private String nickname;
    private int sex;
    private int age;
}
