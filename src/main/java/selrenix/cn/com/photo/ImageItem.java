package selrenix.cn.com.photo;

import java.io.Serializable;

/**
 * One picked image: path is the original file, path_shear_uri the edited (cropped) copy, if any.
 * Lists of these travel in intent extras, so it is Serializable.
 */
public class ImageItem implements Serializable {
    public String path;
    public String path_shear_uri;
}
