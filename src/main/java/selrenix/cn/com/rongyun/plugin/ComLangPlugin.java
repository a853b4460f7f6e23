/*
 * Plus-area entry titled 常用语 with a quick-reply icon. A click is forwarded, together with the
 * RongExtension that raised it, to the hosting ConversationActivity. Nothing happens when the
 * fragment sits in some other activity.
 */
package selrenix.cn.com.rongyun.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.acitivity.ConversationActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class ComLangPlugin implements IPluginModule {
    /**
     * Holds the last host activity seen in onClick, and is written only there.
     */
    ConversationActivity conversationActivity;
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.chat_moreaction_quickreply);
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {
        // instanceof is false when getActivity() returns null, as for a detached fragment, so the
        // cast below never fails.
        if (currentFragment.getActivity() instanceof ConversationActivity){
            conversationActivity = (ConversationActivity)currentFragment.getActivity();
            // Hands over the extension that raised the click.
            conversationActivity.onCommonExprClicked(extension);
        }
    }

    @Override
    public String obtainTitle(Context context) {
        return "常用语";
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
