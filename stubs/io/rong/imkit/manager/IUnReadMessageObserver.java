// Stand-in for the RongCloud IM SDK (not served by any registry): told the signed-in user's unread
// count whenever it changes (see RongIM.addUnReadMessageCountChangedObserver).
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
