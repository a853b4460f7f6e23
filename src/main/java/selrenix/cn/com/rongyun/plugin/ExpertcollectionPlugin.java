/*
 * Plus-area entry showing a favorite icon and the title 收藏. Its click and result callbacks contain
 * no statements, so selecting it has no effect.
 */
package selrenix.cn.com.rongyun.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import selrenix.cn.com.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class ExpertcollectionPlugin implements IPluginModule {
    /**
     * Loads the drawable from app resources through the given context on each call.
     */
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.chat_moreaction_favorite);
    }
    @Override
    public String obtainTitle(Context context) {
        return "收藏";
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {

    }
}
