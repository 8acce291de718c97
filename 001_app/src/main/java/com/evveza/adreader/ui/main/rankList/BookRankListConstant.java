/*
 * Shared constants for the rank-list screens: rank type and flag values, argument key names, and a
 * map from numeric channel codes to display labels.
 */
package com.evveza.adreader.ui.main.rankList;

import java.util.HashMap;
import java.util.Map;

public interface BookRankListConstant {
    int RANK_TYPE_FIRST = 1;
    int RANK_TYPE_SECOND = 2;

    String SUPPORT_BACK = "supportBack";

    String RANK_ID = "rankId";
    String CLASSIFY_ID = "classifyID";

    String NAV_TYPE = "navType";
    String NAV_ID = "navId";
    String SOURCE_ID = "sourceId";
    String TAP_TYPE = "tap_type";

    int FLAG_FIRST = 1;
    int FLAG_SECOND = 2;

    String IS_SECOND_FRAGMENT = "is_second_fragment";


    /**
     * Double-brace initialisation fills this map once, when the interface is initialised. Looking
     * up any code other than 11, 21 or 31 returns null.
     */
    Map<Integer, String> CHANNEL_NAMES = new HashMap<Integer, String>() {{
        put(11,"男频");
        put(21,"女频");
        put(31,"图书");
    }};
}
