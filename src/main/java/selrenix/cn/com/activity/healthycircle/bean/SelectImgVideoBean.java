package selrenix.cn.com.activity.healthycircle.bean;

/**
 * One entry of the album grid: the file's path (url), the path of its edited copy if any
 * (uri_cut), whether it is a video, and for a video its length shown as "mm:ss" (videosize).
 */
public class SelectImgVideoBean {
    private String url;
    private String uri_cut;
    private boolean isvideo;
    private String videosize;

    public SelectImgVideoBean() {
    }

    public SelectImgVideoBean(String url, boolean isvideo, String videosize) {
        this.url = url;
        this.isvideo = isvideo;
        this.videosize = videosize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUri_cut() {
        return uri_cut;
    }

    public boolean isvideo() {
        return isvideo;
    }

    public String getVideosize() {
        return videosize;
    }
}
