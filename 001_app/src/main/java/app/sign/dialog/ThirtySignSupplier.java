/*
 * Exposes one shared ReadUiListener whose observe and fetch methods each delegate to the matching
 * DialogFactory static method, passing this instance as the listener along with their arguments.
 * getContext calls ThirtySignDialog.requestContext and then returns null, so callers get no
 * Context from it.
 */
package app.sign.dialog;

import android.content.Context;

import com.evveza.adreader.cash.fourteen.ThirtySignDialog;

import app.base.task.result.SignResult;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.ReadUiListener;

public final class ThirtySignSupplier implements ReadUiListener {

    public static final ThirtySignSupplier INSTANCE = new ThirtySignSupplier();

    @Override public SignResult observeCount(int i) { return DialogFactory.observeCount(this, i); }
    @Override public SignResult observeLoginState(boolean b) { return DialogFactory.observeLoginState(this, b); }
    @Override public SignResult fetchTaskBenefits(int i) { return DialogFactory.fetchTaskBenefits(this, i); }
    @Override public SignResult observeVisibility(boolean b) { return DialogFactory.observeVisibility(this, b); }
    @Override public SignResult observeBookInfo() { return DialogFactory.observeBookInfo(this); }
    @Override public SignResult observeNight(boolean b) { return DialogFactory.observeNight(this, b); }
    @Override public SignResult observeKey(String s, boolean b) { return DialogFactory.observeKey(this, s, b); }
    @Override public SignResult observeChapter() { return DialogFactory.observeChapter(this); }
    @Override public SignResult observeAll() { return DialogFactory.observeAll(this); }

    /**
     * Returns null whatever requestContext does; code that calls this must cope with a null
     * Context.
     */
    @Override public final Context getContext() { ThirtySignDialog.requestContext(); return null; }
}
