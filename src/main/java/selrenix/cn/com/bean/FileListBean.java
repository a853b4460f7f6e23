/*
 * Describes one archive entry for a list: an id, a title, display lines, an arch_info_id, a URL
 * string and two Boolean flags. Both flags start as true on a new instance, while every other
 * field starts null. Each getter returns exactly what was last set, with no conversion.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;
import java.util.List;

public class FileListBean implements Serializable {
    private String id;
    private String title;
    /**
     * Typed as List rather than ArrayList, so any List implementation can be stored here.
     */
    private List<String> displayContent;
    /**
     * A boxed Boolean that defaults to true. setIsdropdown(null) stores null, and a caller that
     * then unboxes getIsdropdown() gets a NullPointerException.
     */
    private Boolean isdropdown=true;
    private String physiqueTestURL;
    private String arch_info_id;
    /**
     * Works the same way as isdropdown: it defaults to true and can be set to null, which makes
     * unboxing throw.
     */
    private Boolean isselect=true;

    public String getArch_info_id() {
        return arch_info_id;
    }

    public void setArch_info_id(String arch_info_id) {
        this.arch_info_id = arch_info_id;
    }

    public Boolean getIsselect() {
        return isselect;
    }

    public void setIsselect(Boolean isselect) {
        this.isselect = isselect;
    }

    public String getPhysiqueTestURL() {
        return physiqueTestURL;
    }

    public void setPhysiqueTestURL(String physiqueTestURL) {
        this.physiqueTestURL = physiqueTestURL;
    }

    public Boolean getIsdropdown() {
        return isdropdown;
    }

    public void setIsdropdown(Boolean isdropdown) {
        this.isdropdown = isdropdown;
    }

    public List<String> getDisplayContent() {
        return displayContent;
    }

    public void setDisplayContent(List<String> displayContent) {
        this.displayContent = displayContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
