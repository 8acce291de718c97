package app.sign.dialog;

import android.content.Context;

import com.evveza.adreader.cash.fourteen.ThirtySignDialog;

import app.common.ui.result.SignResult;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.ReadUiListener;

/**
 * A stateless singleton that forwards every ReadUiListener factory call to DialogFactory, passing
 * itself as the listener. Use INSTANCE; the class keeps no fields, so sharing it carries no
 * per-caller state.
 */
public final class ThirtySignSupplier implements ReadUiListener {

    /**
     * This is the shared instance. It is passed as the listener on every call.
     */
    public static final ThirtySignSupplier INSTANCE = new ThirtySignSupplier();

    @Override public SignResult createDialogB(int i) { return DialogFactory.createDialogB(this, i); }
    @Override public SignResult createDialogA(boolean b) { return DialogFactory.createDialogA(this, b); }
    @Override public SignResult createWithNumber(int i) { return DialogFactory.createWithNumber(this, i); }
    @Override public SignResult createWithFlag(boolean b) { return DialogFactory.createWithFlag(this, b); }
    @Override public SignResult createDefault() { return DialogFactory.createDefault(this); }
    @Override public SignResult createWithSwitch(boolean b) { return DialogFactory.createWithSwitch(this, b); }
    @Override public SignResult createWithText(String s, boolean b) { return DialogFactory.createWithText(this, s, b); }
    @Override public SignResult createSimple() { return DialogFactory.createSimple(this); }
    @Override public SignResult createBasic() { return DialogFactory.createBasic(this); }

    @Override public final Context getContext() { ThirtySignDialog.requestContext(); return null; }
}
