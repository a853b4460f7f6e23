package selrenix.cn.com.rongyun.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A health file shown to an expert: content is a UserMembersBean as JSON.
 * Travels as JSON {"content"}; rebuilt on the receiving side through the byte[] constructor.
 */
@MessageTag(value = "SX:ExpHealthFileMsg", flag = MessageTag.ISCOUNTED)
public class CustomizeExpertHealthFileMessage extends MessageContent {
    public String content;

    private CustomizeExpertHealthFileMessage() {
    }

    public CustomizeExpertHealthFileMessage(String content) {
        this.content = content;
    }

    public CustomizeExpertHealthFileMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a CustomizeExpertHealthFileMessage: " + e.getMessage());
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

    public static final Parcelable.Creator<CustomizeExpertHealthFileMessage> CREATOR = new Parcelable.Creator<CustomizeExpertHealthFileMessage>() {
        @Override
        public CustomizeExpertHealthFileMessage createFromParcel(Parcel in) {
            CustomizeExpertHealthFileMessage m = new CustomizeExpertHealthFileMessage();
            m.content = in.readString();
            return m;
        }

        @Override
        public CustomizeExpertHealthFileMessage[] newArray(int size) {
            return new CustomizeExpertHealthFileMessage[size];
        }
    };
}
