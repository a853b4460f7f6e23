/*
 * Pairs a name with an id. getId and setId read and write the field mTargetId, so there is no
 * field called id. Both fields are package-private.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;

public class CommonExpBean implements Serializable {
    String name;
    String mTargetId;

    public String getId() {
        return mTargetId;
    }

    public void setId(String id) {
        this.mTargetId = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
