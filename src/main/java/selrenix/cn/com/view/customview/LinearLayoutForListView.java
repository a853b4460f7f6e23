/*
 * Makes a ListView measure every row and take their full height, instead of the height its parent
 * offers.
 */
package selrenix.cn.com.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class LinearLayoutForListView extends ListView {

	public LinearLayoutForListView(Context context, AttributeSet attrs,
                                   int defStyle) {
		super(context, attrs, defStyle);
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinearLayoutForListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so 536870911 is the largest size it can
		// carry. The parent's height spec is discarded.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST); // 右移两位即除以4，让列表按全部内容测量高度
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
