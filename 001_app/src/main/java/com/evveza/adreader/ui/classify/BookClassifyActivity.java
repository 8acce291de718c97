package com.evveza.adreader.ui.classify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.ui.main.bookclassify.BookClassifyFragment;

/**
 * The classify screen on its own: the channel tabs and their categories, opened at a channel.
 */
public class BookClassifyActivity extends BaseActivity {
    private static final String KEY_CHANNEL_ID = "channelId";
    private static final String KEY_TRACE = "trace";

    public static void launch(Activity activity, String channelId, String trace) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, BookClassifyActivity.class);
        intent.putExtra(KEY_CHANNEL_ID, channelId);
        intent.putExtra(KEY_TRACE, trace);
        activity.startActivity(intent);
    }

    public static void openClassify(Activity activity, String channelId, String trace) {
        launch(activity, channelId, trace);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        if (savedInstanceState == null) {
            BookClassifyFragment fragment = BookClassifyFragment.newInstance(getIntent().getStringExtra(KEY_CHANNEL_ID),
                    getIntent().getStringExtra(KEY_TRACE), true, getString(R.string.classify_title));
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }
}
