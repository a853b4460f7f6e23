/*
 * Replaces the plus-area plugins with a single HealthFilePlugin for every conversation type, and
 * keeps the default emoticon tabs.
 */
package selrenix.cn.com.rongyun.module;

import selrenix.cn.com.rongyun.plugin.HealthFilePlugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class HealthExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // The list is rebuilt on each call, and the conversation type is not consulted.
        List<IPluginModule> pluginModuleList = new ArrayList<IPluginModule>();
        pluginModuleList.add(new HealthFilePlugin());
        return pluginModuleList;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }
}
