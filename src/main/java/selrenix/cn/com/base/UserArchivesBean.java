/*
 * Serializable holder for one user's archive: ids, measurement strings and history lists, each
 * with a public field plus a getter and setter. Several values come in pairs of a value form and a
 * name form. Blood pressure and blood sugar pairs are strings. The major medical, family and
 * allergic histories each have a String list beside a DiseaseBean list. Getters return the stored
 * list itself, so changes made through a returned list change this object.
 */
package selrenix.cn.com.base;

import selrenix.cn.com.bean.CurrentIllnessBean;
import selrenix.cn.com.bean.DiseaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing writes each non-null list with its elements, so it succeeds only if
 * CurrentIllnessBean and DiseaseBean instances are themselves serializable.
 */
public class UserArchivesBean implements Serializable{

    public List<CurrentIllnessBean> getCurrent_illness() {
        return current_illness;
    }

    public void setCurrent_illness(List<CurrentIllnessBean> current_illness) {
        this.current_illness = current_illness;
    }

    public String getPhysique_test() {
        return physique_test;
    }

    public void setPhysique_test(String physique_test) {
        this.physique_test = physique_test;
    }

    public String getPhysique_test_url() {
        return physique_test_url;
    }

    public void setPhysique_test_url(String physique_test_url) {
        this.physique_test_url = physique_test_url;
    }

    /**
     * current_illness is public, but physique_test and physique_test_url are private, so only
     * those two must be reached through their accessors.
     */
    public  List<CurrentIllnessBean> current_illness;
    private  String physique_test;
    private  String physique_test_url;

    public String getArch_id() {
        return arch_id;
    }

    public void setArch_id(String arch_id) {
        this.arch_id = arch_id;
    }

    /**
     * arch_id is kept apart from the id field further down; this class does not link the two.
     */
    private String arch_id;
    /**
     * String-list forms of the three histories; their DiseaseBean partners are the *_name lists
     * further down.
     */
    public List<String> major_medical_history_value;
    public List<String > family_history_value ;
    public List<String > allergic_history_value ;





    public List<String> getMajor_medical_history_value() {
        return major_medical_history_value;
    }

    public void setMajor_medical_history_value(List<String> major_medical_history_value) {
        this.major_medical_history_value = major_medical_history_value;
    }

    public List<String> getFamily_history_value() {
        return family_history_value;
    }

    public void setFamily_history_value(List<String> family_history_value) {
        this.family_history_value = family_history_value;
    }

    public List<String> getAllergic_history_value() {
        return allergic_history_value;
    }

    public void setAllergic_history_value(List<String> allergic_history_value) {
        this.allergic_history_value = allergic_history_value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String id;

    public String getUser_uniq() {
        return user_uniq;
    }

    public void setUser_uniq(String user_uniq) {
        this.user_uniq = user_uniq;
    }

    public String user_uniq;

    public String getBlood_pressure() {
        return blood_pressure;
    }

    public void setBlood_pressure(String blood_pressure) {
        this.blood_pressure = blood_pressure;
    }

    public String getBlood_sugar() {
        return blood_sugar;
    }

    public void setBlood_sugar(String blood_sugar) {
        this.blood_sugar = blood_sugar;
    }

    public String getTrace_element() {
        return trace_element;
    }

    public void setTrace_element(String trace_element) {
        this.trace_element = trace_element;
    }

    public String getMedical_examination_report() {
        return medical_examination_report;
    }

    public void setMedical_examination_report(String medical_examination_report) {
        this.medical_examination_report = medical_examination_report;
    }

    /**
     * Every field starts as null, and an unset list stays null rather than empty, so callers must
     * check for null before iterating.
     */
    public String blood_pressure;
    public String blood_sugar;
    public String trace_element;
    public String medical_examination_report;
    /**
     * Name forms of blood_pressure and blood_sugar; setting one form never updates its partner.
     */
    public String blood_pressure_name;
    public String blood_sugar_name;
    /**
     * These DiseaseBean lists pair with the *_value String lists; nothing here keeps the two lists
     * of a pair the same size or order.
     */
    public List<DiseaseBean> major_medical_history_name;

    public String getBlood_pressure_name() {
        return blood_pressure_name;
    }

    public void setBlood_pressure_name(String blood_pressure_name) {
        this.blood_pressure_name = blood_pressure_name;
    }

    public String getBlood_sugar_name() {
        return blood_sugar_name;
    }

    public void setBlood_sugar_name(String blood_sugar_name) {
        this.blood_sugar_name = blood_sugar_name;
    }

    public List<DiseaseBean> getMajor_medical_history_name() {
        return major_medical_history_name;
    }

    public void setMajor_medical_history_name(List<DiseaseBean> major_medical_history_name) {
        this.major_medical_history_name = major_medical_history_name;
    }

    public List<DiseaseBean> getFamily_history_name() {
        return family_history_name;
    }

    public void setFamily_history_name(List<DiseaseBean> family_history_name) {
        this.family_history_name = family_history_name;
    }

    public List<DiseaseBean> getAllergic_history_name() {
        return allergic_history_name;
    }

    public void setAllergic_history_name(List<DiseaseBean> allergic_history_name) {
        this.allergic_history_name = allergic_history_name;
    }

    public List<DiseaseBean> family_history_name;
    public List<DiseaseBean> allergic_history_name;

}
