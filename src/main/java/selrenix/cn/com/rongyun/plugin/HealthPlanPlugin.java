/*
 * Plus-area entry titled 健康计划 with a health-plan icon. On click it asks the hosting
 * ConversationActivity to open the health plan, and it ignores clicks when the host is a different
 * activity.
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

/**
 * Holds the host activity found in onClick; it is assigned only there.
 */
public class HealthPlanPlugin implements IPluginModule {
  ConversationActivity conversationActivity;

  public Drawable obtainDrawable(Context context) {
    return ContextCompat.getDrawable(context, R.drawable.chat_moreaction_healthplan);
  }

  @Override
  public void onClick(Fragment currentFragment, final RongExtension extension) {
    // A null or foreign activity fails instanceof, so openHealthPlan runs only inside
    // ConversationActivity.
    if (currentFragment.getActivity() instanceof ConversationActivity){
      conversationActivity = (ConversationActivity)currentFragment.getActivity();
      conversationActivity.openHealthPlan();
    }
  }

  @Override
  public String obtainTitle(Context context) {
    return "健康计划";
  }

  @Override
  public void onActivityResult(int i, int i1, Intent intent) {

  }
}
