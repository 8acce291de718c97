package app.reader.ad.cash;

/**
 * A page that takes part in the sign-in and cash flows.
 */
public interface SignActionListener {
}
