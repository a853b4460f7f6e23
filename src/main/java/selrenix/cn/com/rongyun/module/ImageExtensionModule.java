/*
 * Swaps the plus-area plugins for the library's ImagePlugin alone, for every conversation type,
 * and leaves emoticon tabs as the default module supplies them.
 */
package selrenix.cn.com.rongyun.module;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 更改加号区域显示的功能
 */
public class ImageExtensionModule extends DefaultExtensionModule {

  @Override
  public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
    // A new list with a new ImagePlugin on each call; the type argument is ignored.
    List<IPluginModule> pluginModuleList = new ArrayList<IPluginModule>();
    pluginModuleList.add(new ImagePlugin());
    return pluginModuleList;
  }

  @Override
  public List<IEmoticonTab> getEmoticonTabs() {
    return super.getEmoticonTabs();
  }
}
