package com.evveza.adreader.ui.earnings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's earnings: each coin or cash record with what it was for and when.
 */
public class EarningsActivity extends BaseActivity {
    private static final String TAG = "EarningsActivity";
    public static final int TYPE_HISTORY = 1;
    public static final int SOURCE_TAKE_BOX = 1;
    private static final String KEY_TYPE = "type";
    private static final String KEY_SOURCE = "source";

    private final List<Record> records = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView emptyView;

    static class Record {
        String title;
        String amountDesc;
        String time;
    }

    public static void start(Context context, int type, int source) {
        Intent intent = new Intent(context, EarningsActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_SOURCE, source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings);
        findViewById(R.id.earnings_back).setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.earnings_empty);
        RecyclerView recyclerView = findViewById(R.id.earnings_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_earnings_record, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Record record = records.get(position);
                ((TextView) holder.itemView.findViewById(R.id.earnings_title)).setText(record.title);
                ((TextView) holder.itemView.findViewById(R.id.earnings_amount)).setText(record.amountDesc);
                ((TextView) holder.itemView.findViewById(R.id.earnings_time)).setText(record.time);
            }

            @Override
            public int getItemCount() {
                return records.size();
            }
        };
        recyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(getIntent().getIntExtra(KEY_TYPE, TYPE_HISTORY)));
        params.put("source", String.valueOf(getIntent().getIntExtra(KEY_SOURCE, 0)));
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(this, 130, params), params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                List<Record> list = null;
                if (response.getCode() == 0 && response.getData() != null) {
                    try {
                        list = new Gson().fromJson(String.valueOf(response.getData()), new TypeToken<List<Record>>() {
                        }.getType());
                    } catch (RuntimeException e) {
                        list = null;
                    }
                }
                records.clear();
                if (list != null) {
                    records.addAll(list);
                }
                emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(R.string.read_load_error);
                emptyView.setOnClickListener(v -> load());
            }
        }, true);
    }

    @Override
    public void onDestroy() {
        HttpEngine.getInstance().cancel(TAG);
        super.onDestroy();
    }
}
