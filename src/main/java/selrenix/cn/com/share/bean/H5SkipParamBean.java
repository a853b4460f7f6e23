package selrenix.cn.com.share.bean;

public class H5SkipParamBean {
    private String expertID;
    private String planID;
    private String planType;
    private String sourceType;
    private String userID;
    private String userType;

    public H5SkipParamBean() {
    }

    public H5SkipParamBean(String sourceType, String userID, String userType, String expertID, String planID, String planType) {
        this.sourceType = sourceType;
        this.userID = userID;
        this.userType = userType;
        this.expertID = expertID;
        this.planID = planID;
        this.planType = planType;
    }

    public String getExpertID() {
        return expertID;
    }

    public String getPlanID() {
        return planID;
    }

    public String getPlanType() {
        return planType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserType() {
        return userType;
    }
}
