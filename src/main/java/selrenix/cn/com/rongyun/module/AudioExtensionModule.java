/*
 * Replaces the plus-area plugin list with a single AudioPlugin for every conversation type, and
 * keeps the default module's emoticon tabs.
 */
package selrenix.cn.com.rongyun.module;

import io.rong.callkit.AudioPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 更改加号区域显示的功能
 */
public class AudioExtensionModule extends DefaultExtensionModule {
  /**
   * Builds a new list on each call, so the conversation type passed in has no effect on the
   * result.
   */
  @Override
  public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
    List<IPluginModule> pluginModuleList = new ArrayList<IPluginModule>();
    pluginModuleList.add(new AudioPlugin());
    return pluginModuleList;
  }

  @Override
  public List<IEmoticonTab> getEmoticonTabs() {
    return super.getEmoticonTabs();
  }
}
