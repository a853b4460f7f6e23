// Stand-in for the RongCloud IM SDK (not served by any registry): the base of every message body.
// A body travels as the bytes of encode(); the receiving side rebuilds it through the subclass's
// (byte[]) constructor.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    protected MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    @Override
    public int describeContents() {
        return 0;
    }
}
