/*
 * Groups transaction data: income, spend and draw amounts as strings, a date, a next_page value
 * and the list of TransactionDetailsBean entries, each with a plain get/set pair.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;
import java.util.List;

public class TransactionTimeBean implements Serializable {
    private String income_money;

    public String getIncome_money() {
        return income_money;
    }

    public void setIncome_money(String income_money) {
        this.income_money = income_money;
    }

    public String getSpend_money() {
        return spend_money;
    }

    public void setSpend_money(String spend_money) {
        this.spend_money = spend_money;
    }

    /**
     * Declared after the income and spend accessors, and field order has no effect on them.
     */
    private String spend_money;
    private String draw_money;
    private String date;
    /**
     * next_page is stored as given, and nothing here uses it to fetch or merge further lists.
     */
    private String next_page;
    private List<TransactionDetailsBean> list;

    public String getDraw_money() {
        return draw_money;
    }

    public void setDraw_money(String draw_money) {
        this.draw_money = draw_money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<TransactionDetailsBean> getList() {
        return list;
    }

    public void setList(List<TransactionDetailsBean> list) {
        this.list = list;
    }
}
