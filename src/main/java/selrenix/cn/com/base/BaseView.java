/*
 * Marker interface with no methods; it bounds the view type a presenter attaches.
 */
package selrenix.cn.com.base;

public interface BaseView {
}
