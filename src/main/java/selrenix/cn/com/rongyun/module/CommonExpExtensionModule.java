/*
 * Puts one CommonExpressionEmotion tab in place of the default emoticon tabs. The tab is built
 * once, in the constructor, from the conversation's target id, and that same tab is returned in
 * every list.
 */
package selrenix.cn.com.rongyun.module;

import selrenix.cn.com.rongyun.CommonExpressionEmotion;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;

import java.util.ArrayList;
import java.util.List;

public class CommonExpExtensionModule extends DefaultExtensionModule {

    /**
     * Shared by every getEmoticonTabs call, so each returned list holds this same instance.
     */
    CommonExpressionEmotion commonExpressionEmotion;
    String targetId;

    public CommonExpExtensionModule(String targetId) {
        this.targetId = targetId;
        commonExpressionEmotion = new CommonExpressionEmotion(this.targetId);
    }
    /**
     * Builds the tab before any targetId is assigned, so the tab receives null.
     */
    public CommonExpExtensionModule() {
        commonExpressionEmotion = new CommonExpressionEmotion(targetId);
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        List<IEmoticonTab> emoticonTabList = new ArrayList<>();
        emoticonTabList.add(commonExpressionEmotion);
        return emoticonTabList;
    }
}
