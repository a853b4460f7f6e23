/*
 * Restricts the plus area to the call library's VideoPlugin for all conversation types, and keeps
 * the default emoticon tabs.
 */
package selrenix.cn.com.rongyun.module;

import io.rong.callkit.VideoPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 更改加号区域显示的功能
 */
public class VideoExtensionModule extends DefaultExtensionModule {
  @Override
  public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
    // Creates a new one-entry list each call, without looking at the conversation type.
    List<IPluginModule> pluginModuleList = new ArrayList<IPluginModule>();
    pluginModuleList.add(new VideoPlugin());
    return pluginModuleList;
  }

  @Override
  public List<IEmoticonTab> getEmoticonTabs() {
    return super.getEmoticonTabs();
  }
}
