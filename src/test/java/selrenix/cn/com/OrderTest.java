package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import selrenix.cn.com.activity.order.activity.OrderCommitActivity;
import selrenix.cn.com.activity.order.activity.PayResultActivity;
import selrenix.cn.com.activity.order.activity.ServiceBuyActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.OrderDetailsBean;
import selrenix.cn.com.bean.ResponseBean;
import selrenix.cn.com.rxhttp.IHttp;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/** I1: buying an expert's service (ServiceBuyActivity → OrderCommitActivity → MyPayView → PayResultActivity). */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @After
    public void noWeChat() {
        WXAPIFactory.setWXAppInstalledForTest(false);
    }

    /** An expert who opened 短询 (id 1) at fee1 and 私人医生 (id 2) at fee2. */
    static Friend expertWithServices(String phone, String fee1, String fee2) {
        AppDriver.server();
        Friend doc = Accounts.signUp(phone, "secret1", "2");
        IHttp http = RetrofitHttp.getInstance();
        ok(http.customizeServerMoney(doc.getUser_uniq(), "1", "1", fee1).toBlocking().first());
        ok(http.customizeServerMoney(doc.getUser_uniq(), "2", "1", fee2).toBlocking().first());
        return doc;
    }

    static <T> T ok(ResponseBean<T> reply) {
        assertEquals(reply.getMsg(), "200", reply.getCode());
        return reply.getData();
    }

    static List<OrderDetailsBean> orders(String uid, String type) {
        return ok(RetrofitHttp.getInstance().getOrderList(uid, type).toBlocking().first());
    }

    /** The chat bar's "去购买服务" starts the purchase page with the expert's user_uniq; the user picks a row and pays. */
    static OrderCommitActivity chooseService(Friend doc, int row) {
        Activity buy = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ServiceBuyActivity.class)
                .putExtra("user_id", doc.getUser_uniq()));
        RecyclerView list = buy.findViewById(R.id.recyclerView);
        AppDriver.waitFor("services", () -> list.getAdapter().getItemCount() == 2);
        AppDriver.settle(100);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(row);
        AppDriver.tap(h.itemView.findViewById(R.id.ll_switch_friend_validation));
        AppDriver.tap(buy, R.id.tv_go_to_pay);
        OrderCommitActivity commit = (OrderCommitActivity) AppDriver.follow();
        AppDriver.settle(300);
        return commit;
    }

    @Test
    public void aPaidServiceCancelledAtAlipayStaysUnpaidAndAFreeServiceComes() {
        Friend doc = expertWithServices("13700140001", "30", "0");
        Friend me = Accounts.signedIn("13700140002", "1");

        OrderCommitActivity commit = chooseService(doc, 0);
        assertTrue(AppDriver.texts(commit.getWindow().getDecorView()).contains("短询服务"));
        assertTrue(AppDriver.texts(commit.getWindow().getDecorView()).contains("￥30"));
        AppDriver.waitFor("order", () -> orders(me.getUser_uniq(), "0").size() == 1);
        AppDriver.tap(commit, R.id.img_check_zhi_fu_bao);
        AppDriver.tap(commit, R.id.cl_go_to_pay);
        AppDriver.waitFor("pay result", () -> AppDriver.peekStarted() != null);
        Activity result = AppDriver.follow();
        assertTrue(result instanceof PayResultActivity);
        String shown = AppDriver.texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("支付失败"));
        assertTrue(shown, shown.contains("失败原因:用户中途取消"));
        List<OrderDetailsBean> unpaid = orders(me.getUser_uniq(), "0");
        assertEquals(1, unpaid.size());
        assertEquals("30", unpaid.get(0).getPay_real_money());
        assertEquals(0, orders(me.getUser_uniq(), "1").size());

        // The free service (私人医生 at 0): the pay choice is hidden, paying needs no payment service.
        WXAPIFactory.setWXAppInstalledForTest(true);
        OrderCommitActivity free = chooseService(doc, 1);
        assertEquals(View.GONE, free.findViewById(R.id.myPayView).getVisibility());
        AppDriver.waitFor("order", () -> orders(me.getUser_uniq(), "6").size() == 2);
        AppDriver.tap(free, R.id.cl_go_to_pay);
        AppDriver.waitFor("pay result", () -> AppDriver.peekStarted() != null);
        result = AppDriver.follow();
        AppDriver.settle(300);
        shown = AppDriver.texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("支付成功"));
        assertTrue(shown, shown.contains("实付:¥0"));
        List<OrderDetailsBean> serving = orders(me.getUser_uniq(), "1");
        assertEquals(1, serving.size());
        assertEquals("2", serving.get(0).getServer_type());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }
}
