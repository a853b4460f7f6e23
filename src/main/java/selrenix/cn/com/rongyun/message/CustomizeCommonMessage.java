package selrenix.cn.com.rongyun.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * An expert's request to rate the service: order_id is the service order the rating is for
 * (may be empty).
 */
@MessageTag(value = "SX:CommonMsg", flag = MessageTag.ISCOUNTED)
public class CustomizeCommonMessage extends MessageContent {
    private String order_id;

    public CustomizeCommonMessage() {
    }

    public CustomizeCommonMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            order_id = json.optString("order_id", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a CustomizeCommonMessage: " + e.getMessage());
        }
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("order_id", order_id);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_id);
    }

    public static final Parcelable.Creator<CustomizeCommonMessage> CREATOR = new Parcelable.Creator<CustomizeCommonMessage>() {
        @Override
        public CustomizeCommonMessage createFromParcel(Parcel in) {
            CustomizeCommonMessage m = new CustomizeCommonMessage();
            m.order_id = in.readString();
            return m;
        }

        @Override
        public CustomizeCommonMessage[] newArray(int size) {
            return new CustomizeCommonMessage[size];
        }
    };
}
