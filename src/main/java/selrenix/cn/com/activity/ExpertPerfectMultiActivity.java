/*
 * Lets the user pick several second-level entries from a two-level tree of DepartmentBean groups
 * and hands the picks back keyed by id. The left ListView shows the first-level groups. Clicking
 * one loads its TreeBean children into a two-column grid of checkboxes. Ticking or unticking a box
 * adds or removes that child in the shared map, and Selected then rebuilds the key list shown in a
 * second grid of chosen entries. initView must run before initData and initListener, because it
 * reads the intent and creates every adapter the other two use. Pressing the right title text
 * sends the map out and closes the screen.
 */
package selrenix.cn.com.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.DepartmentBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.api.SelreNixInstance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专家完善信息多选科室
 */
public class ExpertPerfectMultiActivity extends BaseActivity {
    ListViewAdapter listViewAdapter;
    SelectdeartmentAdapter selectdeartmentAdapter;
    TowDepartmentAdapter towDepartmentAdapter;
    ListView listViews;
    List<DepartmentBean> departmentBeans = new ArrayList<>();
    List<DepartmentBean.TreeBean> TreeBean = new ArrayList<>();
    RecyclerView selectdepartment;
    RecyclerView towrviewdepartment;
    /**
     * Index of the first-level group whose children are in the grid. FindDepartmentSelect and
     * FindTowDepartment reload the grid only when a match falls in this group.
     */
    int onelevel = 0;
    /**
     * Read from the intent in initView, where it becomes -1 if absent. Values 1 to 4 choose both
     * the page title and which request initData makes.
     */
    int experttype = 1;//1为科室
    /**
     * 0 means the tree came in the intent. Any other value, including the -1 default, makes
     * initData fetch it.
     */
    int isupdate;

