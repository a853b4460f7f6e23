package selrenix.cn.com.bean;

import java.util.List;

public class BrowseShareArchivesBean {
    private String age;
    private List<String> allergic_history;
    private String avatar;
    private List<String> blood_pressure;
    private List<String> blood_sugar;
    private List<String> current_illness;
    private List<String> family_history;
    private String height;
    private List<String> major_medical_history;
    private List<String> medical_examination_report;
    private String nickname;
    private List<String> physique_test;
    private String sex;
    private List<String> trace_element;
    private String weight;

    public String getAge() {
        return age;
    }

    public List<String> getAllergic_history() {
        return allergic_history;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<String> getBlood_pressure() {
        return blood_pressure;
    }

    public List<String> getBlood_sugar() {
        return blood_sugar;
    }

    public List<String> getCurrent_illness() {
        return current_illness;
    }

    public List<String> getFamily_history() {
        return family_history;
    }

    public void setFamily_history(List<String> family_history) {
        this.family_history = family_history;
    }

    public String getHeight() {
        return height;
    }

    public List<String> getMajor_medical_history() {
        return major_medical_history;
    }

    public List<String> getMedical_examination_report() {
        return medical_examination_report;
    }

    public String getNickname() {
        return nickname;
    }

    public List<String> getPhysique_test() {
        return physique_test;
    }

    public String getSex() {
        return sex;
    }

    public List<String> getTrace_element() {
        return trace_element;
    }

    public String getWeight() {
        return weight;
    }
}
