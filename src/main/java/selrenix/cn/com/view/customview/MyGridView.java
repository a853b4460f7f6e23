/*
 * Makes a GridView measure every row and take their full height, instead of the height its parent
 * offers.
 */
package selrenix.cn.com.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Replaces the parent's height spec with the largest AT_MOST size a MeasureSpec can carry,
		// 536870911.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST); // 右移两位即除以4，让网格按全部内容测量高度
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
