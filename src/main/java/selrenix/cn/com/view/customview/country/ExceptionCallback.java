/*
 * Abstract callback with separate handlers for JSON parsing failures and I/O failures.
 */
package selrenix.cn.com.view.customview.country;

import java.io.IOException;

import org.json.JSONException;

public abstract class ExceptionCallback {

    public abstract void onJSONException(JSONException e);

    public abstract void onIOException(IOException e);
}
