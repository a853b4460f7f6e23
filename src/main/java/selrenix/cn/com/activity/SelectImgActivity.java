/*
 * Shows the image URLs from the intent in a swipeable pager with a position counter, and lets the
 * user delete the current image after confirming in a dialog. notifyAdapter rebuilds one ImageView
 * per URL and a new adapter whenever the list changes. The page listener keeps index on the
 * visible page for deletion. The back control posts the current list as a sticky EventBus message.
 * The cancel text returns the list as an activity result together with select_type.
 */
package selrenix.cn.com.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.bean.ImageMsg;
import selrenix.cn.com.activity.healthycircle.util.ScreenSizeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectImgActivity extends Activity {


    private TextView toolbar_title;
    private LinearLayout back;
    private ImageView toolbar_menu_right;
    private ViewPager vp;
    private ImageView mCheckBox;
    private TextView num,status;
    private TextView tvcancle;
    private List<ImageView> imagelist = new ArrayList<>();
    private MyAdapter adapter;
    private int count = 0;
    private List<Integer> intlist = new ArrayList<>();
    private HashMap<Integer, String> map = new HashMap<Integer, String>();
    private List<String> list;
    private int index;
    private String select_type="";
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagescandel);
        Intent intent = getIntent();
        // The list extra must be present, because it is used right away, without a check, for the
        // counter text and the pages.
        list = (List<String>) intent.getSerializableExtra("list");
        select_type = intent.getStringExtra("select_type");
        // type is -1 when the extra is absent; only type 1 hides the delete button below.
        type=getIntent().getIntExtra("type",-1);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        num=(TextView)findViewById(R.id.tv_num);
        status=(TextView) findViewById(R.id.tv_status);
        mCheckBox=(ImageView) findViewById(R.id.mCheckBox);
        tvcancle=(TextView) findViewById(R.id.tv_cancel);
        toolbar_menu_right = (ImageView) findViewById(R.id.toolbar_menu_right);
        back = (LinearLayout) findViewById(R.id.back);
        vp = (ViewPager) findViewById(R.id.vp);

        mCheckBox.setVisibility(View.GONE);
        num.setVisibility(View.GONE);
        status.setVisibility(View.GONE);
        // The counter starts at 1/n because the pager opens on its first page. After that,
        // onPageSelected sets it to position+1.
        toolbar_title.setText( "1/" + list.size()  );
        num.setText( "1/" + list.size()  );
        notifyAdapter();
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A sticky post is kept by EventBus, so a subscriber that registers after this
                // activity finishes still receives the list.
                EventBus.getDefault().postSticky(new ImageMsg(list,select_type));
                finish();
            }
        });
        tvcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intlist.size() != 0) {
                    for (int i = 0; i < map.size(); i++) {
                        if (map.get(i).equals("false")) {
                            list.remove(i);
                        }
                    }
                }
                // The result carries the list back with from set to "chooseablum" and type 1.
                // These are the same extras the delete dialog sends when the last image is
                // removed.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) list);
                bundle.putString("from","chooseablum");
                bundle.putString("select_type",select_type);
                bundle.putInt("type",1);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        if (type == 1) {
            toolbar_menu_right.setVisibility(View.GONE);
        }
        toolbar_menu_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick( View v) {
                customDialog();

            }
        });

    }

    /**
     * Clears the old ImageViews and creates one full-size FIT_CENTER ImageView per URL. It starts
     * Glide on each, then installs a fresh MyAdapter and page listener. It must run after every
     * change to list for the pager to match it.
     */
    private void notifyAdapter() {

            if (imagelist != null && imagelist.size() > 0) {
                imagelist.clear();
            }

            for (int i = 0; i < list.size(); i++) {

                if (intlist != null && intlist.size() > 0) {
                    intlist.clear();
                }
                intlist.add(i);
                final String url = list.get(i);

                final ImageView view = new ImageView(SelectImgActivity.this);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));

                // runOnUiThread runs the Runnable at once when already on the main thread, as from
                // onCreate or a click, so each load starts inside the loop.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Glide.with(SelectImgActivity.this)
                                .load(url)
                                .into(view);
                    }
                });

                imagelist.add(view);

            }

        adapter = new MyAdapter(imagelist);
        vp.setAdapter(adapter);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("yingzi", "onPageScrolled position is " + position);
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("yingzi", "onPageSelected position is " + position);
                // index is the position the delete dialog removes, so it has to follow the
                // selected page.
                index=position;
                count = position;

                num.setText((position+1)+"/"+list.size()  );
                toolbar_title.setText((position+1)+"/"+list.size()  );
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Pages are the prebuilt ImageViews themselves. instantiateItem adds the view at position to
     * the container and returns it as the page key, and isViewFromObject matches by identity.
     */
    class MyAdapter extends PagerAdapter {
        private List<ImageView> viewList;
        public MyAdapter(List<ImageView> viewList) {
            // viewList is the same list object as imagelist, so a removal in delete also changes
            // the activity's list.
            this.viewList = viewList;
        }

        public void delete(int pos) {
            this.viewList.remove(pos);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {

            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv=viewList.get(position);
            container.addView(iv);
            return iv;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            Log.e("yingzi", "setPrimaryItem position is " + position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {


            Log.e("yingzi", "destroyItem position is " + position);
            ImageView iv=null;
            // The bounds check covers a page destroyed after the view list has shrunk, as after a
            // deletion.
            if (position < viewList.size()){
                iv=viewList.get(position);
            }
            container.removeView(iv);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * Builds a centred confirmation dialog. With one image left, confirming ends the activity with
     * a result holding a single empty string in place of the list. With more images, it removes
     * the image at index, returns to the first page and rebuilds the pager.
     */
    private void customDialog() {
        Dialog dialog = new Dialog(this,R.style.NormalDialogStyle);
        View view = View.inflate(this,R.layout.dialog_normal,null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView confirm = view.findViewById(R.id.confirm);
        TextView cancel = view.findViewById(R.id.cancel);
        tv_content.setText("\u786e\u8ba4\u5220\u9664\u6b64\u5f20\u7167\u7247\u5417");
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // For example, on a 1080×1920 px screen, the content gets a minimum height of 441 px, and
        // the window below is 810 px wide by 384 px high.
        view.setMinimumHeight((int)(ScreenSizeUtils.getInstance(this).getScreenHeight()*0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth()*0.75f); // 宽度
        lp.height = (int) (ScreenSizeUtils.getInstance(this).getScreenHeight()*0.2f); // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                                Log.e("yingzi", "confirm click position is " + index);
                if (list != null && list.size() > 0) {
                    if (list.size() == 1) {
                        List<String> strings = new ArrayList<>();
                        strings.add("");
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", (Serializable) strings);
                        bundle.putString("from","chooseablum");
                        bundle.putString("select_type",select_type);
                        bundle.putInt("type",1);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                    list.remove(index);
                    vp.setCurrentItem(0);
                    toolbar_title.setText("1/" + list.size()  );
                    notifyAdapter();
                }
            }
        });

        dialog.show();
    }
}
