/*
 * Shows a set of bitmaps as a swipeable gallery and closes on a tap. onCreate copies the shared
 * Bimp.bmp list into bmp, wraps each bitmap in a GestureImageView through initListViews, hands
 * that view list to MyPageAdapter and opens the pager at the page named by the "ID" intent extra.
 * The adapter keeps the same view objects for its whole life, adding them to and removing them
 * from the pager as pages come and go. A confirmed single tap anywhere, or a click on rr_clc,
 * finishes the activity.
 */
package selrenix.cn.com.view.customview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import selrenix.cn.com.R;
import selrenix.cn.com.util.Bimp;
import selrenix.cn.com.util.GestureImageView;
import selrenix.cn.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:图片放大
 */
public class PhotoActivity extends Activity {

	private ViewPager pager;
	private MyPageAdapter adapter;
	RelativeLayout rr_clc;
	public int max;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		// dispatchTouchEvent feeds this detector every touch, so it must be set up here before any
		// event arrives; onSingleTapConfirmed fires only once a double tap is ruled out.
		tapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				finish();
				return true;
			}
		});
		rr_clc=(RelativeLayout) findViewById(R.id.rr_clc);
		rr_clc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Only the references are copied into a new list, so the pager's list is fixed at this
		// point even if Bimp.bmp changes later.
		for(int i = 0; i< Bimp.bmp.size(); i++)
		{
			bmp.add(Bimp.bmp.get(i));
		}
		max= Bimp.max;
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setOnPageChangeListener(pageChangeListener);
		pager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

		for (int i = 0; i< bmp.size(); i++) {
			initListViews(bmp.get(i));
		}

		// Pages are built eagerly, one view per bitmap, before the adapter exists.
		adapter = new MyPageAdapter(listViews);
		pager.setAdapter(adapter);
		// Without the extra the gallery opens on the first image, index 0.
		int id=getIntent().getIntExtra("ID", 0);
		pager.setCurrentItem(id);
	}

	private ArrayList<GestureImageView> listViews = null;
	// the bitmap
	public List<Bitmap> bmp = new ArrayList<Bitmap>();

	/**
	 * 触发任何触摸屏事件时执行。 通过它可捕获全局触摸事件即整个Activity的触摸屏事件.
	 *
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A single tap anywhere (not a swipe, pinch or double tap) closes the activity, and the
		// event is still passed on to the views.
		tapDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	private GestureDetector tapDetector;

	private void initListViews( Bitmap bm)
	{
		if (listViews == null)
			listViews = new ArrayList<GestureImageView>();
		GestureImageView img = new GestureImageView(this);	// 创建图片
		img.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		img.setBackgroundColor(0xff000000);
		img.setImageBitmap(bm);
		img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		listViews.add(img);
	}

	class MyPageAdapter extends PagerAdapter {

		private ArrayList<GestureImageView> listViews;

		private int size;
		public MyPageAdapter(ArrayList<GestureImageView> listViews) {
			this.listViews = listViews;
			// getCount returns this snapshot, so views added to the list later are not shown until
			// setListViews is called.
			size = listViews == null ? 0 : listViews.size();
		}

		public void setListViews(ArrayList<GestureImageView> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		public int getCount() {
			return size;
		}

		public int getItemPosition(Object object) {
			// Makes the pager treat every page as changed when the data set changes, so all pages
			// are rebuilt.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(listViews.get(arg1 % size));
		}

		@Override
		public void finishUpdate(View arg0) {}

		/**
		 * 这个方法用来实例化页卡
		 */
		@Override
		public Object instantiateItem(View arg0, int arg1) {
			// If addView throws, a toast reports it and the view is still returned as the page
			// key; isViewFromObject matches pages by identity with that view.
			try {
				((ViewPager) arg0).addView(listViews.get(arg1 % size), 0);
			}catch (Exception e){
				ToastUtil.setToast("执行instantiateItem方法时报错："+e.toString());
			}
			return listViews.get(arg1 % size);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		@Override
		public void onPageSelected(int arg0) {
		}
	};

}
