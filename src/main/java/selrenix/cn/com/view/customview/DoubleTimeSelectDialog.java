package selrenix.cn.com.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

import selrenix.cn.com.R;

/**
 * Bottom dialog that picks a start day and an end day (yyyy-MM-dd). OK hands both to the
 * listener and closes; an end day before the start day is refused with a toast.
 */
public class DoubleTimeSelectDialog extends Dialog {

    public interface OnDateSelectFinished {
        void onSelectFinished(String startTime, String endTime);
    }

    private final DatePicker dpStart;
    private final DatePicker dpEnd;
    private OnDateSelectFinished onDateSelectFinished;

    public DoubleTimeSelectDialog(Context context) {
        super(context, R.style.hslib_DialogStyle_4);
        View view = View.inflate(context, R.layout.dialog_double_time_select, null);
        setContentView(view);
        dpStart = (DatePicker) view.findViewById(R.id.dp_double_time_start);
        dpEnd = (DatePicker) view.findViewById(R.id.dp_double_time_end);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_double_time_ok);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_double_time_cancel);
        tvCancel.setOnClickListener(v -> dismiss());
        tvOk.setOnClickListener(v -> {
            if (dayKey(dpEnd) < dayKey(dpStart)) {
                Toast.makeText(getContext(), "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                return;
            }
            if (onDateSelectFinished != null) {
                onDateSelectFinished.onSelectFinished(format(dpStart), format(dpEnd));
            }
            dismiss();
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /** Presets both pickers; a null calendar leaves that picker as it is. */
    public void setDates(Calendar start, Calendar end) {
        if (start != null) {
            dpStart.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        }
        if (end != null) {
            dpEnd.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        }
    }

    private static int dayKey(DatePicker dp) {
        return dp.getYear() * 10000 + dp.getMonth() * 100 + dp.getDayOfMonth();
    }

    private static String format(DatePicker dp) {
        return String.format(Locale.US, "%04d-%02d-%02d", dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth());
    }
}
