/*
 * Small filter popup built from an ExpertFragment's host activity, offering four contact options
 * whose taps all route to this object's onClick.
 */
package selrenix.cn.com.view.popwindow;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.fragment.ExpertFragment;

public class ContactPop extends PopupWindow implements View.OnClickListener {
    /**
     * Public filter codes 0 to 3; this class itself never reads them.
     */
    public static final int ALL = 0;
    public static final int PLATFORM = 1;
    public static final int PHONE = 2;
    public static final int EXPERT = 3;
    TextView tv_ContactAll;
    TextView tv_ContactPlatform;
    TextView tv_ContactPhone;
    TextView tv_ContactExpert;
    ExpertFragment fragment;

    public ContactPop(ExpertFragment context) {
        this.fragment = context;
        // The fragment must be attached when this runs, since its activity supplies the inflater.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.pop_contact_filter, null);
        setContentView(view);
        // Width is a fixed 400 pixels, and the height follows the content.
        setWidth(400);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        tv_ContactAll = view.findViewById(R.id.textView1);
        tv_ContactPlatform = view.findViewById(R.id.textView2);
        tv_ContactPhone = view.findViewById(R.id.textView3);
        tv_ContactExpert = view.findViewById(R.id.textView4);
        tv_ContactAll.setOnClickListener(this);
        tv_ContactPlatform.setOnClickListener(this);
        tv_ContactPhone.setOnClickListener(this);
        tv_ContactExpert.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }
}
