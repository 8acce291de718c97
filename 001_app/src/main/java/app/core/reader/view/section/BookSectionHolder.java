package app.core.reader.view.section;

import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;

/**
 * Callbacks of the book rows in the classify lists.
 */
public class BookSectionHolder {

    public interface SimpleBookListener {

        void onBookShow(BookVaultConditionSearchDataBean book);

        void onBookClick(BookVaultConditionSearchDataBean book);
    }

    /**
     * A list with tag headers and a load-error footer: a footer tap asks for a retry.
     */
    public interface TagBookListener extends SimpleBookListener {

        void onRetryClick();
    }
}
