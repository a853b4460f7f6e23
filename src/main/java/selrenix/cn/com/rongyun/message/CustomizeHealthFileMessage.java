package selrenix.cn.com.rongyun.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A health file card: content is a UserMembersBean as JSON.
 * Travels as JSON {"content"}; rebuilt on the receiving side through the byte[] constructor.
 */
@MessageTag(value = "SX:HealthFileMsg", flag = MessageTag.ISCOUNTED)
public class CustomizeHealthFileMessage extends MessageContent {
    public String content;

    private CustomizeHealthFileMessage() {
    }

    public CustomizeHealthFileMessage(String content) {
        this.content = content;
    }

    public CustomizeHealthFileMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a CustomizeHealthFileMessage: " + e.getMessage());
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

    public static final Parcelable.Creator<CustomizeHealthFileMessage> CREATOR = new Parcelable.Creator<CustomizeHealthFileMessage>() {
        @Override
        public CustomizeHealthFileMessage createFromParcel(Parcel in) {
            CustomizeHealthFileMessage m = new CustomizeHealthFileMessage();
            m.content = in.readString();
            return m;
        }

        @Override
        public CustomizeHealthFileMessage[] newArray(int size) {
            return new CustomizeHealthFileMessage[size];
        }
    };
}
