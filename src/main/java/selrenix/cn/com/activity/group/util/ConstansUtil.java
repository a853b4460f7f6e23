/*
 * Shared constants for the group screens: member-click mode ids, activity request codes, intent
 * extra keys, and result strings for do-not-disturb and top-chat requests.
 */
package selrenix.cn.com.activity.group.util;

public class ConstansUtil {

    /**
     * Ids 0, 1 and 2 are distinct so a member click can be told apart as browse, add or delete.
     */
    public static final int MEMBER_CLICK_SCAN = 0; //浏览成员id
    public static final int MEMBER_CLICK_ADD = 1; //添加成员id
    public static final int MEMBER_CLICK_DELETE = 2; //删除成员id


    /*
    从群组页面进入换头像页面的请求码
     */
    public static final int SKIP_GROUP_ICON_ACTIVITY_REQUEST_CODE = 0X2BC;
    /**
     * Request codes count up by one from the group icon code, so each target screen has its own
     * code to match a returned result.
     */
    public static final int SKIP_GROUP_NAME_ACTIVITY_REQUEST_CODE = 0X2BD;
    public static final int SKIP_GROUP_EDIT_NOTICE_ACTIVITY_REQUEST_CODE = 0X2BE;
    public static final int SKIP_GROUP_EDIT_INTRODUCE_ACTIVITY_REQUEST_CODE = 0X2BF;
    public static final int SKIP_GROUP_DELETE_MEMBER_ACTIVITY_REQUEST_CODE = 0X2C0;

    public static final String INTENT_GET_GROUP_ICON_URL_TEXT = "group_icon_url";

    /**
     * Key names for values put in or read from intents and bundles.
     */
    public static final String GROUP_REQUEST_ID_TEXT = "request_group_id";
    public static final String GROUP_REQUEST_RESULT_TEXT = "request_result";
    public static final String GROUP_REQUEST_RESULT_CONTENT_TEXT = "request_result_content";


    public static final String GROUP_REQUEST_NODISTRUB_RESULT_SUCCESS = "request_nodistrub_success";
    public static final String GROUP_REQUEST_NODISTRUB_RESULT_FAIL = "request_nodistrub_fail";

    public static final String GROUP_REQUEST_TOP_CHAT_RESULT_SUCCESS = "request_top_chat_success";
    public static final String GROUP_REQUEST_TOP_CHAT_RESULT_FAIL = "request_top_chat_fail";

    public static final String BASE_REQUEST_HEAD_PORTRAIT_URL = "http://f.hiphotos.baidu.com/image/pic/item/";
}
