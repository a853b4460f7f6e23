/*
 * Loading dialog that fills the window, cannot be cancelled by the user, plays an animated GIF and
 * holds a message string. Each constructor sets the content view, anchors the window to the
 * bottom, stretches it to match the parent and then looks up the views. The one-argument
 * constructor applies the hslib_DialogStyle_1 theme. getMessage returns the stored message, and
 * setColor turns the message text red.
 */
package selrenix.cn.com.http;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.view.GifView;

public class HttpDialog extends Dialog {

	private TextView mTextView;
	private String message = "";
	public HttpDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.lb_hslib_dia_http);
		// Neither the back key nor a tap outside closes the dialog, so the code that shows it must
		// call dismiss itself.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		initialViews();
	}

	public HttpDialog(Context context) {
		this(context, R.style.hslib_DialogStyle_1);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		initialViews();
	}

	private void initialViews() {
		GifView gifView = (GifView)findViewById(R.id.gif_http);
		gifView.setMovieResource(R.drawable.lb_hslib_dialogloading);
		// setColor dereferences mTextView, so this lookup must succeed before setColor is used.
		mTextView = (TextView)findViewById(R.id.tv_http_message);
	}
	
	public void setMessage(String message){
		this.message=message;
	}

	/**
	 * Null or empty text leaves the previous message unchanged, whereas setMessage stores any
	 * value.
	 */
	public void setDialog(String text) {
		if (!TextUtils.isEmpty(text)) {
			setMessage(text);
		}
	}

	public void setColor() {
		mTextView.setTextColor(Color.RED);
	}

	public String getMessage() {
		return message;
	}
}
