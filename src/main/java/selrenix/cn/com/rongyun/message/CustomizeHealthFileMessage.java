package selrenix.cn.com.rongyun.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A health file card: content is a UserMembersBean as JSON.
 * Travels as JSON {"content"}; rebuilt on the receiving side through the byte[] constructor.
 */
@MessageTag(value = "SX:HealthFileMsg", flag = MessageTag.ISCOUNTED)
public class CustomizeHealthFileMessage extends CustomizeMessage {

    public CustomizeHealthFileMessage(String content) {
        super(content);
    }

    public CustomizeHealthFileMessage(byte[] data) {
        super(data);
    }

    public static final Parcelable.Creator<CustomizeHealthFileMessage> CREATOR = new Parcelable.Creator<CustomizeHealthFileMessage>() {
        @Override
        public CustomizeHealthFileMessage createFromParcel(Parcel in) {
            return new CustomizeHealthFileMessage(in.readString());
        }

        @Override
        public CustomizeHealthFileMessage[] newArray(int size) {
            return new CustomizeHealthFileMessage[size];
        }
    };
}
