/*
 * Callback contract with two no-argument methods a presenter calls on its view.
 */
package selrenix.cn.com.activity.mine.listener;

public interface ChooseExpertActivityPresenterListener {
    void set_zhu_zhi_bu_wei();
    void set_shang_chang_ling_yu();
}
