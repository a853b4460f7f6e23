/*
 * Declares no members and serves as the upper bound for IBaseGroupPresenter's type parameter.
 */
package selrenix.cn.com.activity.group.listener;

public interface IBaseGroupView{

}
