package selrenix.cn.com.activity.healthycircle.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.bean.DeleteCommentEvent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.HealthPlanBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/**
 * A bottom sheet of choices ("text": the rows, "" a separator; "type" says what they are for):
 * 发表文字, 拍照/拍摄 and 从手机相册选择 open the writer, the camera and the album (with the
 * caller's "postion", "activity_type", "select_pic", "select_type", image count and
 * "expert_img_type" passed on); 复制 copies "copy_content"; 删除 (type 2, whose first row is the
 * sheet's title) posts DeleteCommentEvent; a type 3 row is returned as "showPeople"; type 4 lists
 * today's health plans and opens the check-in of the one tapped. Any row or 取消 closes the sheet.
 */
public class ClockDialogActivity extends BaseActivity {
    private LinearLayout items;
    private int type;
    private Subscription plans;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_dialog);
    }

    @Override
    protected void initView() {
        hideTitle();
        items = findViewById(R.id.ll_clock_dialog_items);
        findViewById(R.id.rl_clock_dialog).setOnClickListener(v -> finish());
        findViewById(R.id.tv_clock_dialog_cancel).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        if (type == 4) {
            loadTodayPlans();
            return;
        }
        List<String> texts = getIntent().getStringArrayListExtra("text");
        if (texts == null) {
            return;
        }
        for (int i = 0; i < texts.size(); i++) {
            final String text = texts.get(i);
            if (text == null || text.isEmpty()) {
                addSeparator();
            } else if (type == 2 && i == 0) {
                addTitle(text);
            } else {
                addRow(text, "删除".equals(text) ? 0xFFE64340 : 0xFF333333).setOnClickListener(v -> choose(text));
            }
        }
    }

    private void choose(String text) {
        if (type == 3) {
            setResult(RESULT_OK, new Intent().putExtra("showPeople", text));
        } else if ("发表文字".equals(text)) {
            startActivity(new Intent(this, HealthySendTextActivity.class));
        } else if ("拍照".equals(text) || "拍摄".equals(text)) {
            Intent intent = pass(new Intent(this, CameraActivity.class));
            intent.putExtra("action", text);
            startActivity(intent);
        } else if ("从手机相册选择".equals(text)) {
            Intent intent = pass(new Intent(this, PhotoSelectActivity.class));
            intent.putExtra(PhotoSelectActivity.IMAGE_NUM, getIntent().getIntExtra(PhotoSelectActivity.IMAGE_NUM, 9));
            intent.putExtra("select_type", getIntent().getStringExtra("select_type"));
            startActivity(intent);
        } else if ("复制".equals(text)) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("content", getIntent().getStringExtra("copy_content")));
            toast("已复制");
        } else if ("删除".equals(text)) {
            EventBus.getDefault().post(new DeleteCommentEvent());
        } else {
            setResult(RESULT_OK, new Intent().putExtra("text", text));
        }
        finish();
    }

    /** The caller's extras that the camera and the album read. */
    private Intent pass(Intent intent) {
        Intent from = getIntent();
        intent.putExtra("postion", from.getIntExtra("postion", -1));
        intent.putExtra("activity_type", from.getIntExtra("activity_type", -1));
        intent.putExtra("select_pic", from.getBooleanExtra("select_pic", false));
        intent.putExtra("expert_img_type", from.getStringExtra("expert_img_type"));
        return intent;
    }

    private void loadTodayPlans() {
        addTitle("今日健康计划打卡");
        Friend me = MyApp.getMyInfo();
        if (me == null) {
            addRow("请先登录", 0xFF999999);
            return;
        }
        final TextView loading = addRow("加载中…", 0xFF999999);
        plans = RetrofitHttp.getInstance().getHealthCirclePlanTodayList(me.getUser_uniq())
                .compose(RetrofitHandler.<ArrayList<HealthPlanBean>>handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(data -> {
                    items.removeView(loading);
                    @SuppressWarnings("unchecked")
                    List<HealthPlanBean> list = (List<HealthPlanBean>) data;
                    if (list == null || list.isEmpty()) {
                        addRow("今日暂无健康计划", 0xFF999999);
                        return;
                    }
                    for (final HealthPlanBean plan : list) {
                        addRow(plan.getTitle(), 0xFF333333).setOnClickListener(v -> {
                            Intent intent = new Intent(this, ClockTodayActivity.class);
                            intent.putExtra("plan_detail", plan);
                            intent.putExtra("plan_id", plan.getId());
                            startActivity(intent);
                            finish();
                        });
                    }
                }, t -> {
                    items.removeView(loading);
                    addRow("加载失败", 0xFF999999);
                    toast(((Throwable) t).getMessage() == null ? "加载失败" : ((Throwable) t).getMessage());
                });
    }

    private TextView addRow(String text, int color) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(color);
        row.setGravity(Gravity.CENTER);
        items.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50)));
        return row;
    }

    private void addTitle(String text) {
        TextView title = addRow(text, 0xFF999999);
        title.setTextSize(13);
        addSeparator();
    }

    private void addSeparator() {
        View line = new View(this);
        line.setBackgroundColor(0xFFE5E5E5);
        items.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDestroy() {
        if (plans != null) {
            plans.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View view) {
    }
}
