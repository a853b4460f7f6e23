/*
 * A row with a "more" link that opens ExpertsComListActivity with the expert's user_uniq under the
 * extra key "con_name". setDate and the row click are empty. The bean must be set as itemView's
 * tag before a tap, because the handler reads it from there.
 */
package selrenix.cn.com.activity.contact.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.ExpertsComListActivity;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.ExpertDetailBean;
import selrenix.cn.com.util.UtilsLog;

public class ExpertDetailActivityHolder_4 extends BaseHolder implements View.OnClickListener {
    private Activity activity;

    public ExpertDetailActivityHolder_4(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        // Binding wires the @OnClick handler on tv_more_common through the generated binding
        // class.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void setDate(Object object) {

    }

    @Override
    public void onClick(View v) {

    }


    @OnClick(R.id.tv_more_common)
    void tv_more_common(View view) {
        /*查看更多*/
        UtilsLog.e("查看更多");
        // A missing tag throws NullPointerException at getUser_uniq, and a tag of another type
        // throws ClassCastException.
        ExpertDetailBean expertDetailBean = (ExpertDetailBean) itemView.getTag();
        Intent intent = new Intent(activity, ExpertsComListActivity.class);
        intent.putExtra("con_name", expertDetailBean.getUser_uniq());
        activity.startActivity(intent);
    }

}
