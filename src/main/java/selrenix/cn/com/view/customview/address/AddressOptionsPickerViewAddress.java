package selrenix.cn.com.view.customview.address;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import selrenix.cn.com.R;

/**
 * A bottom dialog with up to three wheel columns. setPicker links them (the second column lists
 * the children of the first column's pick, the third those of the second's); setNPicker makes
 * them independent. 确定 reports the picked indexes to the OnOptionsSelectListener; 取消, Back
 * and a tap outside report onCance to the onCancelListener. An item shows its getPickerViewText()
 * or getName(), else its text form.
 */
public class AddressOptionsPickerViewAddress extends Dialog {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public interface onCancelListener {
        void onCance();
    }

    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final TextView[] labels = new TextView[3];
    private final TextView submit;
    private final int[] selected = new int[3];

    private boolean linked;
    private List<?> items1;
    private List<? extends List<?>> linked2;
    private List<? extends List<? extends List<?>>> linked3;
    private List<?> items2;
    private List<?> items3;

    private AddressOptionsPickerViewAddress(Builder b) {
        super(b.context, R.style.hslib_DialogStyle_4);
        builder = b;
        selected[0] = Math.max(b.recordTime, 0);
        float dp = b.context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout bar = new RelativeLayout(b.context);
        bar.setBackgroundColor(b.titleBgColor);
        TextView cancel = barButton("取消", dp);
        cancel.setOnClickListener(v -> cancel());
        RelativeLayout.LayoutParams lpCancel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (44 * dp));
        lpCancel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancel, lpCancel);
        TextView title = new TextView(b.context);
        title.setText(b.titleText);
        title.setTextSize(16);
        title.setTextColor(0xFF333333);
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, lpTitle);
        submit = barButton("确定", dp);
        submit.setOnClickListener(v -> {
            if (builder.selectListener != null) {
                builder.selectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
            }
            dismiss();
        });
        RelativeLayout.LayoutParams lpSubmit = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (44 * dp));
        lpSubmit.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(submit, lpSubmit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * dp)));

        LinearLayout columns = new LinearLayout(b.context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        columns.setBackgroundColor(b.bgColor);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            NumberPicker wheel = new NumberPicker(b.context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            // The wheel's text field shows the picked name (refresh sets it); no one types here, so
            // its typed-input filter (digits only where a host keeps no names) is left off.
            for (int c = 0; c < wheel.getChildCount(); c++) {
                if (wheel.getChildAt(c) instanceof EditText) {
                    ((EditText) wheel.getChildAt(c)).setFilters(new InputFilter[0]);
                }
            }
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(b.textColorCenter);
                wheel.setTextSize(b.contentTextSize * b.context.getResources().getDisplayMetrics().scaledDensity);
            }
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onPicked(column, newVal));
            wheels[i] = wheel;
            columns.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView label = new TextView(b.context);
            label.setTextColor(b.textColorCenter);
            label.setTextSize(b.contentTextSize);
            label.setText(b.labels[i]);
            label.setVisibility(b.labels[i] == null ? View.GONE : View.VISIBLE);
            labels[i] = label;
            columns.addView(label);
        }
        View divider = new View(b.context);
        divider.setBackgroundColor(b.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(d -> {
            if (builder.cancelListener != null) {
                builder.cancelListener.onCance();
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        refresh();
    }

    private TextView barButton(String text, float dp) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(15);
        tv.setTextColor(0xFF73BE36);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        return tv;
    }

    /** Linked columns: o2.get(i) are the children of o1's item i, o3.get(i).get(j) those of o2.get(i)'s item j. */
    public void setPicker(List<?> o1, List<? extends List<?>> o2, List<? extends List<? extends List<?>>> o3) {
        linked = true;
        items1 = o1;
        linked2 = o2;
        linked3 = o3;
        refresh();
    }

    /** Independent columns; a null list leaves its column out. */
    public void setNPicker(List<?> o1, List<?> o2, List<?> o3) {
        linked = false;
        items1 = o1;
        items2 = o2;
        items3 = o3;
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refresh();
    }

    private void onPicked(int column, int value) {
        selected[column] = value;
        if (linked) {
            for (int i = column + 1; i < 3; i++) {
                selected[i] = 0;
            }
            refresh();
        }
    }

    private List<?> columnItems(int column) {
        if (!linked) {
            return column == 0 ? items1 : column == 1 ? items2 : items3;
        }
        if (column == 0) {
            return items1;
        }
        if (column == 1) {
            return linked2 == null || selected[0] >= linked2.size() ? null : linked2.get(selected[0]);
        }
        if (linked3 == null || selected[0] >= linked3.size()) {
            return null;
        }
        List<? extends List<?>> ofFirst = linked3.get(selected[0]);
        return ofFirst == null || selected[1] >= ofFirst.size() ? null : ofFirst.get(selected[1]);
    }

    /** Fills every column from the lists and the picked indexes (clamped to each list). */
    private void refresh() {
        for (int i = 0; i < 3; i++) {
            List<?> items = columnItems(i);
            NumberPicker wheel = wheels[i];
            boolean used = linked ? (i == 0 ? items1 != null : i == 1 ? linked2 != null : linked3 != null) : items != null;
            wheel.setVisibility(used ? View.VISIBLE : View.GONE);
            labels[i].setVisibility(used && builder.labels[i] != null ? View.VISIBLE : View.GONE);
            String[] texts = texts(items);
            selected[i] = Math.max(0, Math.min(selected[i], texts.length - 1));
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            wheel.setValue(selected[i]);
            for (int c = 0; c < wheel.getChildCount(); c++) {
                if (wheel.getChildAt(c) instanceof EditText) {
                    ((EditText) wheel.getChildAt(c)).setText(texts[selected[i]]);
                }
            }
        }
    }

    private static String[] texts(List<?> items) {
        if (items == null || items.isEmpty()) {
            return new String[]{""};
        }
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            texts.add(text(item));
        }
        return texts.toArray(new String[0]);
    }

    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof CharSequence || item instanceof Number) {
            return item.toString();
        }
        for (String name : new String[]{"getPickerViewText", "getName"}) {
            try {
                Method m = item.getClass().getMethod(name);
                Object value = m.invoke(item);
                return value == null ? "" : value.toString();
            } catch (Exception ignored) {
                // try the next accessor
            }
        }
        return item.toString();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener selectListener;
        private final onCancelListener cancelListener;
        private String titleText = "";
        private int recordTime;
        private int titleBgColor = Color.WHITE;
        private int bgColor = Color.WHITE;
        private int dividerColor = 0xFFDDDDDD;
        private int textColorCenter = 0xFF333333;
        private int contentTextSize = 16;
        private final String[] labels = new String[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            this(context, listener, null);
        }

        public Builder(Context context, OnOptionsSelectListener listener, onCancelListener cancelListener) {
            this.context = context;
            this.selectListener = listener;
            this.cancelListener = cancelListener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText == null ? "" : titleText;
            return this;
        }

        /** The first column's initial pick (e.g. 8 for 8 o'clock), until setSelectOptions says otherwise. */
        public Builder setRecordTime(int recordTime) {
            this.recordTime = recordTime;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            this.titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            this.bgColor = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        /** In sp. */
        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        /** Unit texts shown after the columns (null for none), e.g. ("天", null, null). */
        public Builder setLabels(String label1, String label2, String label3) {
            labels[0] = label1;
            labels[1] = label2;
            labels[2] = label3;
            return this;
        }

        /**
         * Whether the unit text belongs to the picked row only. A column here shows its unit text
         * once, beside the wheel, either way.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public AddressOptionsPickerViewAddress build() {
            return new AddressOptionsPickerViewAddress(this);
        }
    }
}
