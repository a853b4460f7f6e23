package selrenix.cn.com.rongyun.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A health plan card: content is a HealthListBean as JSON.
 * Travels as JSON {"content"}; rebuilt on the receiving side through the byte[] constructor.
 */
@MessageTag(value = "SX:HealPlanMsg", flag = MessageTag.ISCOUNTED)
public class CustomizeHealPlanMessage extends MessageContent {
    public String content;

    private CustomizeHealPlanMessage() {
    }

    public CustomizeHealPlanMessage(String content) {
        this.content = content;
    }

    public CustomizeHealPlanMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a CustomizeHealPlanMessage: " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("content", content);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    public static final Parcelable.Creator<CustomizeHealPlanMessage> CREATOR = new Parcelable.Creator<CustomizeHealPlanMessage>() {
        @Override
        public CustomizeHealPlanMessage createFromParcel(Parcel in) {
            CustomizeHealPlanMessage m = new CustomizeHealPlanMessage();
            m.content = in.readString();
            return m;
        }

        @Override
        public CustomizeHealPlanMessage[] newArray(int size) {
            return new CustomizeHealPlanMessage[size];
        }
    };
}
