package com.evveza.adreader.activity;

import android.os.Bundle;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.ui.main.bookstore.page.assemble.BookStorePageAssembleTabFragment;

/**
 * A book store page on its own screen (the store shown to a teen-mode account, for one).
 */
public class BookStorePageActivity extends BaseActivity {
    public static final String KEY_CHANNEL_ID = "channelId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        if (savedInstanceState == null) {
            BookStorePageAssembleTabFragment fragment = BookStorePageAssembleTabFragment.Companion.newInstance(
                    getIntent().getIntExtra(KEY_CHANNEL_ID, 0), "30-14-1", 3);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }
}
