package selrenix.cn.com.activity.healthycircle.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import selrenix.cn.com.activity.healthycircle.bean.PhotoBean;
import selrenix.cn.com.util.ImgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a post as a grid of square cells: 3 columns, 2 for one or four pictures, at most
 * 9 cells. Plain pictures (type 0) and checked-in plan pictures are loaded from their path; a plan
 * item not checked in yet shows its plan type icon and its name. A tap on a cell reports the cell
 * and its index.
 */
public class MultiImageView extends LinearLayout {

    private static final int MAX_COUNT = 9;

    private List<PhotoBean> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private int gap;

    public MultiImageView(Context context) {
        super(context);
        init();
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        gap = dp(4);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<PhotoBean> photos) {
        list = photos == null ? new ArrayList<PhotoBean>() : photos;
        build();
    }

    private void build() {
        removeAllViews();
        int count = Math.min(list.size(), MAX_COUNT);
        if (count == 0) {
            return;
        }
        int columns = (count == 1 || count == 4) ? 2 : 3;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = i == 0 ? 0 : gap;
                addView(row, rowParams);
            }
            LayoutParams cellParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            cellParams.leftMargin = i % columns == 0 ? 0 : gap;
            row.addView(createCell(list.get(i), i), cellParams);
        }
        // Empty places keep the cells of the last row as wide as the others.
        int rest = (columns - count % columns) % columns;
        for (int i = 0; i < rest; i++) {
            LayoutParams spaceParams = new LayoutParams(0, 1, 1f);
            spaceParams.leftMargin = gap;
            row.addView(new Space(getContext()), spaceParams);
        }
    }

    private View createCell(PhotoBean photo, final int position) {
        SquareFrame cell = new SquareFrame(getContext());
        ImageView image = new ImageView(getContext());
        cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (photo.isClock() || photo.getType() == 0) {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.parseColor("#EEEEEE"));
            ImgUtils.gildeOptionscurrency(getContext(), photo.getPath(), image);
        } else {
            // Not checked in yet: the plan type icon with the item's name below it.
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setBackgroundColor(Color.parseColor("#F5F5F5"));
            ImgUtils.setHealthType(getContext(), image, photo.getType());
            TextView name = new TextView(getContext());
            name.setText(photo.getName());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            name.setTextColor(Color.parseColor("#4A4A4A"));
            name.setGravity(Gravity.CENTER);
            name.setSingleLine(true);
            FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            nameParams.bottomMargin = gap;
            cell.addView(name, nameParams);
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return cell;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A cell as high as it is wide. */
    private static class SquareFrame extends FrameLayout {
        SquareFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
