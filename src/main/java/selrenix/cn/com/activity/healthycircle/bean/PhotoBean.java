/*
 * Holds one photo entry: an int type, two string sub-types, a path, a boolean clock flag and a
 * name, all set together by the only constructor and exposed through getters and setters that do
 * no validation.
 */
package selrenix.cn.com.activity.healthycircle.bean;

public class PhotoBean {


    private int type;
    private String second_type;
    private String thrid_type;
    private String path;
    private boolean clock;
    private String name;

    public PhotoBean(int type, String second_type, String thrid_type, String path, boolean clock, String name) {
        this.type = type;
        this.second_type = second_type;
        this.thrid_type = thrid_type;
        this.path = path;
        this.clock = clock;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The accessors use camel case (getSecondType, getThridType) while the fields use underscores,
     * so a tool that names properties after accessors sees different names from one that reads
     * fields.
     */
    public String getSecondType() {
        return second_type;
    }

    public void setSecondType(String second_type) {
        this.second_type = second_type;
    }

    public String getThridType() {
        return thrid_type;
    }

    public void setThridType(String thrid_type) {
        this.thrid_type = thrid_type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isClock() {
        return clock;
    }

    public void setClock(boolean clock) {
        this.clock = clock;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
