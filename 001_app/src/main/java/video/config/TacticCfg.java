/*
 * Gson-mapped tactic setting: a type code plus a list of levels, each tying a level number to a
 * start and end bound.
 */
package video.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TacticCfg {
    @SerializedName("tacticType")
    public int tacticType;
    @SerializedName("rtlList")
    public List<TacticLevel> rtlList;

    public static class TacticLevel {
        @SerializedName("level")
        public int level;
        @SerializedName("start")
        public int start;

        @SerializedName("end")
        public int end;
    }
}
