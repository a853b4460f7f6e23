package selrenix.cn.com.view.customview;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

public class PopupWindowHelper {

	/**
	 * 显示PopupWindow
	 * 
	 * @param contentView
	 * @param width
	 * @param height
	 * @param parent
	 * @param gravity
	 * @param x
	 * @param y
	 */
	public static PopupWindow showAtLocation(View contentView, int width,
			int height, View parent, int gravity, int x, int y) {
		// An animation id of 0 keeps the window's default animation.
		return showAtLocation(contentView, width, height, parent, gravity, x, y, 0);
	}

	/**
	 * 显示PopupWindow
	 * 
	 * @param contentView
	 *            PopupWindow
	 * @param gravity
	 *            相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
	 * @param animationId
	 *            动画
	 */
	public static PopupWindow showAtLocation(View contentView, int width,
			int height, View parent, int gravity, int x, int y, int animationId) {
		PopupWindow popupWindow = createPopupWindow(contentView, width, height);
		// 0 means no animation was given, so the default style is left in place.
		if (animationId != 0) {
			popupWindow.setAnimationStyle(animationId);
		}
		popupWindow.showAtLocation(parent, gravity, x, y);
		return popupWindow;
	}

	/**
	 * 显示PopupWindow
	 * 
	 * @param contentView
	 * @param width
	 * @param height
	 * @param parent 点击的view
	 */
	public static PopupWindow showAsDropDown(View contentView, int width,
			int height, View parent) {
		// The popup drops straight below the anchor with no offset.
		return showAsDropDown(contentView, width, height, parent, 0, 0);
	}

	/**
	 * 显示PopupWindow
	 * 
	 * @param contentView
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 * @param parent
	 *            锚点view
	 * @param xOff
	 *            x轴偏移
	 * @param yOff
	 *            y轴偏移
	 * @return PopupWindow
	 */
	public static PopupWindow showAsDropDown(View contentView, int width,
			int height, View parent, int xOff, int yOff) {
		PopupWindow popupWindow = createPopupWindow(contentView, width, height);
		popupWindow.showAsDropDown(parent, xOff, yOff);
		return popupWindow;
	}

	/**
	 * 创建PopupWindow
	 * 
	 * @param contentView
	 * @param width
	 * @param height
	 */
	public static PopupWindow createPopupWindow(View contentView, int width,
			int height) {
		// The popup is focusable so it takes key input. Outside touches are delivered so a tap
		// outside can dismiss it.
		final PopupWindow popupWindow = new PopupWindow(contentView, width,height);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 透明背景
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_OUTSIDE is consumed and dismisses the popup. Other events return
				// false so the content view still handles them.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		return popupWindow;
	}

	/**
	 * 计算view在window的偏移
	 * 
	 * @param window
	 * @param y
	 * @return
	 */
	public static int calcYOffsetInWindow(Window window, int y) {
		// frame.top is the top of the visible display area, below the status bar. For example,
		// frame.top 72 and y 100 give 172.
		Rect frame = new Rect();
		window.getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.top + y;
	}

}
