package selrenix.cn.com.view.customview.country;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.view.sortlist.SideBar;

/**
 * Country/region dialling-code picker: all countries grouped under the first letter of their
 * pinyin, an A–Z index bar, and a search box (Chinese or English name, pinyin, or code). A tap on a
 * country returns RESULT_OK with the extra "country" = Country.toJson().
 */
public class PickActivity extends BaseActivity {
    private EditText et_search;
    private RecyclerView rv_country;
    private SideBar side_bar;
    private TextView tv_letter;
    private LinearLayoutManager layoutManager;
    /** Letter headers (String) and countries (Country), in display order. */
    private final List<Object> rows = new ArrayList<>();
    private final CountryAdapter adapter = new CountryAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_country);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setPageTitleText("选择国家和地区");
        et_search = (EditText) findViewById(R.id.et_pick_search);
        rv_country = (RecyclerView) findViewById(R.id.rv_pick_country);
        side_bar = (SideBar) findViewById(R.id.side_pick_country);
        tv_letter = (TextView) findViewById(R.id.tv_pick_letter);
        layoutManager = new LinearLayoutManager(this);
        rv_country.setLayoutManager(layoutManager);
        rv_country.setAdapter(adapter);
        side_bar.setTextView(tv_letter);
    }

    @Override
    protected void initListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        side_bar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = rows.indexOf(s);
                if (position >= 0) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        filter("");
    }

    @Override
    protected void otherViewClick(View view) {

    }

    private void filter(String key) {
        key = key.trim();
        rows.clear();
        List<String> letters = new ArrayList<>();
        for (Country country : Country.getAll()) {
            if (!matches(country, key)) {
                continue;
            }
            String letter = country.getLetter();
            if (!letters.contains(letter)) {
                letters.add(letter);
                rows.add(letter);
            }
            rows.add(country);
        }
        adapter.notifyDataSetChanged();
        side_bar.setExistLetters(letters);
    }

    private static boolean matches(Country country, String key) {
        if (key.isEmpty()) {
            return true;
        }
        String code = key.startsWith("+") ? key.substring(1) : key;
        return country.name.contains(key)
                || country.getPinyin().startsWith(key.toUpperCase(Locale.ROOT))
                || country.en.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))
                || (!code.isEmpty() && String.valueOf(country.code).startsWith(code));
    }

    private void pick(Country country) {
        Intent data = new Intent();
        data.putExtra("country", country.toJson());
        setResult(RESULT_OK, data);
        finish();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof String ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                TextView header = new TextView(parent.getContext());
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                header.setPadding(dp(16), dp(4), dp(16), dp(4));
                header.setBackgroundColor(0xFFF2F2F2);
                header.setTextColor(0xFF878787);
                header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                return new LetterHolder(header);
            }
            return new CountryHolder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (holder instanceof LetterHolder) {
                ((LetterHolder) holder).textView.setText((String) row);
            } else {
                ((CountryHolder) holder).bind((Country) row);
            }
        }
    }

    private class CountryHolder extends RecyclerView.ViewHolder {
        final TextView tv_name;
        final TextView tv_code;
        Country country;

        CountryHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(14), dp(40), dp(14));
            tv_name = new TextView(parent.getContext());
            tv_name.setTextColor(0xFF333333);
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.addView(tv_name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tv_code = new TextView(parent.getContext());
            tv_code.setTextColor(Color.GRAY);
            tv_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.addView(tv_code, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (country != null) {
                        pick(country);
                    }
                }
            });
        }

        void bind(Country country) {
            this.country = country;
            tv_name.setText(country.name);
            tv_code.setText("+" + country.code);
        }
    }
}
