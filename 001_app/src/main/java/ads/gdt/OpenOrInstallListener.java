/*
 * Callbacks used by GdtAdController.showOpenOrInstallDialog, only for back-press calls.
 */
package ads.gdt;

public interface OpenOrInstallListener {
    void onDialogConfirmed();
    void onDialogUnavailable();
}
