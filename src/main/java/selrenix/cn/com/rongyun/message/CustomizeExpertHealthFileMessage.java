package selrenix.cn.com.rongyun.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A health file shown to an expert: content is a UserMembersBean as JSON.
 * Travels as JSON {"content"}; rebuilt on the receiving side through the byte[] constructor.
 */
@MessageTag(value = "SX:ExpHealthFileMsg", flag = MessageTag.ISCOUNTED)
public class CustomizeExpertHealthFileMessage extends CustomizeMessage {

    public CustomizeExpertHealthFileMessage(String content) {
        super(content);
    }

    public CustomizeExpertHealthFileMessage(byte[] data) {
        super(data);
    }

    public static final Parcelable.Creator<CustomizeExpertHealthFileMessage> CREATOR = new Parcelable.Creator<CustomizeExpertHealthFileMessage>() {
        @Override
        public CustomizeExpertHealthFileMessage createFromParcel(Parcel in) {
            return new CustomizeExpertHealthFileMessage(in.readString());
        }

        @Override
        public CustomizeExpertHealthFileMessage[] newArray(int size) {
            return new CustomizeExpertHealthFileMessage[size];
        }
    };
}
