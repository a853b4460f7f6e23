package selrenix.cn.com.rongyun.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A plain custom text bubble: content is shown as it is. The other messages that carry only a
 * content text (health file, expert health file, health plan, person card) extend it.
 * Travels as JSON {"content"}; rebuilt on the receiving side through the byte[] constructor.
 */
@MessageTag(value = "SX:CustomMsg", flag = MessageTag.ISCOUNTED)
public class CustomizeMessage extends MessageContent {
    public String content;

    protected CustomizeMessage() {
    }

    public CustomizeMessage(String content) {
        this.content = content;
    }

    public CustomizeMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a CustomizeMessage: " + e.getMessage());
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

    public static final Parcelable.Creator<CustomizeMessage> CREATOR = new Parcelable.Creator<CustomizeMessage>() {
        @Override
        public CustomizeMessage createFromParcel(Parcel in) {
            CustomizeMessage m = new CustomizeMessage();
            m.content = in.readString();
            return m;
        }

        @Override
        public CustomizeMessage[] newArray(int size) {
            return new CustomizeMessage[size];
        }
    };
}
