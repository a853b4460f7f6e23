/*
 * Popup of saved common phrases at a caller-given height, bound to one chat target. It shows the
 * locally cached list at once, seeding four placeholders when the cache is empty, then replaces it
 * with the server's list when getList completes. Tapping a phrase sends its name as a RongIM text
 * message to targetId and dismisses the popup. The edit controls toggle the adapter's edit mode.
 * The add control dismisses the popup and hands off to the hosting Activity through
 * OnCommonExprClickListener.
 */
package selrenix.cn.com.view.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.adapter.CommonAdapter;
import selrenix.cn.com.bean.CommonBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;

public class CommonExprPop extends PopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener {
    TextView tv_AddCommonExpr;
    TextView tv_EditCommonExpr;
    TextView tv_EditIcon;
    int height;
    CommonAdapter commonAdapter;
    ArrayList<CommonBean> commonExprList;
    public Activity mContext;
    String targetId;
    public CommonExprPop.OnCommonExprClickListener mOnCommonExprClickListener;

    public interface OnCommonExprClickListener {
        void onAddCommClicked(View view);

        void onEditCommClicked(View view, String commonId, String text);
    }

    /**
     * The Activity must implement OnCommonExprClickListener or the cast throws; mConversationType
     * is stored before initView but is only read when a phrase is tapped.
     */
    public CommonExprPop(Activity context, String targetId, int height, Conversation.ConversationType mConversationType) {
        this.mContext = context;
        this.height = height;
        this.mConversationType = mConversationType;
        mOnCommonExprClickListener = (OnCommonExprClickListener) mContext;
        this.targetId = targetId;
        initView();
    }

    private Conversation.ConversationType mConversationType;

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_common_expr, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        tv_AddCommonExpr = view.findViewById(R.id.add_common_expr);
        tv_EditCommonExpr = view.findViewById(R.id.edit_common_expr);
        tv_EditIcon = view.findViewById(R.id.edit_icon);
        tv_AddCommonExpr.setOnClickListener(this);
        tv_EditIcon.setOnClickListener(this);
        tv_EditCommonExpr.setOnClickListener(this);
        ListView commonExprListView = view.findViewById(R.id.common_expr_list);
        // A null or empty cache is replaced by four placeholder entries numbered 0 to 3, which are
        // also saved so the next opening reads them back.
        commonExprList = (ArrayList<CommonBean>) SpUtils.getObject("common_expr");
        if (commonExprList == null || commonExprList.size() == 0) {
            commonExprList = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                CommonBean bean = new CommonBean();
                bean.setName("默认第" + i + "条");
                commonExprList.add(bean);
            }
            SpUtils.putObject("common_expr", commonExprList);
        }

        commonAdapter = new CommonAdapter(this);
        commonAdapter.setCommonExprList(commonExprList);
        commonExprListView.setAdapter(commonAdapter);
        commonExprListView.setOnItemClickListener(this);
        // Requested after the adapter is set, so the cached or placeholder list stays visible
        // until the response arrives.
        getList();
    }

    private void getList() {
        RetrofitHttp.getInstance()
                .getCommonList(MyApp.getMyInfo().getUser_uniq(), "1")
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(o -> {
                    // The server list replaces the adapter's data but is not written to the
                    // common_expr cache, which keeps whatever was there before.
                    commonExprList = (ArrayList<CommonBean>) o;
                    commonAdapter.setCommonExprList(commonExprList);
                }, o -> ToastUtil.setToast(o.toString()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes commonExprList, the list most recently given to the adapter.
        TextMessage message = new TextMessage(commonExprList.get(position).getName());
        Message message1 = Message.obtain(targetId, mConversationType, message);
        RongIM.getInstance().sendMessage(message1, null, null, (IRongCallback.ISendMessageCallback) null);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_common_expr:
            case R.id.edit_icon:
                // With no phrases there is nothing to edit, so a toast is shown and edit mode is
                // left unchanged.
                if (commonExprList == null || commonExprList.size() == 0) {
                    ToastUtil.setToast("暂无常用语");
                    return;
                }
                // Each press flips the adapter between showing and hiding its edit controls.
                if (commonAdapter.isEditable) {
                    commonAdapter.setEditInVisiable();
                } else {
                    commonAdapter.setEditVisiable();

                }
                break;
            case R.id.add_common_expr:
                // The popup is dismissed before the listener runs, and the listener reference is
                // released afterwards.
                dismiss();
                mOnCommonExprClickListener.onAddCommClicked(v);
                mOnCommonExprClickListener = null;
                break;
        }
    }
}
