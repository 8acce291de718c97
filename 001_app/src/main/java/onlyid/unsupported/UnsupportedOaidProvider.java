/*
 * Fallback provider that always reports unsupported. fetchOaid answers a non-null callback with an
 * "Unsupported" OAIDException and ignores a null one.
 */
package onlyid.unsupported;

import com.tanx.onlyid.api.OAIDException;

import zd.oaid.OaidCallback;
import onlyid.core.OaidProvider;

public class UnsupportedOaidProvider implements OaidProvider {
	@Override
	public void fetchOaid(OaidCallback callback) {
		if (callback == null)
			return;
		callback.oaidError(new OAIDException("Unsupported"));

	}

	@Override
	public boolean supported() {
		return false;
	}
}
