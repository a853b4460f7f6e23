/*
 * Shows a list of strings as grid cells with a single highlighted choice. getView fills a recycled
 * cell through its ViewHolde tag and colours it by comparing its position with selectorPosition,
 * and changeState moves that mark and asks the grid to redraw.
 */
package selrenix.cn.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import selrenix.cn.com.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter{
    private Context mcontent;
    private List<String> mList;
    /**
     * Index of the highlighted cell. It starts at 0, so the first item shows as selected until
     * changeState is called.
     */
    private int selectorPosition;
    public GridViewAdapter(Context context,List<String> mList){
        this.mcontent=context;
        this.mList=mList;
    }
    @Override
    public int getCount() {
        return mList!=null?mList.size():0;
    }

    @Override
    public Object getItem(int i) {
        return mList!=null?mList.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, or 0 when no list was given.
        return mList!=null?i:0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolde holde=null;
        // A new cell is inflated once and its TextView is cached in the tag, so recycled cells
        // skip findViewById.
        if (view==null){
            view=LayoutInflater.from(mcontent).inflate(R.layout.grid_sex_item, null);
            holde=new ViewHolde();
            holde.textage= (TextView) view.findViewById(R.id.text_age);
            view.setTag(holde);
        }else {
            holde= (ViewHolde) view.getTag();
        }
        holde.textage.setText(mList.get(i));
        // Both branches set background and text colour, so a recycled cell never keeps the
        // selected look from an earlier row.
        if (selectorPosition == i) {
            holde.textage.setBackgroundColor(Color.parseColor("#42A3F7"));
            holde.textage.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holde.textage.setBackgroundColor(Color.parseColor("#F4F5F6"));
            holde.textage.setTextColor(Color.parseColor("#4A4A4A"));
        }
        return view;
    }
    public void  changeState(int position){
        selectorPosition = position;
        // Triggers getView for the visible cells so the old and new positions swap looks. For
        // example, changeState(3) after changeState(0) repaints cell 0 plain and cell 3 selected.
        notifyDataSetChanged();
    }
    class ViewHolde{
        TextView textage;
    }
}
