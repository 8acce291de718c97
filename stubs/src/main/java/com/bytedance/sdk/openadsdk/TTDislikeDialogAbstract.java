// Stand-in for the ByteDance (Pangle) ad SDK's TTDislikeDialogAbstract: an app-made dialog for hiding an ad.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }
}
