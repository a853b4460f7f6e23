/*
 * Shows a button that opens group search and a grid of popular group categories fetched through
 * AddGroupFramentPresent. initView creates the adapter and a five-column GridLayoutManager, then
 * requests the categories. Only the success callback stores the list, installs a span lookup based
 * on label length and attaches the layout manager, so the grid is laid out only after data
 * arrives.
 */
package selrenix.cn.com.activity.contact.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.adapter.AddGroupAdapter;
import selrenix.cn.com.activity.contact.present.AddGroupFramentPresent;
import selrenix.cn.com.activity.group.activity.SearchGroupActivity;
import selrenix.cn.com.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 添加群聊
 */
public class AddGroupFrament extends BaseFragment {

    @BindView(R.id.to_add_group)
    public TextView to_add_group;
    @BindView(R.id.re_popular_group)
    public RecyclerView re_popular_group;

    AddGroupAdapter addGroupAdapter;
    GridLayoutManager gridLayoutManager;
    ArrayList<String> categorylist = new ArrayList<String>();

    @Override
    protected void init() {
        setLayoutId(R.layout.add_group_frament);
    }

    @Override
    protected void initView() {
        gridLayoutManager = new GridLayoutManager(getWeakActivity(), 5);
        addGroupAdapter = new AddGroupAdapter(getActivity());
        re_popular_group.setAdapter(addGroupAdapter);
        // addGroupCall is set by a field initializer, so it already exists when this request is
        // made.
        AddGroupFramentPresent.getGroupCategory(addGroupCall);
    }

    @Override
    protected void initEvent() {
        to_add_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getWeakActivity(), SearchGroupActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * On failure nothing changes, so the grid stays empty.
     */
    AddGroupFramentPresent.AddGroupCall addGroupCall = new AddGroupFramentPresent.AddGroupCall() {
        @Override
        public void successful(ArrayList<String> categorylist) {
            AddGroupFrament.this.categorylist = categorylist;
            // Longer labels take more of the five columns. Length up to 3 gets 1 span, 4–5 gets 2,
            // 6–8 gets 3, 9–11 gets 4 and 12 or more gets 5, so no item is wider than a row. For
            // example, a 7-character label takes 3 spans and fits beside a 2-span one.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // The lookup reads the field at layout time, so index i must be valid in the
                    // same list that is handed to the adapter below.
                    int len = AddGroupFrament.this.categorylist.get(i).length();
                    if (3 < len && len < 6) {
                        return 2;
                    } else if (5 < len && len < 9) {
                        return 3;
                    } else if (8 < len && len < 12) {
                        return 4;
                    } else if (11 < len) {
                        return 5;
                    } else {
                        return 1;
                    }
                }
            });
            re_popular_group.setLayoutManager(gridLayoutManager);
            addGroupAdapter.setData(AddGroupFrament.this.categorylist);

        }

        @Override
        public void onfail() {

        }
    };
}
