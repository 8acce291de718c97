package com.evveza.adreader.ui.listlevelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.ui.main.bookstore.page.assemble.BookStorePageAssembleTabFragment;

/**
 * The next level of a book store page: one block's lists on their own screen.
 */
public class AssembleLevelPageActivity extends BaseActivity {
    private static final String KEY_BLOCK_ID = "blockId";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TRACE = "trace";
    private static final String KEY_FROM = "from";

    public static void startLevelPage(Activity activity, int blockId, String title, String trace, String from) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AssembleLevelPageActivity.class);
        intent.putExtra(KEY_BLOCK_ID, blockId);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TRACE, trace);
        intent.putExtra(KEY_FROM, from);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        setTitle(getIntent().getStringExtra(KEY_TITLE));
        if (savedInstanceState == null) {
            BookStorePageAssembleTabFragment fragment = BookStorePageAssembleTabFragment.Companion.newInstance(
                    0, getIntent().getStringExtra(KEY_TRACE), 2);
            fragment.getArguments().putInt("PAGE_BLOCK_ID", getIntent().getIntExtra(KEY_BLOCK_ID, 0));
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }
}
