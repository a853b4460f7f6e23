package selrenix.cn.com.activity.group.view;

/**
 * Group QR code screen. It shows the code, avatar, name and introduction, and lets the user choose
 * a code style.
 */
public interface IGroupQRCodeView {

    /**
     * 展示群的二维码
     *
     * @param url 群的二维码
     */
    void showQRCode(String url);

    /**
     * 展示群介绍
     *
     * @param introduce 群介绍
     */
    void showIntroduce(String introduce);

    /**
     * 显示群头像
     *
     * @param url 群头像
     */
    void showQRAvatar(String url);

    /**
     * 展示群名称
     *
     * @param name 群名称
     */
    void showQRName(String name);

    /**
     * 展示二维码界面
     */
    void showDialg(int type);

    /**
     * 展示二维码样式选择
     */
    void showChoiceDialog();


    void showButtomDialog();

    void setImgPath(String path);
}
