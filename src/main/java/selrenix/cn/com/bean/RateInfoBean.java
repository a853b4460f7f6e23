package selrenix.cn.com.bean;

public class RateInfoBean {
    private String content;
    private String grade;

    public String getContent() {
        return content;
    }

    public String getGrade() {
        return grade;
    }
}
