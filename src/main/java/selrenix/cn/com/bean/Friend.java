package selrenix.cn.com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// User record (login, contacts, experts); stored and passed between screens, so Serializable.
public class Friend implements Serializable {
    private String _nike_name;
    private String anum;
    private String area;
    private String avatar;
    private String card_id;
    private List<String> circle;
    private String city;
    private String collect;
    private String contact;
    private String efnum;
    private int empty_type;
    private String hospital;
    private String i_user_id;
    private String id;
    private String intro;
    private String iphone;
    private String itoken;
    private ArrayList<String> js_book;
    private String login_name;
    private String main_title;
    private String major;
    private List<DepartmentBean.TreeBean> major_arr;
    private String major_body;
    private List<MedicineTypeBean> major_body_arr;
    private String major_body_desc;
    private String major_desc;
    private Map<String, String> map = new HashMap<>();
    private String medical_title;
    private String medical_type;
    private MyServiceBean myService;
    private String nickname;
    private String note;
    private String number;
    private int original_pw;
    private String picture;
    private String price;
    private String province;
    private String real_name;
    private String refuse_note;
    private String registered;
    private String review_status;
    private String sex;
    private String sortLetters;
    private String source;
    private String status;
    private String token;
    private String type;
    private String ufid;
    private String user_uniq;
    private String work_address;
    private String work_unit;
    private ArrayList<String> zg_book;
    private ArrayList<String> zy_book;

    public String get_nike_name() {
        return _nike_name;
    }

    public String getAnum() {
        return anum;
    }

    public String getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCard_id() {
        return card_id;
    }

    public List<String> getCircle() {
        return circle;
    }

    public String getCity() {
        return city;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getEfnum() {
        return efnum;
    }

    public int getEmpty_type() {
        return empty_type;
    }

    public void setEmpty_type(int empty_type) {
        this.empty_type = empty_type;
    }

    public String getHospital() {
        return hospital;
    }

    public String getI_user_id() {
        return i_user_id;
    }

    public void setI_user_id(String i_user_id) {
        this.i_user_id = i_user_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public String getIphone() {
        return iphone;
    }

    public String getItoken() {
        return itoken;
    }

    public ArrayList<String> getJs_book() {
        return js_book;
    }

    public void setJs_book(ArrayList<String> js_book) {
        this.js_book = js_book;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getMain_title() {
        return main_title;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public List<DepartmentBean.TreeBean> getMajor_arr() {
        return major_arr;
    }

    public String getMajor_body() {
        return major_body;
    }

    public List<MedicineTypeBean> getMajor_body_arr() {
        return major_body_arr;
    }

    public String getMajor_body_desc() {
        return major_body_desc;
    }

    public String getMajor_desc() {
        return major_desc;
    }

    public void setMajor_desc(String major_desc) {
        this.major_desc = major_desc;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public String getMedical_title() {
        return medical_title;
    }

    public void setMedical_title(String medical_title) {
        this.medical_title = medical_title;
    }

    public String getMedical_type() {
        return medical_type;
    }

    public void setMedical_type(String medical_type) {
        this.medical_type = medical_type;
    }

    public MyServiceBean getMyService() {
        return myService;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNote() {
        return note;
    }

    public String getNumber() {
        return number;
    }

    public int getOriginal_pw() {
        return original_pw;
    }

    public void setOriginal_pw(int original_pw) {
        this.original_pw = original_pw;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPrice() {
        return price;
    }

    public String getProvince() {
        return province;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getRefuse_note() {
        return refuse_note;
    }

    public String getRegistered() {
        return registered;
    }

    public void setRegistered(String registered) {
        this.registered = registered;
    }

    public String getReview_status() {
        return review_status;
    }

    public String getSex() {
        return sex;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUfid() {
        return ufid;
    }

    public String getUser_uniq() {
        return user_uniq;
    }

    public void setUser_uniq(String user_uniq) {
        this.user_uniq = user_uniq;
    }

    public String getWork_address() {
        return work_address;
    }

    public String getWork_unit() {
        return work_unit;
    }

    public void setWork_unit(String work_unit) {
        this.work_unit = work_unit;
    }

    public ArrayList<String> getZg_book() {
        return zg_book;
    }

    public void setZg_book(ArrayList<String> zg_book) {
        this.zg_book = zg_book;
    }

    public ArrayList<String> getZy_book() {
        return zy_book;
    }

    public void setZy_book(ArrayList<String> zy_book) {
        this.zy_book = zy_book;
    }
}
