/*
 * Shows only HealthPlanPlugin in the plus area for every conversation type, and returns the
 * default module's emoticon tabs unchanged.
 */
package selrenix.cn.com.rongyun.module;

import selrenix.cn.com.rongyun.plugin.HealthPlanPlugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class HealthPlanExtensionModule extends DefaultExtensionModule {

  @Override
  public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
    // Builds a new one-element list per call, independent of the conversation type.
    List<IPluginModule> pluginModuleList = new ArrayList<IPluginModule>();
    pluginModuleList.add(new HealthPlanPlugin());
    return pluginModuleList;
  }

  @Override
  public List<IEmoticonTab> getEmoticonTabs() {
    return super.getEmoticonTabs();
  }
}
