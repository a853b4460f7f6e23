/*
 * Supplies a time wheel with item text, item count and maximum length.
 */
package selrenix.cn.com.view.customview;

public interface TimeWheelAdapter {

	 String getItem(int index);

	 int getItemsCount();

	 int getMaximumLength();
}