    /**
     * The current selection, keyed by each child's id as an Integer. Both grid adapters read and
     * write it, and it is the result returned on finish.
     */
    private HashMap<Integer, DepartmentBean.TreeBean> map = new HashMap<>();
    /**
     * The map's keys as a list. At start they are the preselected ids to mark; afterwards the list
     * is the data of the selected-entries grid.
     */
    private List<Integer> integers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expert_perfect_multi_selection);
    }

    /**
     * Builds the launch intent. The map and list travel as Serializable extras, so the list passed
     * must be a type that implements Serializable, such as ArrayList; otherwise the cast fails.
     */
    public static Intent startIntent(int isupdate, int type, HashMap<Integer, DepartmentBean.TreeBean> map, List<DepartmentBean> list) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("map", map);
        intent.putExtra("isupdate", isupdate);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        intent.putExtras(bundle);
        intent.setClass(SelreNixInstance.C(), ExpertPerfectMultiActivity.class);
        return intent;
    }


    @Override
    protected void initData() {
        // With the tree already in memory, the first group's children are shown at once. This
        // means the list needs at least one group.
        if (isupdate == 0) {
            listViewAdapter.addAll(departmentBeans);
            listViews.setItemChecked(0, true);
            towDepartmentAdapter.update(departmentBeans.get(0).getTree());
            // Each preselected id is turned back into a String so FindDepartmentSelect can match
            // it against child ids and set their checked flag before the boxes draw.
            if (integers.size() > 0) {
                for (int i = 0; i < integers.size(); i++) {
                    FindDepartmentSelect(integers.get(i) + "");
                }
            }
        } else {
            // Each branch fetches the tree for its type through handleResponseT and ioTransformer,
            // then fills the views exactly as the isupdate 0 path does. A failure is only printed.
            // A type outside 1 to 4 makes no request, so both lists stay empty.
            if (experttype == 1) {
                // 科室
                RetrofitHttp.getInstance().getWesternMedicineType(0).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer)
                        .subscribe(data -> {
                            // The response is cast unchecked to the tree type. It replaces
                            // whatever list was held before.
                            departmentBeans = (List<DepartmentBean>) data;
                            listViewAdapter.addAll(departmentBeans);
                            listViews.setItemChecked(0, true);
                            towDepartmentAdapter.update(departmentBeans.get(0).getTree());
                            if (integers.size() > 0) {
                                for (int i = 0; i < integers.size(); i++) {
                                    FindDepartmentSelect(integers.get(i) + "");
                                }
                            }
                        }, error -> System.out.println(error.toString()));
            } else if (experttype == 2) {
                // 中医 症状
                RetrofitHttp.getInstance().getChineseMedicineType().compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer)
                        .subscribe(data -> {
                            departmentBeans = (List<DepartmentBean>) data;
                            listViewAdapter.addAll(departmentBeans);
                            listViews.setItemChecked(0, true);
                            towDepartmentAdapter.update(departmentBeans.get(0).getTree());
                            if (integers.size() > 0) {
                                for (int i = 0; i < integers.size(); i++) {
                                    FindDepartmentSelect(integers.get(i) + "");
                                }
                            }
                        }, error -> System.out.println(error.toString()));
            } else if (experttype == 3) {
                // 营养  领域
                RetrofitHttp.getInstance().getNutritionMedicineType().compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer)
                        .subscribe(data -> {
                            departmentBeans = (List<DepartmentBean>) data;
                            listViewAdapter.addAll(departmentBeans);
                            listViews.setItemChecked(0, true);
                            towDepartmentAdapter.update(departmentBeans.get(0).getTree());
                            if (integers.size() > 0) {
                                for (int i = 0; i < integers.size(); i++) {
                                    FindDepartmentSelect(integers.get(i) + "");
                                }
                            }
                        }, error -> System.out.println(error.toString()));
            } else if (experttype == 4) {
                // 运动 领域
                RetrofitHttp.getInstance().getSportMedicineType().compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer)
                        .subscribe(data -> {
                            departmentBeans = (List<DepartmentBean>) data;
                            listViewAdapter.addAll(departmentBeans);
                            listViews.setItemChecked(0, true);
                            towDepartmentAdapter.update(departmentBeans.get(0).getTree());
                            if (integers.size() > 0) {
                                for (int i = 0; i < integers.size(); i++) {
                                    FindDepartmentSelect(integers.get(i) + "");
                                }
                            }
                        }, error -> System.out.println(error.toString()));
            }
        }
    }


    @Override
    protected void initListener() {
        // A group click swaps the grid to that group's own children list and records the position.
        // Later FindDepartmentSelect calls rely on that position to know which group is on screen.
        listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TreeBean = departmentBeans.get(position).getTree();
                towDepartmentAdapter.update(TreeBean);
                onelevel = position;//记录当前一级选项
                // ListViewAdapter colours rows by currentItem, not by the ListView's checked
                // state, so the highlight only moves after this call and a redraw.
                listViewAdapter.setCurrentItem(onelevel);
                listViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onTitleRightTvClick() {
        // The map goes out two ways, as message code 116 through PushUtils and as the "department"
        // result extra, before the screen closes.
        PushUtils.PushMessage(new MessageModel(116, map));
        Intent intent1 = new Intent();
        intent1.putExtra("department", map);
        setResult(RESULT_OK, intent1);
        finish();
    }

    @Override
    protected void initView() {
        setPageRightText("完成");
        experttype = getIntent().getIntExtra("type", -1);
        isupdate = getIntent().getIntExtra("isupdate", -1);
        // The intent must carry a map, since its size is read next and its keys seed the
        // preselection.
        map = (HashMap<Integer, DepartmentBean.TreeBean>) getIntent().getSerializableExtra("map");
        if (isupdate == 0) {
            // The list extra is only read for isupdate 0. A missing list becomes an empty one.
            departmentBeans = (List<DepartmentBean>) getIntent().getSerializableExtra("list");
            if (departmentBeans == null) {
                departmentBeans = new ArrayList<>();
            }
        }
        if (map.size() > 0) {
            // A copy of the keys. The selected grid adapter keeps a reference to this list until
            // Selected replaces it.
            integers = new ArrayList<>(map.keySet());
        }

        // Types 3 and 4 share one title. Any other value leaves the title unset.
        switch (experttype) {
            case 1: //科室
                setPageTitleText("科室选择");
                break;
            case 2: //中医症状
                setPageTitleText("症状选择");
                break;
            case 3://营养
                setPageTitleText("领域选择");
                break;
            case 4://运动领域
                setPageTitleText("领域选择");
                break;
        }
        listViewAdapter = new ListViewAdapter(getWeakContext());
        // The grid starts on the empty TreeBean list. Real children arrive later through update.
        towDepartmentAdapter = new TowDepartmentAdapter(getWeakContext(), TreeBean);
        listViews = (ListView) findViewById(R.id.ex_listview);
        // Single choice lets setItemChecked in initData mark one group at a time.
        listViews.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        towrviewdepartment = (RecyclerView) findViewById(R.id.recyclerview1);
        selectdepartment = (RecyclerView) findViewById(R.id.recyclerview2);

        GridLayoutManager layoutmanager = new GridLayoutManager(getWeakContext(), 2);
        layoutmanager.setOrientation(GridLayoutManager.VERTICAL);
        towrviewdepartment.setLayoutManager(layoutmanager);
        towrviewdepartment.setAdapter(towDepartmentAdapter);

        selectdeartmentAdapter = new SelectdeartmentAdapter(getWeakContext(), integers);
        GridLayoutManager layoutmanager1 = new GridLayoutManager(getWeakContext(), 2);
        layoutmanager1.setOrientation(GridLayoutManager.VERTICAL);
        selectdepartment.setLayoutManager(layoutmanager1);
        selectdepartment.setAdapter(selectdeartmentAdapter);

        // Spacing for the two columns: 6dp on top, 15dp left for even positions (left column) and
        // 7dp for odd ones, with right and bottom at 0. At density 2.0 that gives 12px on top and
        // 30px or 14px on the left.
        selectdepartment.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = (int) (6 * (getResources().getDisplayMetrics().density));
                outRect.bottom = (int) (0 * (getResources().getDisplayMetrics().density));
                switch (parent.getChildLayoutPosition(view) % 2) {
                    case 0:
                        outRect.left = (int) (15 * (getResources().getDisplayMetrics().density));
                        outRect.right = (int) (0 * (getResources().getDisplayMetrics().density));
                        break;
                    case 1:
                        outRect.left = (int) (7 * (getResources().getDisplayMetrics().density));
                        outRect.right = (int) (0 * (getResources().getDisplayMetrics().density));
                        break;
                }
            }
        });
        listViews.setAdapter(listViewAdapter);
        // The children grid uses the same offsets as the selected grid, so both line up column for
        // column.
        towrviewdepartment.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = (int) (6 * (getResources().getDisplayMetrics().density));
                outRect.bottom = (int) (0 * (getResources().getDisplayMetrics().density));
                switch (parent.getChildLayoutPosition(view) % 2) {
                    case 0:
                        outRect.left = (int) (15 * (getResources().getDisplayMetrics().density));
                        outRect.right = (int) (0 * (getResources().getDisplayMetrics().density));
                        break;
                    case 1:
                        outRect.left = (int) (7 * (getResources().getDisplayMetrics().density));
                        outRect.right = (int) (0 * (getResources().getDisplayMetrics().density));
                        break;
                }
            }
        });
    }


    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


    public class ListViewAdapter extends ArrayAdapter<DepartmentBean> {

        /**
         * Index of the highlighted group. It starts at 0, matching the first group initData shows.
         */
        private int currentItem;

        public void setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
        }


        public ListViewAdapter(@NonNull Context context) {
            // Resource 0 is passed because getView inflates its own row layout.
            super(context, 0);
        }

        @SuppressLint("WrongViewCast")
        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ViewHodel viewHodel;
            // The first use of a row inflates it and stores the TextView in the tag. Recycled rows
            // reuse the stored view.
            if (convertView == null) {
                viewHodel = new ViewHodel();
                convertView = LayoutInflater.from(getWeakContext()).inflate(R.layout.text_item, null);
                viewHodel.radioButton = convertView.findViewById(R.id.text_name);
                convertView.setTag(viewHodel);
            } else {
                viewHodel = (ViewHodel) convertView.getTag();
            }
            viewHodel.radioButton.setText(getItem(position).getName());
            // The highlighted group gets white text, and every other row gets the standard font
            // colour.
            if (currentItem == position) {
                viewHodel.radioButton.setTextColor(getResources().getColor(R.color.color_ffffff));
            } else {
                viewHodel.radioButton.setTextColor(getResources().getColor(R.color.standard_font_color));
            }
            return convertView;
        }

        class ViewHodel {
            TextView radioButton;
        }

    }

    /**
     * Grid of one group's children as checkboxes. It holds a reference to the group's own TreeBean
     * list, so ischeck flags written here stay on the bean when the user leaves a group and comes
     * back.
     */
    public class TowDepartmentAdapter extends RecyclerView.Adapter<TowDepartmentAdapter.MyHolder> {
        Context context;

        List<DepartmentBean.TreeBean> list;

        public TowDepartmentAdapter(Context context, List<DepartmentBean.TreeBean> list) {
            this.context = context;
            this.list = list;
        }


        /**
         * Replaces the list reference and redraws the whole grid.
         */
        public void update(List<DepartmentBean.TreeBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }


        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getWeakContext()).inflate(R.layout.grid_disease_species_item, parent, false);
            TowDepartmentAdapter.MyHolder holder = new TowDepartmentAdapter.MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.checkBox.setText(list.get(position).getName());
            // The listener is attached before setChecked below, so a recycled box whose state
            // differs fires it for this row. A checked child just puts the same key again, and an
            // unchecked one removes a key that may be absent. Either way the map gains no
            // duplicates.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        list.get(position).setIscheck(true);
                        // The key is the child id as an Integer. The same id, as a String, is what
                        // FindDepartmentSelect and FindTowDepartment compare.
                        map.put(Integer.valueOf(list.get(position).getId()), list.get(position));
                        Selected();
                    } else {
                        list.get(position).setIscheck(false);
                        map.remove(Integer.valueOf(list.get(position).getId()));
                        Selected();
                    }
                }
            });
            // The box state comes only from the bean's ischeck flag, so flags set by the Find
            // methods show up after the next update.
            if (list.get(position).isIscheck()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            private CheckBox checkBox;


            @SuppressLint("WrongViewCast")
            public MyHolder(View view) {
                super(view);
                checkBox = view.findViewById(R.id.cb_disease_item);
            }
        }
    }

    /**
     * Rebuilds the id list from the map's keys and hands it to the selected grid. The order
     * follows HashMap iteration, not click order.
     */
    public void Selected() {
        integers = new ArrayList<Integer>(map.keySet());
        selectdeartmentAdapter.update(integers);
    }


    /**
     * Scans every child of every group and marks each one whose id equals the given String. The
     * grid reloads only when a match is in the group on screen, e.g. a match in group 2 while
     * onelevel is 0 just sets the flag for later.
     */
    public void FindDepartmentSelect(String id) {
        for (int i = 0; i < departmentBeans.size(); i++) {
            for (int j = 0; j < departmentBeans.get(i).getTree().size(); j++) {
                if (id.equals(departmentBeans.get(i).getTree().get(j).getId())) {
                    departmentBeans.get(i).getTree().get(j).setIscheck(true);
                    if (i == onelevel) {
                        TreeBean = departmentBeans.get(i).getTree();
                        towDepartmentAdapter.update(TreeBean);
                    }
                }
            }
        }
    }

    /**
     * Mirror of FindDepartmentSelect that clears the flag. It runs when an entry is deleted from
     * the selected grid so its checkbox shows unticked.
     */
    public void FindTowDepartment(String id) {
        for (int i = 0; i < departmentBeans.size(); i++) {
            for (int j = 0; j < departmentBeans.get(i).getTree().size(); j++) {
                if (id.equals(departmentBeans.get(i).getTree().get(j).getId())) {
                    departmentBeans.get(i).getTree().get(j).setIscheck(false);
                    if (i == onelevel) {
                        TreeBean = departmentBeans.get(i).getTree();
                        towDepartmentAdapter.update(TreeBean);
                    }
                }
            }
        }
    }


    /**
     * Grid of chosen entries, each with a delete icon. Names are looked up in the map by id, so
     * every id in integ must also be a key of the map.
     */
    public class SelectdeartmentAdapter extends RecyclerView.Adapter<SelectdeartmentAdapter.MyHolder> {
        Context context;
        List<Integer> integ;

        public SelectdeartmentAdapter(Context context, List<Integer> integers) {
            this.context = context;
            this.integ = integers;
        }


        /**
         * Takes the fresh key list built by Selected and redraws.
         */
        public void update(List<Integer> integers) {
            integ = integers;
            notifyDataSetChanged();
        }

        @Override
        public SelectdeartmentAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getWeakContext()).inflate(R.layout.selected_department_item, parent, false);
            SelectdeartmentAdapter.MyHolder holder = new SelectdeartmentAdapter.MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.textname.setText(map.get(integ.get(position)).getName());
            holder.delect_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id must be read from integ for both map removal and FindTowDepartment
                    // before it is removed from integ. Removing it first would shift the list and
                    // lose the id. The position used is the one captured at bind time.
                    map.remove(integ.get(position));
                    FindTowDepartment(integ.get(position) + "");
                    integ.remove(position);
                    notifyDataSetChanged();
                }

            });
        }

        @Override
        public int getItemCount() {
            // The count comes from the map, so the map and integ must shrink and grow together to
            // keep the position lookups in range.
            return map.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView textname;
            ImageView delect_image;


            @SuppressLint("WrongViewCast")
            public MyHolder(View view) {
                super(view);
                textname = (TextView) view.findViewById(R.id.select_text);
                delect_image = (ImageView) view.findViewById(R.id.delect_select);

            }
        }
    }


}
