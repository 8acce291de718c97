package app.reader.ad.ui.page;

/**
 * A page opened over the reader.
 */
public interface ReadPageListener {
}
