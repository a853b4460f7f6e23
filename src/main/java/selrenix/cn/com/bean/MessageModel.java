/*
 * Represents an event message: an int type code chosen from the constants below, plus an untyped
 * payload. The two-argument constructor sets both. The no-argument constructor leaves type at 0,
 * which matches no constant, and object at null. A receiver branches on getType() and casts
 * getObject() to whatever the sender stored, because nothing here ties a type code to a payload
 * class. The constants fall into three bands, 1–22, 100–127 and 201–210, and every value is
 * distinct.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;

public class MessageModel  implements Serializable {
    public final static int SURE_LOCATION_KEY = 1;
    public final static int SURE_LOCATION_ = 2;
    public final static int FRIEND_CONTACT_TYPE_ = 3;
    public final static int ADD_FRIENDS_REFRESH_ = 4;
    public final static int REFRESH_NEW_FRIENDS = 5;
    public final static int ORDER_CHANGE_VIEW_PAGE = 7;
    /**
     * Its value is 6 although it is declared after the constant with value 7. Only the numeric
     * values matter, not the order of declaration.
     */
    public final static int REFRESH_IMAGE_SCAN_GRIDE = 6;
    public final static int REFRESH_NEW_FRIENDS_RED_POINT = 8;
    public final static int REFRESH_RED_COUNT = 9;
    public final static int MINUS_RED_COUNT = 10;
    public final static int INIT_RED_COUNT = 11;
    public final static int PUSH_SKIP = 12;
    public final static int UPDATE_CIRCLE_HEADER = 13;
    public final static int UPDATE_CIRCLE_HEADER_BG = 14;
    public final static int ADD_FRIEND_TYPE = 15;
    public final static int CIRCLE_TITLE_TOP = 16;
    public final static int UPDATE_SHARE_PLAN_TIME = 17;
    public final static int SELECT_PIC_GROUP_ICON = 18;
    public final static int GROUP_REQUEST_RESULT = 19;
    public final static int APPLY_JOIN_GROUP = 20;
    public final static int EXIT_GROUP_SUCCESS = 21;
    public final static int GROUP_DELETE_MEMBER_SELECT = 22;
    /**
     * Begins the 201–210 band.
     */
    public final static int GROUP_USER_SELECT_DELECT = 201;
    public final static int GROUP_USER_SELECT_ADD = 202;
    public final static int GROUP_USER_TONGYI = 203;
    public final static int GROUP_USER_JUJUE = 204;
    public final static int GROUP_ADMIN_TONGYI = 205;
    public final static int GROUP_ADMIN_JUJUE = 206;
    public final static int GROUP_NEW_UPDATE = 207;
    public final static int GROUP_ADD_MENBER_SELECT = 208;
    public final static int GROUP_ADD_MENBER_DELECT = 209;




    /**
     * Has value 210 and continues the 201–209 band directly above it.
     */
    public final static int UPDATE_SHENG_NO_HE = 210;

    /**
     * Begins the 100–127 band.
     */
    public final static int REFRESH_SERVICE_BUT = 100;
    public final static int REFRESH_CONTACT_SERVICE = 101;
    public final static int DELETE_CONTACT_SERVICE = 102;
    public final static int REFRESH_HOME_FRAGMENT_DATA = 103;
    public final static int REN_ZHEN_ZHUAN_JIA = 104;
    public final static int REFRESH_ORDER_MANAGE = 105;
    public final static int SELECT_SERVICE_TYPE = 106;
    public final static int UN_READ_MESSAGE = 107;
    public final static int UPDATE_CONVERSATION_STATUE = 108;
    public final static int SELECT_HOME_POSITON = 109;
    public final static int UPDATA_EXPERT_COMMENT_ITEM = 110;
    public final static int UPDATA_EXPERT_FAV = 111;
    public final static int UPDATA_SERVER_SETTING = 112;
    public final static int UPDATA_AUTHEN_EXPERT = 113;
    public final static int DELETE_AUTHEN_EXPERT = 114;

    public static final int UPDATE_SHENG_HE = 115;
    public static final int UPDATE_SHANG_CHANG_LING_YU = 116;
    public static final int UPDATE_ZHU_ZHI_BU_WEI = 117;

    public static final int UPDATE_GROUP_MANAGER_SETTING = 118;
    public static final int DELETE_GROUP_MANAGER_SETTING = 119;
    public static final int UPDATE_GROUP_MANAGER_INFO = 120;
    public static final int UPDATE_GROUP_MANAGER_INFO_FOR_DELETE = 121;
    public static final int CHANGE_GROUP_MASTER = 122;
    public static final int TRAN_INFO_SUCCESS = 123;
    public static final int GO_TO_TRAN_INFO_SUCCESS_BY_NEAR = 124;
    public static final int GO_TO_TRAN_INFO_SUCCESS_BY_SEND_GROUP = 125;
    public static final int GO_TO_TRAN_INFO_SUCCESS_BY_SEND_FRIEND = 126;
    /**
     * The last value in the 100 band. Any new constant must avoid every value in use; for example,
     * 23, 128 and 211 are still free.
     */
    public static final int SET_NICK_NAME = 127;


    private int type;// 消息类型
    /**
     * When a MessageModel is written with Java serialization, this must refer to a Serializable
     * object (or be null), or the write throws NotSerializableException.
     */
    private Object object;

    public MessageModel() {
    }

    public MessageModel(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
