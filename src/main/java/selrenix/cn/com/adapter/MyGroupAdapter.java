/*
 * RecyclerView adapter with two row kinds: a header row at position 0 and group rows after it.
 * getItemViewType picks the kind by position, and onCreateViewHolder inflates the matching layout
 * into a MainHodler or a SubHolder. The bind methods cast the holder back to that kind. The row
 * count follows mList, which starts empty.
 */
package selrenix.cn.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import selrenix.cn.com.R;

import java.util.ArrayList;
import java.util.List;

public class MyGroupAdapter extends RecyclerView.Adapter{
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder, so the two
     * values must stay distinct.
     */
    public static final int MAINITEM=1;
    public static final int SUBITEM=2;
    private Context mCon;
    private List<Object> mList=new ArrayList<>();
    private int clickIndex=-1;
    public MyGroupAdapter(Context context){
        this.mCon=context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==MAINITEM){
            View view=LayoutInflater.from(mCon).inflate(R.layout.item_group_list_sepr, null);
            MainHodler holder=new MainHodler(view);
            return holder;
        }else if (viewType==SUBITEM){
            View view=LayoutInflater.from(mCon).inflate(R.layout.item_group_list, null);
            SubHolder holder=new SubHolder(view);
            return holder;
        }
        // Reached only for a type code other than the two above, and getItemViewType never returns
        // one.
        return new MainHodler(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so the cast matches the holder that
        // onCreateViewHolder built for the same type.
        if (getItemViewType(position)==MAINITEM){
            MainHodler hodler= (MainHodler) holder;
        }else if (getItemViewType(position)==SUBITEM){
            SubHolder holde= (SubHolder) holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Empty payloads means a full rebind, which super routes to the two-argument
        // onBindViewHolder. When payloads are present, the first one is cast to String, so any
        // other payload type would throw ClassCastException.
        if(payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads);
        }else {
            String s = (String) payloads.get(0);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    private void expande(int posostion){
    }
    private void narrow(int posostion){
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 0 gives MAINITEM (1), and positions 1 and 2 give SUBITEM (2).
        if (position==0){
            return MAINITEM;
        }
        return SUBITEM;
    }

    class MainHodler extends RecyclerView.ViewHolder{
        TextView tv_GroupName,tv_GroupNumber;
        ImageView iv_Icon;
        public MainHodler(View itemView) {
            super(itemView);
            // Header views are looked up once per holder in the inflated item_group_list_sepr
            // layout.
            iv_Icon=itemView.findViewById(R.id.group_icon);
            tv_GroupName=itemView.findViewById(R.id.group_name);
            tv_GroupNumber=itemView.findViewById(R.id.group_number);
        }
    }
    class SubHolder extends RecyclerView.ViewHolder{
        TextView tv_MyCreate;
        ImageView iv_arrow;
        public SubHolder(View itemView) {
            super(itemView);
            iv_arrow=itemView.findViewById(R.id.arrow_down);
            tv_MyCreate=itemView.findViewById(R.id.is_my_create_group);
        }
    }

}
