package selrenix.cn.com.bean;

import java.util.List;

public class UserWalletBean {
    private List<UserWalletBean.BankInfo> bankInfo;
    private String lastMonthMoney;
    private String thisMonthMoney;

    public List<UserWalletBean.BankInfo> getBankInfo() {
        return bankInfo;
    }

    public String getLastMonthMoney() {
        return lastMonthMoney;
    }

    public String getThisMonthMoney() {
        return thisMonthMoney;
    }

    public static class BankInfo {
        private String bank_card;
        private String bank_name;

        public String getBank_card() {
            return bank_card;
        }

        public String getBank_name() {
            return bank_name;
        }
    }
}
