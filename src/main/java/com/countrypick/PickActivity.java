/*
 * Builds its screen in code and filters the shared country map on every keystroke. When opened
 * before the countries are loaded, it asks CountryManager to load them and refreshes once that
 * load ends. The shown list and the adapter's labels are rebuilt together, so a tapped row's
 * position indexes the matching bean.
 */
package com.countrypick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lannolio.live.data.bean.CountryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the configured countries with a search box; tapping one returns it in the "country" extra
 * (see CountryPickResult) with RESULT_OK.
 */
public class PickActivity extends Activity {
    private final List<CountryBean> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        search = new EditText(this);
        search.setSingleLine(true);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        root.addView(search);
        // Height 0 with weight 1 lets the list take all the height the search box leaves.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        search.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { refresh(); }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            CountryBean bean = shown.get(position);
            Intent data = new Intent();
            data.putExtra("country", CountryPickResult.encode(bean.getCountryEnName(), bean.getCountryCode(), bean.getAreaCode()));
            setResult(RESULT_OK, data);
            finish();
        });
        // The first refresh shows whatever is already loaded. The callback below refreshes again
        // after a load ends, or at once when the map is already filled.
        refresh();
        CountryManager.INSTANCE.init(() -> {
            refresh();
            // The Kotlin function type returns Unit, so the Java lambda has to return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
    }

    private void refresh() {
        // The query is trimmed and lowercased with the root locale, so an all-space query matches
        // every country.
        String query = search.getText().toString().trim().toLowerCase(Locale.ROOT);
        shown.clear();
        List<String> labels = new ArrayList<>();
        for (CountryBean bean : RoomBgViewModel.INSTANCE.getCountryMap().values()) {
            String label = bean.getCountryEnName() + "  +" + bean.getAreaCode();
            // A country matches when the query occurs in its label (name plus dialling code) or in
            // its code. For example, area code 44 gives a label ending in "+44", so the query
            // "+44" matches it.
            if (query.isEmpty() || label.toLowerCase(Locale.ROOT).contains(query)
                    || bean.getCountryCode().toLowerCase(Locale.ROOT).contains(query)) {
                shown.add(bean);
                labels.add(label);
            }
        }
        // Clearing and refilling the adapter redraws the list, since ArrayAdapter notifies its
        // views on each change by default.
        adapter.clear();
        adapter.addAll(labels);
    }
}
