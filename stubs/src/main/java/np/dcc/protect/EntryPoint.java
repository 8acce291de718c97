// Stand-in for the app protector's native entry; no protected native code ships here, so it only records which classes asked.
package np.dcc.protect;

import java.util.HashSet;
import java.util.Set;

public final class EntryPoint {
    private static final Set<Integer> STUBBED = new HashSet<>();

    private EntryPoint() {
    }

    public static synchronized void stub(int index) {
        STUBBED.add(index);
    }
}
