package selrenix.cn.com.activity.chat.present;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.rongyun.module.AudioExtensionModule;
import selrenix.cn.com.rongyun.module.ComLangExtensionModule;
import selrenix.cn.com.rongyun.module.ExpertCollectionExtensionModule;
import selrenix.cn.com.rongyun.module.HealthExtensionModule;
import selrenix.cn.com.rongyun.module.HealthPlanExtensionModule;
import selrenix.cn.com.rongyun.module.ImageExtensionModule;
import selrenix.cn.com.rongyun.module.VideoExtensionModule;
import selrenix.cn.com.util.UtilsLog;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongYunPresent {
    /**
     * 设置融云扩展栏
     */
    public static void setExtensionModule(Conversation.ConversationType conversationType){
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        if (moduleList != null) {
            List<IExtensionModule> newFlags= new ArrayList<>();
            newFlags.addAll(moduleList);
            for (IExtensionModule module:newFlags){
                try{
                    RongExtensionManager.getInstance().unregisterExtensionModule(module);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            RongExtensionManager.getInstance().registerExtensionModule(new ComLangExtensionModule());
            RongExtensionManager.getInstance().registerExtensionModule(new HealthExtensionModule());
            RongExtensionManager.getInstance().registerExtensionModule(new HealthPlanExtensionModule());
            RongExtensionManager.getInstance().registerExtensionModule(new ImageExtensionModule());
            if (conversationType!= Conversation.ConversationType.GROUP &&MyApp.getMyInfo()!=null&& "2".equals(MyApp.getMyInfo().getType())){/*普通用户不能使用*/
                RongExtensionManager.getInstance().registerExtensionModule(new VideoExtensionModule());
                RongExtensionManager.getInstance().registerExtensionModule(new AudioExtensionModule());
            }

            RongExtensionManager.getInstance().registerExtensionModule(new ExpertCollectionExtensionModule());
        }
    }

    public static void  getUnreadCount(Conversation.ConversationType[] con_types,RongIMClient.ResultCallback<Integer> callback){

        RongIM.getInstance().getUnreadCount(con_types, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                UtilsLog.e("未读 信息 数 "+integer);

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
