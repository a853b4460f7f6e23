package selrenix.cn.com.rongyun.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A request for health files: content is the JSON list of the archive types asked for
 * (ArchivesTypeBean), targetId the user asked.
 * Travels as JSON {"content", "targetId"}; rebuilt on the receiving side through the byte[] constructor.
 */
@MessageTag(value = "SX:AskFileMsg", flag = MessageTag.ISCOUNTED)
public class CustomizeAskFileMessage extends MessageContent {
    public String content;
    public String targetId;

    private CustomizeAskFileMessage() {
    }

    public CustomizeAskFileMessage(String content, String targetId) {
        this.content = content;
        this.targetId = targetId;
    }

    public CustomizeAskFileMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content", null);
            targetId = json.optString("targetId", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a CustomizeAskFileMessage: " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("content", content);
            json.putOpt("targetId", targetId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(targetId);
    }

    public static final Parcelable.Creator<CustomizeAskFileMessage> CREATOR = new Parcelable.Creator<CustomizeAskFileMessage>() {
        @Override
        public CustomizeAskFileMessage createFromParcel(Parcel in) {
            CustomizeAskFileMessage m = new CustomizeAskFileMessage();
            m.content = in.readString();
            m.targetId = in.readString();
            return m;
        }

        @Override
        public CustomizeAskFileMessage[] newArray(int size) {
            return new CustomizeAskFileMessage[size];
        }
    };
}
