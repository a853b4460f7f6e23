/*
 * Shows the title-bar menu popup below the title bar and turns its button: the icon rotates to 135
 * degrees when the popup opens and back to 0 when it closes.
 */
package selrenix.cn.com.activity.chat.present;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import selrenix.cn.com.activity.chat.listener.InquiryFragmentPresentListener;
import selrenix.cn.com.fragment.BaseFragment;
import selrenix.cn.com.view.popwindow.HomeMorePop;

public class InquiryFragmentPresent {
    HomeMorePop homeMorePop;
    Activity activity;

    InquiryFragmentPresentListener listener;

    public InquiryFragmentPresent(Activity activity, BaseFragment baseFragment, InquiryFragmentPresentListener listener) {
        this.activity = activity;
        this.listener = listener;
        homeMorePop = new HomeMorePop(activity, baseFragment);
    }

    /**
     * The pivot is the icon's centre so it spins in place; each call sets a new dismiss listener,
     * replacing the one from the previous call.
     */
    public void showMore(ImageView ivAddPop, RelativeLayout llTitleBar) {
        homeMorePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivAddPop.animate().rotation(0);
            }
        });
        ivAddPop.setPivotX(ivAddPop.getWidth() / 2);
        ivAddPop.setPivotY(ivAddPop.getHeight() / 2);
        ivAddPop.animate().rotation(135);
        homeMorePop.showAsDropDown(llTitleBar);
    }


}
