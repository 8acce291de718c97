package app.reader.base.ui.main.bookstore.page.assemble;

public interface AssembleContract {

    /**
     * Loads one page of a block's lists for a channel.
     */
    interface AssemblePageLoader {
        void load(int channelId, int blockId, int page);
    }
}
