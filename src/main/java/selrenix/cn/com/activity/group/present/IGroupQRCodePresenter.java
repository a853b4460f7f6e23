package selrenix.cn.com.activity.group.present;

/**
 * 根据groupId获取群二维码图片
 */
public interface IGroupQRCodePresenter {

    /**获取二维码图片
     * @param groupId
     * @param tisItPut 是否需要提示
     */
    void getQRCodeImg(String groupId,int tisItPut);
}
