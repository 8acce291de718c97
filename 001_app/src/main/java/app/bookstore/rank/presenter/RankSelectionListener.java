package app.bookstore.rank.presenter;

import com.evveza.common.adapter.IBaseListener;

/**
 * Adapter listener that also reports the currently selected position.
 */
public interface RankSelectionListener extends IBaseListener {
    int getSelectedIndex();
}
