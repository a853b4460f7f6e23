/*
 * Callback through which a list holder receives one ConversationShowBean.
 */
package selrenix.cn.com.activity.contact.listener;

import selrenix.cn.com.bean.ConversationShowBean;

public interface SelectPeopleAdapterHolderListener {
    public void setDate(ConversationShowBean data);
}
