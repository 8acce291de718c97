// Stand-in for the OPPO (heytap) ad SDK's INativeComplianceListener: told when a disclosure (privacy, permissions, intro) view is tapped or closed.
package com.heytap.msp.mobad.api.params;

import android.view.View;

public interface INativeComplianceListener {
    void onClick(View view);

    void onClose();
}
