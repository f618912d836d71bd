// Stand-in for Alibaba's real-person verification SDK, which no registry serves: it verifies no
// one; every start reports AUDIT_NOT (not verified) to the listener at once.
package com.alibaba.security.rp;

import android.content.Context;

public final class RPSDK {

    private RPSDK() {
    }

    public static void start(String token, Context context, RPCompletedListener listener) {
        listener.onAuditResult(AUDIT.AUDIT_NOT, "not verified");
    }

    public enum AUDIT {
        AUDIT_PASS,
        AUDIT_FAIL,
        AUDIT_NOT
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code);
    }
}
