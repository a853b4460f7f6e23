package selrenix.cn.com.rongyun.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A rating notice: idContent is an ExpertInfoBean as JSON (doctor_id, order_id).
 */
@MessageTag(value = "SX:RateMsg", flag = MessageTag.ISCOUNTED)
public class CustomizeRateMessage extends MessageContent {
    private String idContent;

    public CustomizeRateMessage() {
    }

    public CustomizeRateMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            idContent = json.optString("idContent", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a CustomizeRateMessage: " + e.getMessage());
        }
    }

    public String getIdContent() {
        return idContent;
    }

    public void setIdContent(String idContent) {
        this.idContent = idContent;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("idContent", idContent);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idContent);
    }

    public static final Parcelable.Creator<CustomizeRateMessage> CREATOR = new Parcelable.Creator<CustomizeRateMessage>() {
        @Override
        public CustomizeRateMessage createFromParcel(Parcel in) {
            CustomizeRateMessage m = new CustomizeRateMessage();
            m.idContent = in.readString();
            return m;
        }

        @Override
        public CustomizeRateMessage[] newArray(int size) {
            return new CustomizeRateMessage[size];
        }
    };
}
