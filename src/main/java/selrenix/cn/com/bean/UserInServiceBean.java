package selrenix.cn.com.bean;

public class UserInServiceBean {
    private String cardType;
    private String count;
    private String name;
    private String portrait;

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
