/*
 * Carries one archive option row: an id, an option label, the raw option value and a URL string.
 * It also has two fields that are set separately: a display list and a selection flag. No method
 * derives one field from another. In particular, displayContent is not built from
 * arch_options_value, so the two match only if callers set both.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ArchivesTypeBean implements Serializable {

    /**
     * id : 1
     * arch_options : 药物过敏
     * arch_options_value : 无;青霉素
     */

    private String id;
    private String arch_options;
    /**
     * The sample value joins its entries with a semicolon. This class keeps that text as a single
     * string and never splits it.
     */
    private String arch_options_value;

    public ArrayList<String> getDisplayContent() {
        return displayContent;
    }

    public void setDisplayContent(ArrayList<String> displayContent) {
        this.displayContent = displayContent;
    }

    /**
     * Null until setDisplayContent is called; the getter returns the stored list itself.
     */
    private ArrayList<String> displayContent;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * A primitive, so it starts false on a new instance and can never be null.
     */
    private boolean isSelect;

    public String getArch_options_value() {
        return arch_options_value;
    }

    public String getPhysique_test_url() {
        return physique_test_url;
    }

    public void setPhysique_test_url(String physique_test_url) {
        this.physique_test_url = physique_test_url;
    }

    public void setArch_options_value(String arch_options_value) {
        this.arch_options_value = arch_options_value;
    }

    private String physique_test_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArch_options() {
        return arch_options;
    }

    public void setArch_options(String arch_options) {
        this.arch_options = arch_options;
    }
}
