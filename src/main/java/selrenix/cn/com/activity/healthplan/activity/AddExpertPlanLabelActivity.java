/*
 * Lets the user edit a list of labels that arrives in the starting Intent under "list". The user
 * can add, rename, delete and drag entries to reorder them, and each change is applied in place to
 * labelListBeans, which the RecyclerView adapter reads directly. Adding and renaming share one
 * edit panel (rl_edit, et_laber, bt_complete), and each opening rebinds bt_complete so it performs
 * the action that opened it. The right title button sends the whole list, in on-screen order, as
 * JSON to editLabel with the user's id. On success the returned list goes back to the caller as a
 * RESULT_OK result under the same "list" key and the screen closes.
 */
package selrenix.cn.com.activity.healthplan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.LabelListBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SoftKeyBoardListener;
import selrenix.cn.com.util.SoftKeyboardUtil;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.util.api.startDragListener;
import selrenix.cn.com.view.customview.ContainsEmojiEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * Implements startDragListener so the adapter's drag handle can call back into startDragItem and
 * hand the row to itemTouchHelper.
 */
public class AddExpertPlanLabelActivity extends BaseActivity implements startDragListener {

    RecyclerView label_list;
    List<LabelListBean> labelListBeans = new ArrayList<>();
    /**
     * Label count cached by setaddLabelText; the add button compares it against 9, so it has to be
     * refreshed after every add or delete.
     */
    int labelsize = 0;
    LinearLayout add_label;
    TextView label_number;
    /**
     * Handles both long-press and handle-started drags; built from callback in initView.
     */
    private ItemTouchHelper itemTouchHelper;
    private MyAdapter adapter;
    /**
     * Edit panel shared by add and rename; hidden after a successful save or whenever the keyboard
     * closes.
     */
    RelativeLayout rl_edit;
    ContainsEmojiEditText et_laber;
    Button bt_complete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expert_label_list);
    }

    /**
     * Builds the Intent that opens this screen with the labels to edit. The list and each
     * LabelListBean must be Serializable at runtime, or the cast or bundling fails. The caller
     * gets the reply through setResult, so it must start this screen for a result.
     */
    public static Intent startIntents(List<LabelListBean> list) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        intent.putExtras(bundle);
        intent.setClass(SelreNixInstance.C(), AddExpertPlanLabelActivity.class);
        return intent;
    }


    @Override
    protected BasePresenter loadPresenter() {
        // No presenter; the only request is made directly in onTitleRightTvClick.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initListener() {
        add_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // labelsize equals the current count, so adding is allowed with 0 to 8 labels:
                // with 8 the counter reads 9/10 and the add succeeds, and the next click shows the
                // toast while 10/10 is displayed.
                if (labelsize < 9) {
                    rl_edit.setVisibility(View.VISIBLE);
                    showSoftInputFromWindow(et_laber);
                    // Rebinding here replaces any rename handler left on the shared button, so the
                    // next save appends instead of renaming.
                    bt_complete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(et_laber.getText().toString())) {
                                LabelListBean bean = new LabelListBean();
                                bean.setName(et_laber.getText().toString());
                                // An empty id marks a label created on this screen; only the
                                // server reply carries real ids for it.
                                bean.setId("");
                                labelListBeans.add(bean);
                                // Full refresh after appending the new label at the end of the
                                // list.
                                adapter.notifyDataSetChanged();
                                rl_edit.setVisibility(View.GONE);
                                SoftKeyboardUtil.hideSoftKeyboard(AddExpertPlanLabelActivity.this);
                                // Refreshes labelsize, otherwise the limit check would keep seeing
                                // the old count.
                                setaddLabelText();
                            } else {
                                ToastUtil.setToast("名称不能为空");
                            }
                        }
                    });
                } else {
                    ToastUtil.setToast("已经添加到最大项");
                }
            }
        });
    }

    /**
     * 弹出软键盘
     *
     * @param et
     */
    public void showSoftInputFromWindow(EditText et) {
        // Focus must be on the field before the keyboard is toggled so typing goes into it;
        // toggleSoftInput flips the keyboard state rather than forcing it open.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onTitleRightTvClick() {
        super.onTitleRightTvClick();
        // Serialized in list order, which onMove keeps matched to what is on screen, so the server
        // receives the dragged order.
        String labels = new Gson().toJson(labelListBeans);
        // Errors are only logged; the screen stays open and the edits are kept.
        RetrofitHttp.getInstance()
                .editLabel(MyApp.getMyInfo().getUser_uniq(), labels)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                    // This local list shadows the field and holds the server's version, which is
                    // what goes back to the caller.
                    List<LabelListBean> labelListBeans = (List<LabelListBean>) o;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) labelListBeans);
                    intent.putExtras(bundle);
                    // Uses the same "list" key as startIntents, so the caller reads input and
                    // result the same way.
                    AddExpertPlanLabelActivity.this.setResult(RESULT_OK, intent);
                    this.finish();
                }, o -> UtilsLog.e(o.toString()));
    }

    @Override
    protected void initView() {
        setPageTitleText("编辑分组");
        setPageRightText("完成");
        // Must be read before the adapter and the counter below use it; from here on the adapter
        // and the activity share this one list object.
        labelListBeans = (List<LabelListBean>) getIntent().getSerializableExtra("list");
        setPageRightTextColor(getResources().getColor(R.color.color_42A3F7));
        label_list = (RecyclerView) findViewById(R.id.recyclerview);
        add_label = (LinearLayout) findViewById(R.id.add_label);
        label_number = (TextView) findViewById(R.id.label_number);
        adapter = new MyAdapter(labelListBeans);
        adapter.setDraglistener(this);
        label_list.setLayoutManager(new LinearLayoutManager(this));
        label_list.setAdapter(adapter);
        rl_edit = (RelativeLayout) findViewById(R.id.rl_edit);
        et_laber = (ContainsEmojiEditText) findViewById(R.id.et_laber);
        bt_complete = (Button) findViewById(R.id.bt_complete);
        // callback is a field initializer, so it already exists when initView runs.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(label_list);
        setaddLabelText();
        //监听键盘状态
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard also cancels an open add or rename without saving.
                rl_edit.setVisibility(View.GONE);
            }
        });
    }

    public void setaddLabelText() {
        labelsize = labelListBeans.size();
        // Shows the number the next label would get, so 3 labels read 4/10.
        label_number.setText("添加分组" + (labelsize + 1) + "/10");
    }

    @Override
    public void startDragItem(RecyclerView.ViewHolder holder) {
        // Called from the drag handle's touch listener to start a drag without waiting for a long
        // press.
        itemTouchHelper.startDrag(holder);
    }

    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 拖拽的模式
            int dragFlags;
            // Zero swipe flags disable swiping, so onSwiped is never reached.
            final int swipeFlags = 0;
            // 只允许上下拖拽
            dragFlags = ItemTouchHelper.UP |
                    ItemTouchHelper.DOWN;

            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
            // Reads both positions once, then moves the item and notifies the same move; this
            // keeps labelListBeans in the order shown, so the saved JSON follows the dragged
            // order. Returning true accepts the move.
            final int from = viewHolder.getAdapterPosition();
            final int to = target.getAdapterPosition();
            labelListBeans.add(to, labelListBeans.remove(from));
            adapter.notifyItemMoved(from, to);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            // A long press anywhere on a row also starts a drag, alongside the handle.
            return true;
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                                   RecyclerView.ViewHolder
                                           target) {
            // Any row may be dropped over, so a label can be moved to any position.
            return true;
        }
    };


    /**
     * Binds rows from the activity's labelListBeans, the same object that onMove and the handlers
     * below change.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        startDragListener draglistener;
        List<LabelListBean> list;

        public void setDraglistener(startDragListener draglistener) {
            this.draglistener = draglistener;
        }

        public MyAdapter(List<LabelListBean> list) {
            this.list = list;
        }

        @Override
        public MyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_laber_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Returns 0 when no list came with the Intent.
            return labelListBeans == null ? 0 : labelListBeans.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.text_laber_name.setText(labelListBeans.get(position).getName());
            holder.img_drag.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Starts the drag on first contact; returning false leaves the event to the
                    // view's other handling.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        draglistener.startDragItem(holder);
                    }
                    return false;
                }
            });
            holder.delect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the row at its current position and refreshes the counter, which
                    // frees a slot for the add button.
                    labelListBeans.remove(holder.getAdapterPosition());
                    adapter.notifyItemRemoved(holder.getAdapterPosition());
                    setaddLabelText();
                }
            });
            holder.update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the bound position goes stale after moves and removals
                    final int current = holder.getAdapterPosition();
                    rl_edit.setVisibility(View.VISIBLE);
                    showSoftInputFromWindow(et_laber);
                    // Prefills the field with the current name; the save handler below writes to
                    // the same captured index.
                    et_laber.setText(labelListBeans.get(current).getName());
                    // Replaces the add handler on the shared button for this edit only.
                    bt_complete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(et_laber.getText().toString())) {
                                labelListBeans.get(current).setName(et_laber.getText().toString());
                                // Only this row is rebound; the count is unchanged, so
                                // setaddLabelText is not needed.
                                adapter.notifyItemChanged(current);
                                rl_edit.setVisibility(View.GONE);
                                SoftKeyboardUtil.hideSoftKeyboard(AddExpertPlanLabelActivity.this);
                            } else {
                                ToastUtil.setToast("名称不能为空");
                            }
                        }
                    });
                }
            });
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView text_laber_name;
            TextView update;
            TextView delect;
            ImageView img_drag;
            ImageView img_delect;

            public MyViewHolder(View itemView) {
                super(itemView);
                text_laber_name = (TextView) itemView.findViewById(R.id.text_laber_name);
                update = (TextView) itemView.findViewById(R.id.update);
                delect = (TextView) itemView.findViewById(R.id.delect);
                img_drag = (ImageView) itemView.findViewById(R.id.img_drag);
                img_delect = (ImageView) itemView.findViewById(R.id.img_delect);
            }


        }
    }
}
