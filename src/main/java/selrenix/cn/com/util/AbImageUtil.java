package selrenix.cn.com.util;

import java.util.LinkedHashMap;
import java.util.Map;

import selrenix.cn.com.photo.ImageItem;

/**
 * The picture picker's shared state, keyed by each image's original path: the images picked so far
 * (in the order they were picked) and the edited copies made of them.
 */
public class AbImageUtil {
    public static final Map<String, ImageItem> selectImageMap = new LinkedHashMap<>();
    public static final Map<String, ImageItem> cutmageMap = new LinkedHashMap<>();
}
