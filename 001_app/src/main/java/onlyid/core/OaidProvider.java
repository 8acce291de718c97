package onlyid.core;

import zd.oaid.OaidCallback;

public interface OaidProvider {

    void fetchOaid(OaidCallback callback);

    boolean supported();
}
