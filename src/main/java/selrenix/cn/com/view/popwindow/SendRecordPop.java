/*
 * Full-screen popup listing members for selection, with the member whose id equals title drawn in
 * a highlight color. The constructor fills an ArrayAdapter from the given list. Tapping a row
 * hands its position and member to the OnSendRecordItemListener and closes the popup, while the
 * image button closes it without a choice.
 */
package selrenix.cn.com.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.UserMembersBean;

import java.util.List;

public class SendRecordPop extends PopupWindow {


    Activity activity;


    ListView list_view;

    ImageView image_bt;

    /**
     * Id of the member to highlight, compared against each row's getId.
     */
    String title;

    OnSendRecordItemListener recordItemListener;

    public SendRecordPop(Activity activity, List<UserMembersBean> data, OnSendRecordItemListener recordItemListener, String title) {
        this.activity = activity;
        this.recordItemListener = recordItemListener;
        this.title = title;
        View view = LayoutInflater.from(activity).inflate(R.layout.send_record_pop, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        list_view = view.findViewById(R.id.list_view);
        image_bt = view.findViewById(R.id.image_bt);
        myAdapter = new MyAdapter(activity);
        list_view.setAdapter(myAdapter);
        // Adding after the adapter is attached lets the adapter's change notification refresh the
        // list.
        myAdapter.addAll(data);
        image_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendRecordPop.this.dismiss();
            }
        });

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // With no listener, a row tap neither reports nor dismisses, so the popup stays
                // open.
                if (SendRecordPop.this.recordItemListener != null) {
                    recordItemListener.OnItemClick(i, (UserMembersBean) parent.getAdapter().getItem(i));
                    SendRecordPop.this.dismiss();
                }
            }
        });


    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    MyAdapter myAdapter;


    class MyAdapter extends ArrayAdapter<UserMembersBean> {
        public MyAdapter(@NonNull Context context) {
            // Resource id 0 because getView inflates its own row layout and never uses a default
            // one.
            super(context, 0);

        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ViewHodel viewHodel;
            View sendRecord;
            // A new row stores its holder as the view tag and a reused row reads it back, so
            // findViewById runs once per row view.
            if (convertView == null) {
                viewHodel = new ViewHodel();
                sendRecord = LayoutInflater.from(activity).inflate(R.layout.send_record_item, null);
                viewHodel.textView = (TextView) sendRecord.findViewById(R.id.text);
                sendRecord.setTag(viewHodel);
            } else {
                viewHodel = (ViewHodel) convertView.getTag();
                sendRecord = convertView;

            }
            // Row text is the member's username followed by a fixed suffix.
            viewHodel.textView.setText((getItem(position)).getUsrname() + "的档案");
            // Each member's id must be non-null; both branches set a color because reused rows
            // keep the previous row's color.
            if (((UserMembersBean) getItem(position)).getId().equals(title)) {
                viewHodel.textView.setTextColor(activity.getResources().getColor(R.color.color_73BE36));
            } else {
                viewHodel.textView.setTextColor(activity.getResources().getColor(R.color.standard_font_color));
            }
            return sendRecord;
        }


        class ViewHodel {
            TextView textView;

        }
    }
}
