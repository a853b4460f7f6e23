package selrenix.cn.com.rongyun.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A health plan card: content is a HealthListBean as JSON.
 * Travels as JSON {"content"}; rebuilt on the receiving side through the byte[] constructor.
 */
@MessageTag(value = "SX:HealPlanMsg", flag = MessageTag.ISCOUNTED)
public class CustomizeHealPlanMessage extends CustomizeMessage {

    public CustomizeHealPlanMessage(String content) {
        super(content);
    }

    public CustomizeHealPlanMessage(byte[] data) {
        super(data);
    }

    public static final Parcelable.Creator<CustomizeHealPlanMessage> CREATOR = new Parcelable.Creator<CustomizeHealPlanMessage>() {
        @Override
        public CustomizeHealPlanMessage createFromParcel(Parcel in) {
            return new CustomizeHealPlanMessage(in.readString());
        }

        @Override
        public CustomizeHealPlanMessage[] newArray(int size) {
            return new CustomizeHealPlanMessage[size];
        }
    };
}
