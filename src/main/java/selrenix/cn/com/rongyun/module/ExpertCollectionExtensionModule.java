/*
 * Limits the plus area to one ExpertcollectionPlugin for any conversation type, and keeps the
 * emoticon tabs from the default module.
 */
package selrenix.cn.com.rongyun.module;

import selrenix.cn.com.rongyun.plugin.ExpertcollectionPlugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ExpertCollectionExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A fresh list and plugin on each call; the conversation type argument is not read.
        List<IPluginModule> pluginModuleList = new ArrayList<IPluginModule>();
        pluginModuleList.add(new ExpertcollectionPlugin());
        return pluginModuleList;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }
}
