package selrenix.cn.com.rongyun.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A personal card: content is a Friend as JSON.
 * Travels as JSON {"content"}; rebuilt on the receiving side through the byte[] constructor.
 */
@MessageTag(value = "SX:PersonalCardMsg", flag = MessageTag.ISCOUNTED)
public class CustomizeUserPersonalCardMessage extends MessageContent {
    public String content;

    private CustomizeUserPersonalCardMessage() {
    }

    public CustomizeUserPersonalCardMessage(String content) {
        this.content = content;
    }

    public CustomizeUserPersonalCardMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a CustomizeUserPersonalCardMessage: " + e.getMessage());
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

    public static final Parcelable.Creator<CustomizeUserPersonalCardMessage> CREATOR = new Parcelable.Creator<CustomizeUserPersonalCardMessage>() {
        @Override
        public CustomizeUserPersonalCardMessage createFromParcel(Parcel in) {
            CustomizeUserPersonalCardMessage m = new CustomizeUserPersonalCardMessage();
            m.content = in.readString();
            return m;
        }

        @Override
        public CustomizeUserPersonalCardMessage[] newArray(int size) {
            return new CustomizeUserPersonalCardMessage[size];
        }
    };
}
