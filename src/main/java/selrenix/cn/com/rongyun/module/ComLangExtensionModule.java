/*
 * Gives the plus area a list holding only ComLangPlugin, whatever the conversation type, and
 * leaves emoticon tabs to the default module.
 */
package selrenix.cn.com.rongyun.module;

import selrenix.cn.com.rongyun.plugin.ComLangPlugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ComLangExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Each call makes a new list with a new ComLangPlugin instance.
        List<IPluginModule> pluginModuleList = new ArrayList<IPluginModule>();
        pluginModuleList.add(new ComLangPlugin());
        return pluginModuleList;
    }

    /**
     * Delegates so that the default emoticon tabs stay available.
     */
    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }
}
