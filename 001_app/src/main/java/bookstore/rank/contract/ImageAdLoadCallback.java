package bookstore.rank.contract;

/**
 * Single callback for the moment an image ad finishes loading into its container.
 */
public interface ImageAdLoadCallback {
    void onLoaded();
}
