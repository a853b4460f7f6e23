/*
 * Declares an empty public class with no fields or methods.
 */
package selrenix.cn.com.bean;

public class RequstBean {
}
