package com.evveza.adreader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.ui.main.rankList.BookRankListFragment;

/**
 * The rankings on their own screen, opened at a classify and ranking.
 */
public class BookRankListActivity extends BaseActivity {
    private static final String KEY_CLASSIFY_ID = "classifyId";
    private static final String KEY_RANK_ID = "rankId";
    private static final String KEY_SECOND_ID = "secondId";
    private static final String KEY_TYPE = "type";
    private static final String KEY_SOURCE_ID = "sourceId";

    public static void startBookRankListActivity(Activity activity, int classifyId, int rankId, int secondId, int type,
                                                 String sourceId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, BookRankListActivity.class);
        intent.putExtra(KEY_CLASSIFY_ID, classifyId);
        intent.putExtra(KEY_RANK_ID, rankId);
        intent.putExtra(KEY_SECOND_ID, secondId);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_SOURCE_ID, sourceId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        if (savedInstanceState == null) {
            BookRankListFragment fragment = BookRankListFragment.newInstance(true,
                    getIntent().getIntExtra(KEY_CLASSIFY_ID, 0), getIntent().getIntExtra(KEY_RANK_ID, 0),
                    getIntent().getStringExtra(KEY_SOURCE_ID));
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }
}
