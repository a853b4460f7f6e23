/*
 * Plus-area health-file entry whose click depends on the signed-in user's type code from
 * MyApp.getMyInfo(). Type "2" calls askForFile on the host ConversationActivity, type "1" calls
 * openHealthFile, and any other type does nothing.
 */
package selrenix.cn.com.rongyun.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.acitivity.ConversationActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class HealthFilePlugin implements IPluginModule {
    ConversationActivity conversationActivity;
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.chat_moreaction_healthdocument);
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {
        // The same instanceof guard as the other plugins skips clicks from fragments in other
        // activities or with no activity.
        if (currentFragment.getActivity() instanceof ConversationActivity){
            conversationActivity= (ConversationActivity)currentFragment.getActivity();
            // "2" is checked first, then "1"; any other type code leaves the click without effect.
            if (MyApp.getMyInfo().getType().equals("2")){
                conversationActivity.askForFile();
            }else if (MyApp.getMyInfo().getType().equals("1")){
                conversationActivity.openHealthFile();
            }
        }
    }

    @Override
    public String obtainTitle(Context context) {
        return "健康档案";
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
