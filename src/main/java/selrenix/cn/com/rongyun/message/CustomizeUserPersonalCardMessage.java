package selrenix.cn.com.rongyun.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A personal card: content is a Friend as JSON.
 * Travels as JSON {"content"}; rebuilt on the receiving side through the byte[] constructor.
 */
@MessageTag(value = "SX:PersonalCardMsg", flag = MessageTag.ISCOUNTED)
public class CustomizeUserPersonalCardMessage extends CustomizeMessage {

    public CustomizeUserPersonalCardMessage(String content) {
        super(content);
    }

    public CustomizeUserPersonalCardMessage(byte[] data) {
        super(data);
    }

    public static final Parcelable.Creator<CustomizeUserPersonalCardMessage> CREATOR = new Parcelable.Creator<CustomizeUserPersonalCardMessage>() {
        @Override
        public CustomizeUserPersonalCardMessage createFromParcel(Parcel in) {
            return new CustomizeUserPersonalCardMessage(in.readString());
        }

        @Override
        public CustomizeUserPersonalCardMessage[] newArray(int size) {
            return new CustomizeUserPersonalCardMessage[size];
        }
    };
}
