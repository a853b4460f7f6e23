package selrenix.cn.com.bean;

import java.util.List;

public class ShareArchivesBean {
    private List<String> allergic_history;
    private String blood_pressure;
    private String blood_sugar;
    private List<String> family_history;
    private List<String> major_medical_history;
    private String medical_examination_report;
    private String physique_test;
    private String trace_element;

    public void setAllergic_history(List<String> allergic_history) {
        this.allergic_history = allergic_history;
    }

    public void setBlood_pressure(String blood_pressure) {
        this.blood_pressure = blood_pressure;
    }

    public void setBlood_sugar(String blood_sugar) {
        this.blood_sugar = blood_sugar;
    }

    public void setFamily_history(List<String> family_history) {
        this.family_history = family_history;
    }

    public void setMajor_medical_history(List<String> major_medical_history) {
        this.major_medical_history = major_medical_history;
    }

    public void setMedical_examination_report(String medical_examination_report) {
        this.medical_examination_report = medical_examination_report;
    }

    public void setPhysique_test(String physique_test) {
        this.physique_test = physique_test;
    }

    public void setTrace_element(String trace_element) {
        this.trace_element = trace_element;
    }
}
