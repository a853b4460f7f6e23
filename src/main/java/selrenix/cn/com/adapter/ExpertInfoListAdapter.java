/*
 * Binds a list of strings to expert info rows, loading the string at each position into the row's
 * portrait with Glide. The other views in the row are looked up but never set here.
 */
package selrenix.cn.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import selrenix.cn.com.R;

import java.util.ArrayList;

public class ExpertInfoListAdapter extends BaseAdapter {
    private Context mContext;

    private ArrayList<String>data;

    /**
     * The list is kept by reference, and each element is used as a Glide load source for one row.
     */
    public ExpertInfoListAdapter(Context mContext,ArrayList data) {
        this.mContext = mContext;

        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item object and an id of 0, so callers can only go by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_expert_info,null);
            viewHolder =new ViewHolder();
            viewHolder.iv_ExpertPortrait = convertView.findViewById(R.id.expert_portrait);
            viewHolder.tv_ExpertPricePerTime = convertView.findViewById(R.id.price_per_time);
            viewHolder.tv_ExpertName = convertView.findViewById(R.id.expert_name);
            viewHolder.tv_ExpertGoodComment = convertView.findViewById(R.id.expert_good_comment);
            viewHolder.tv_ExpertReplyTime = convertView.findViewById(R.id.expert_reply_time);
            viewHolder.tv_ExpertSkills = convertView.findViewById(R.id.expert_skills);
            viewHolder.tv_ExpertPriceMember = convertView.findViewById(R.id.price_member);
            viewHolder.tv_ExpertFreeTime = convertView.findViewById(R.id.expert_free_time);
            // The holder is tagged onto the row so that a recycled row reuses its looked-up views.
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // The portrait is the only view bound per row, and none of the text views get a value
        // here.
        Glide.with(mContext).load(data.get(position)).into(viewHolder.iv_ExpertPortrait);

        return convertView;
    }

    class  ViewHolder{
        public ImageView iv_ExpertPortrait;
        public TextView tv_ExpertPricePerTime;
        public TextView tv_ExpertName;
        public TextView tv_ExpertGoodComment;
        public TextView tv_ExpertReplyTime;
        public TextView tv_ExpertSkills;
        public TextView tv_ExpertPriceMember;
        public TextView tv_ExpertFreeTime;

    }

}
