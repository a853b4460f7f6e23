package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.order.activity.OrderCommitActivity;
import selrenix.cn.com.activity.order.activity.OrderDetailsActivity;
import selrenix.cn.com.activity.order.activity.OrderManagerActivity;
import selrenix.cn.com.activity.order.activity.PayResultActivity;
import selrenix.cn.com.activity.order.activity.ServiceBuyActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.OrderDetailsBean;
import selrenix.cn.com.bean.ResponseBean;
import selrenix.cn.com.rxhttp.IHttp;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/** I1–I3: buying an expert's service (ServiceBuyActivity → OrderCommitActivity → MyPayView → PayResultActivity). */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @After
    public void paymentsCancelledAgain() {
        WXAPIFactory.setPaidForTest(false);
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

    /** In the chat with the expert, the service bar's "去购买服务" opens the purchase page; the user picks a row and pays. */
    static OrderCommitActivity chooseService(Friend doc, int row) {
        Activity chat = chatWith(doc);
        AppDriver.waitFor("service bar", () -> chat.findViewById(R.id.tv_buy_button).isShown());
        AppDriver.tap(chat, R.id.tv_buy_button);
        Activity buy = AppDriver.follow();
        assertTrue(buy instanceof ServiceBuyActivity);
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
        AppDriver.grantPermissions();

        OrderCommitActivity commit = chooseService(doc, 0);
        assertTrue(AppDriver.texts(commit.getWindow().getDecorView()).contains("短询服务"));
        assertTrue(AppDriver.texts(commit.getWindow().getDecorView()).contains("￥30"));
        AppDriver.waitFor("doctor", () -> AppDriver.texts(commit.getWindow().getDecorView()).contains("王医生"));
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
        result.finish();

        // The same order at WeChat: WeChat answers cancelled through WXPayEntryActivity.
        AppDriver.tap(commit, R.id.img_check_wei_xing);
        AppDriver.tap(commit, R.id.cl_go_to_pay);
        AppDriver.waitFor("WeChat", () -> AppDriver.peekStarted() != null);
        Activity wx = AppDriver.follow();
        assertTrue(wx instanceof selrenix.cn.com.wxapi.WXPayEntryActivity);
        AppDriver.waitFor("pay result", () -> AppDriver.peekStarted() != null);
        result = AppDriver.follow();
        shown = AppDriver.texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("支付失败") && shown.contains("失败原因:用户取消"));
        assertTrue(commit.isFinishing());
        assertEquals(1, orders(me.getUser_uniq(), "0").size());
        assertEquals(1, orders(me.getUser_uniq(), "6").size());

        // The free service (私人医生 at 0): the pay choice is hidden, paying needs no payment service.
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
        AppDriver.tapText(result.getWindow().getDecorView(), "查看订单");
        assertTrue(AppDriver.follow() instanceof OrderManagerActivity);
    }

    @Test
    public void aServicePaidAtWeChatComesIntoService() {
        Friend doc = expertWithServices("13700140061", "30", "0");
        Friend me = Accounts.signedIn("13700140062", "1");
        AppDriver.grantPermissions();
        WXAPIFactory.setPaidForTest(true);
        OrderCommitActivity commit = chooseService(doc, 0);
        AppDriver.waitFor("order", () -> orders(me.getUser_uniq(), "0").size() == 1);
        AppDriver.tap(commit, R.id.cl_go_to_pay);
        AppDriver.waitFor("WeChat", () -> AppDriver.peekStarted() != null);
        assertTrue(AppDriver.follow() instanceof selrenix.cn.com.wxapi.WXPayEntryActivity);
        AppDriver.waitFor("pay result", () -> AppDriver.peekStarted() != null);
        Activity result = AppDriver.follow();
        assertTrue(AppDriver.texts(result.getWindow().getDecorView()).contains("支付成功"));
        AppDriver.waitFor("服务中", () -> orders(me.getUser_uniq(), "1").size() == 1);
        assertEquals("30", orders(me.getUser_uniq(), "1").get(0).getPay_real_money());
    }

    /** An unpaid order of 短询 (30) and a free 私人医生 in service, as I1 leaves them. */
    static String[] twoOrders(Friend doc, Friend me) {
        IHttp http = RetrofitHttp.getInstance();
        String unpaid = ok(http.createOrder("1", doc.getUser_uniq(), "30", me.getUser_uniq()).toBlocking().first()).getOrder_num();
        String serving = ok(http.createOrder("2", doc.getUser_uniq(), "0", me.getUser_uniq()).toBlocking().first()).getOrder_num();
        assertEquals("200", http.createdTalkRule(serving).toBlocking().first().getCode());
        return new String[]{unpaid, serving};
    }

    /** Home, tab 我的 → 我的订单. */
    static OrderManagerActivity openOrders() {
        AppDriver.launch();
        AppDriver.advance(Duration.ofSeconds(3));
        AppDriver.waitFor("Home", () -> AppDriver.peekStarted() != null);
        HomeActivity home = (HomeActivity) AppDriver.follow();
        AppDriver.tap(home, R.id.rl_home_bottom_4);
        AppDriver.settle(300);
        AppDriver.tapText(home.getWindow().getDecorView(), "我的订单");
        OrderManagerActivity orders = (OrderManagerActivity) AppDriver.follow();
        AppDriver.settle(500);
        return orders;
    }

    /** The texts of the order list on page i (0 全部, 1 待支付, 2 服务中, 3 待评价, 4 已完成). */
    static String page(OrderManagerActivity orders, int i) {
        AppDriver.tapText(orders.findViewById(R.id.tabLayout_order_title), new String[]{"全部", "待支付", "服务中", "待评价", "已完成"}[i]);
        drawFrames(orders);
        AppDriver.settle(300);
        assertEquals(i, ((android.support.v4.view.ViewPager) orders.findViewById(R.id.viewPager)).getCurrentItem());
        Fragment f = orders.getSupportFragmentManager().getFragments().get(i);
        return AppDriver.texts(f.getView());
    }

    /** The screen draws its frames for a second (the pager's smooth scroll moves on each drawn frame). */
    static void drawFrames(Activity a) {
        View root = a.getWindow().getDecorView();
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        for (int k = 0; k < 20; k++) {
            AppDriver.advance(Duration.ofMillis(50));
            root.draw(new android.graphics.Canvas(bm));
        }
    }

    /** The list row (its name line) of the order on page i whose price reads price. */
    static View row(OrderManagerActivity orders, int i, String price) {
        Fragment f = orders.getSupportFragmentManager().getFragments().get(i);
        View price_ = AppDriver.findText(f.getView(), price);
        assertNotNull(price_);
        View v = price_;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void myOrdersByState() {
        Friend doc = expertWithServices("13700140011", "30", "0");
        Friend me = Accounts.signedIn("13700140012", "1");
        twoOrders(doc, me);
        AppDriver.grantPermissions();
        OrderManagerActivity orders = openOrders();
        String all = page(orders, 0);
        assertTrue(all, all.contains("待付款") && all.contains("服务中") && all.contains("¥30") && all.contains("¥0"));
        assertTrue(all, all.contains("短询服务") && all.contains("私人医生服务") && all.contains("王医生"));
        String unpaid = page(orders, 1);
        assertTrue(unpaid, unpaid.contains("待付款") && unpaid.contains("去支付") && unpaid.contains("取消订单"));
        assertTrue(unpaid, !unpaid.contains("服务中"));
        String serving = page(orders, 2);
        assertTrue(serving, serving.contains("服务中") && serving.contains("去沟通") && !serving.contains("待付款"));
        assertTrue(!page(orders, 3).contains("¥"));
        assertTrue(!page(orders, 4).contains("¥"));
    }

    @Test
    public void anOrderOpensAndIsPaidChattedBoughtAgainOrCancelledOnce() {
        Friend doc = expertWithServices("13700140021", "30", "0");
        Friend me = Accounts.signedIn("13700140022", "1");
        String[] nums = twoOrders(doc, me);
        AppDriver.grantPermissions();
        OrderManagerActivity orders = openOrders();
        page(orders, 0);

        // The unpaid row opens its details; 去支付 pays that same order (no new one).
        AppDriver.tap(row(orders, 0, "¥30"));
        OrderDetailsActivity details = (OrderDetailsActivity) AppDriver.follow();
        AppDriver.settle(300);
        String shown = AppDriver.texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains(nums[0]) && shown.contains("¥30") && shown.contains("短询服务"));
        assertTrue(shown, shown.contains("订单取消") && shown.contains("去支付"));
        AppDriver.tap(details, R.id.cl_expert_title);
        Intent expert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(selrenix.cn.com.activity.contact.Activity.ExpertDetailActivity.class.getName(), expert.getComponent().getClassName());
        assertEquals(doc.getUser_uniq(), expert.getStringExtra("con_id"));
        AppDriver.tapText(details.getWindow().getDecorView(), "去支付");
        Activity commit = AppDriver.follow();
        assertTrue(commit instanceof OrderCommitActivity);
        assertTrue(AppDriver.texts(commit.getWindow().getDecorView()).contains("￥30"));
        assertEquals(2, orders(me.getUser_uniq(), "6").size());
        commit.finish();

        // The in-service row: 去沟通 opens the chat with the doctor.
        page(orders, 2);
        AppDriver.tapText(row(orders, 2, "¥0"), "去沟通");
        AppDriver.settle(300);
        Intent chat = AppDriver.peekStarted();
        assertNotNull(chat);
        assertEquals(doc.getI_user_id(), chat.getData().getQueryParameter("targetId"));
        AppDriver.follow().finish();

        // The unpaid row's 取消订单 closes it; the list shows it cancelled, with 再次购买.
        page(orders, 1);
        AppDriver.tapText(row(orders, 1, "¥30"), "取消订单");
        AppDriver.settle(500);
        assertEquals(0, orders(me.getUser_uniq(), "0").size());
        assertEquals(nums[0], orders(me.getUser_uniq(), "4").get(0).getOrder_num());
        String all = page(orders, 0);
        assertTrue(all, all.contains("已取消") && !all.contains("待付款"));
        AppDriver.tapText(row(orders, 0, "¥30"), "再次购买");
        Intent again = AppDriver.peekStarted();
        assertEquals(ServiceBuyActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(doc.getUser_uniq(), again.getStringExtra("user_id"));
        AppDriver.follow().finish();

        // The details page opened before still offers 订单取消: the server refuses an order already closed.
        AppDriver.tapText(details.getWindow().getDecorView(), "订单取消");
        AppDriver.settle(500);
        assertTrue(!details.isFinishing());
        assertEquals("订单已关闭", RetrofitHttp.getInstance().userCloseOrder(nums[0]).toBlocking().first().getMsg());
        assertEquals("4", orders(me.getUser_uniq(), "4").get(0).getOrder_status());
        assertEquals(1, orders(me.getUser_uniq(), "1").size());
    }

    /** A 短询 whose ten messages the expert has used up: the service is over and waits for a rating. */
    static String usedUpService(Friend doc, Friend me) {
        IHttp http = RetrofitHttp.getInstance();
        String num = ok(http.createOrder("1", doc.getUser_uniq(), "0", me.getUser_uniq()).toBlocking().first()).getOrder_num();
        assertEquals("200", http.createdTalkRule(num).toBlocking().first().getCode());
        for (int i = 0; i < 10; i++) {
            ok(http.getServerValid(num, doc.getI_user_id(), me.getI_user_id(), doc.getUser_uniq(), me.getUser_uniq(), "1").toBlocking().first());
        }
        return num;
    }

    @Test
    public void aUserRatesTheExpertOfAServiceThatEnded() {
        Friend doc = expertWithServices("13700140031", "0", "0");
        Friend me = Accounts.signedIn("13700140032", "1");
        String num = usedUpService(doc, me);
        AppDriver.grantPermissions();
        OrderManagerActivity orders = openOrders();
        String due = page(orders, 3);
        assertTrue(due, due.contains("待评价") && due.contains("短询服务"));
        AppDriver.tapText(row(orders, 3, "¥0"), "态度评价");
        Activity rate = AppDriver.follow();
        AppDriver.settle(300);
        assertTrue(AppDriver.texts(rate.getWindow().getDecorView()).contains("王医生"));
        selrenix.cn.com.view.StarBar stars = rate.findViewById(R.id.sb_rate_bar);
        AppDriver.tap(stars);
        ((android.widget.EditText) rate.findViewById(R.id.edt_rate_input)).setText("回复及时，很耐心");
        AppDriver.tapText(rate.getWindow().getDecorView(), "提交");
        AppDriver.settle(500);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isFinishing());

        List<OrderDetailsBean> done = orders(me.getUser_uniq(), "3");
        assertEquals(num, done.get(0).getOrder_num());
        assertEquals("1", done.get(0).getEvaluation_state());
        assertEquals(0, orders(me.getUser_uniq(), "2").size());
        selrenix.cn.com.bean.RateInfoBean info = ok(RetrofitHttp.getInstance()
                .getRateInfo(doc.getUser_uniq(), me.getUser_uniq(), "2", num).toBlocking().first());
        assertEquals("回复及时，很耐心", info.getContent());
        assertEquals(stars.getStarMark(), Float.parseFloat(info.getGrade()), 0.001f);
        List<io.rong.imlib.model.Message> sent = io.rong.imlib.ChatStore.get()
                .getMessages(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, doc.getI_user_id());
        assertTrue(sent.get(sent.size() - 1).getContent() instanceof selrenix.cn.com.rongyun.message.CustomizeRateMessage);
        assertTrue(((selrenix.cn.com.rongyun.message.CustomizeRateMessage) sent.get(sent.size() - 1).getContent()).getIdContent().contains(num));

        // One rating per order.
        assertEquals("您已经评价过了", RetrofitHttp.getInstance().rateExpert(me.getUser_uniq(), doc.getUser_uniq(), "5", "再评", "1", num)
                .toBlocking().first().getMsg());
    }

    /** Saves the account as the app's signed-in user, as Accounts.signedIn does after its login. */
    static void signIn(Friend who) {
        selrenix.cn.com.util.SpUtils.putObject("friendbean", who);
        selrenix.cn.com.util.SpUtils.putString("user_phone", who.getLogin_name());
        MyApp.removerUser();
    }

    /** The rating bubble's tap: RateExpActivity with the peer's user_uniq and the bubble's ids. */
    static Activity openRating(Friend peer, Friend doc, String num) {
        selrenix.cn.com.bean.ExpertInfoBean ids = new selrenix.cn.com.bean.ExpertInfoBean();
        ids.setDoctor_id(doc.getUser_uniq());
        ids.setOrder_id(num);
        Activity a = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), selrenix.cn.com.activity.chat.acitivity.RateExpActivity.class)
                .putExtra("user_id", peer.getUser_uniq()).putExtra("assess_type", "1").putExtra("expertInfoBean", ids));
        AppDriver.settle(500);
        return a;
    }

    @Test
    public void theExpertReadsTheRatingOfAnOrder() {
        Friend doc = expertWithServices("13700140041", "0", "0");
        Friend me = Accounts.signUp("13700140042", "secret1", "1");
        String unrated = usedUpService(doc, me);
        String num = usedUpService(doc, me);
        AppDriver.grantPermissions();
        signIn(me);
        Activity mine = chatWith(doc);
        AppDriver.waitFor("评价", () -> mine.findViewById(R.id.tv_ping_jia).isShown());
        AppDriver.tap(mine, R.id.tv_ping_jia);
        Activity rate = AppDriver.follow();
        AppDriver.settle(300);
        ((android.widget.EditText) rate.findViewById(R.id.edt_rate_input)).setText("讲得很清楚");
        AppDriver.tapText(rate.getWindow().getDecorView(), "提交");
        AppDriver.settle(500);
        mine.finish();

        // The rating bubble reaches the expert's chat with the user; its tap opens the rating page with its ids.
        signIn(doc);
        Activity chat = chatWith(me);
        AppDriver.tapText(chat.getWindow().getDecorView(), "查看评价消息");
        Activity rating = AppDriver.follow();
        AppDriver.settle(500);
        assertTrue(AppDriver.texts(rating.getWindow().getDecorView()).contains("讲得很清楚"));
        assertEquals(Float.parseFloat(ok(RetrofitHttp.getInstance().getRateInfo(doc.getUser_uniq(), me.getUser_uniq(), "2", num)
                .toBlocking().first()).getGrade()), ((selrenix.cn.com.view.StarBar) rating.findViewById(R.id.sb_rate_bar)).getStarMark(), 0.001f);
        assertTrue(!rating.findViewById(R.id.sb_rate_bar).isClickable());

        // An order not rated yet has no rating to show.
        openRating(me, doc, unrated);
        assertEquals("获取评价失败", ShadowToast.getTextOfLatestToast());
    }

    /** The expert's chat with the user, opened as the app's "发消息" buttons open it. */
    static Activity chatWith(Friend peer) {
        AppDriver.launch();
        AppDriver.advance(Duration.ofSeconds(3));
        AppDriver.waitFor("Home", () -> AppDriver.peekStarted() != null);
        Activity home = AppDriver.follow();
        AppDriver.settle(300);
        io.rong.imkit.RongIM.getInstance().startPrivateChat(home, peer.getI_user_id(), peer.getNickname());
        Activity chat = AppDriver.follow();
        AppDriver.settle(1000);
        return chat;
    }

    @Test
    public void theExpertAsksTheUserToRateAnEndedService() {
        Friend doc = expertWithServices("13700140051", "0", "0");
        Friend me = Accounts.signUp("13700140052", "secret1", "1");
        String num = usedUpService(doc, me);
        AppDriver.grantPermissions();
        signIn(doc);
        Activity chat = chatWith(me);
        android.widget.TextView ask = chat.findViewById(R.id.tv_ping_jia);
        AppDriver.waitFor("请求评价", () -> ask.isShown() && "请求\n评价".contentEquals(ask.getText()));
        AppDriver.tap(ask);
        AppDriver.settle(300);
        List<io.rong.imlib.model.Message> sent = io.rong.imlib.ChatStore.get()
                .getMessages(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, me.getI_user_id());
        Object last = sent.get(sent.size() - 1).getContent();
        assertTrue(last instanceof selrenix.cn.com.rongyun.message.CustomizeCommonMessage);
        assertEquals(num, ((selrenix.cn.com.rongyun.message.CustomizeCommonMessage) last).getOrder_id());
        assertTrue(AppDriver.texts(chat.getWindow().getDecorView()), AppDriver.texts(chat.getWindow().getDecorView()).contains("您的支持与反馈是我们前进的动力"));
        chat.finish();

        // The user sees the request in their chat with the expert; tapping it opens the rating of that order.
        signIn(me);
        Activity mine = chatWith(doc);
        android.widget.TextView rateButton = mine.findViewById(R.id.tv_ping_jia);
        AppDriver.waitFor("评价", () -> rateButton.isShown() && "评价".contentEquals(rateButton.getText()));
        AppDriver.tapText(mine.getWindow().getDecorView(), "请求您给本次服务评价");
        Intent rateIt = AppDriver.peekStarted();
        assertEquals(num, rateIt.getStringExtra("order_id"));
        assertEquals(doc.getUser_uniq(), rateIt.getStringExtra("user_id"));
        Activity rate = AppDriver.follow();
        AppDriver.settle(300);
        AppDriver.tapText(rate.getWindow().getDecorView(), "提交");
        AppDriver.settle(500);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", orders(me.getUser_uniq(), "3").get(0).getEvaluation_state());
        mine.finish();

        // Once the user has rated the order, there is nothing left to ask for.
        signIn(doc);
        Activity again = chatWith(me);
        AppDriver.settle(500);
        assertTrue(!again.findViewById(R.id.tv_ping_jia).isShown());
    }
}
