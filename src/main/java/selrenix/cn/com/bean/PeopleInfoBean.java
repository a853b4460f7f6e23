/*
 * Holds a person's profile: identity and location strings, two license picture fields, and major
 * data as strings and as lists of DepartmentBean, DepartmentBean.TreeBean and MedicineTypeBean.
 * Each accessor pair only stores or returns its value. No list is copied, created on demand or
 * kept in step with the string fields. The class implements Serializable, so every object in these
 * lists must also be serializable when an instance is written.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PeopleInfoBean implements Serializable {
    private String user_uniq;
    private String avatar;
    private String real_name;
    private String sex;
    private String medical_age;
    /**
     * card_id is only stored and returned, with no format or length check here.
     */
    private String card_id;
    private String major;
    private String major_desc;
    private String province;
    private String city;
    private String area;
    private String work_unit;
    private String work_address;
    /**
     * The two picture fields are separate strings, and neither getter falls back to the other when
     * one is null.
     */
    private String bness_license_pic1;
    private String bness_license_pic2;
    /**
     * majors and major_value are independent lists. Setting one leaves the other unchanged, along
     * with the major and major_desc strings.
     */
    private List<DepartmentBean> majors;

    private String medical_type;//职业
    /**
     * TreeBean is a nested type of DepartmentBean, so this list holds a different element type
     * from majors even though both come from DepartmentBean.
     */
    private List<DepartmentBean.TreeBean> major_value;

    private String major_body;
    private String major_body_desc;

    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList or a
     * subclass of it; passing any other List type does not compile.
     */
    private ArrayList<MedicineTypeBean> major_body_info;//擅长病种


    /**
     * Returns the held list itself, so a caller that adds or removes entries changes this bean's
     * data directly.
     */
    public ArrayList<MedicineTypeBean> getMajor_body_info() {
        return major_body_info;
    }

    public void setMajor_body_info(ArrayList<MedicineTypeBean> major_body_info) {
        this.major_body_info = major_body_info;
    }

    public String getMajor_body() {
        return major_body;
    }

    public void setMajor_body(String major_body) {
        this.major_body = major_body;
    }

    public String getMajor_body_desc() {
        return major_body_desc;
    }

    public void setMajor_body_desc(String major_body_desc) {
        this.major_body_desc = major_body_desc;
    }

    public List<DepartmentBean> getMajors() {
        return majors;
    }

    public void setMajors(List<DepartmentBean> majors) {
        this.majors = majors;
    }

    public String getMedical_type() {
        return medical_type;
    }

    public void setMedical_type(String medical_type) {
        this.medical_type = medical_type;
    }

    public List<DepartmentBean.TreeBean> getMajor_value() {
        return major_value;
    }

    public void setMajor_value(List<DepartmentBean.TreeBean> major_value) {
        this.major_value = major_value;
    }

    public String getUser_uniq() {
        return user_uniq;
    }

    public void setUser_uniq(String user_uniq) {
        this.user_uniq = user_uniq;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMedical_age() {
        return medical_age;
    }

    public void setMedical_age(String medical_age) {
        this.medical_age = medical_age;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMajor_desc() {
        return major_desc;
    }

    public void setMajor_desc(String major_desc) {
        this.major_desc = major_desc;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getWork_unit() {
        return work_unit;
    }

    public void setWork_unit(String work_unit) {
        this.work_unit = work_unit;
    }

    public String getWork_address() {
        return work_address;
    }

    public void setWork_address(String work_address) {
        this.work_address = work_address;
    }

    public String getBness_license_pic1() {
        return bness_license_pic1;
    }

    public void setBness_license_pic1(String bness_license_pic1) {
        this.bness_license_pic1 = bness_license_pic1;
    }

    public String getBness_license_pic2() {
        return bness_license_pic2;
    }

    public void setBness_license_pic2(String bness_license_pic2) {
        this.bness_license_pic2 = bness_license_pic2;
    }
}
