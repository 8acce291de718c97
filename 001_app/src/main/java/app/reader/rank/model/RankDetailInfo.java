package app.reader.rank.model;

import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A rank's classify and the second-level tabs its classify page opens with.
 */
public class RankDetailInfo {
    @SerializedName("classifyId")
    public int classifyId;
    @SerializedName("classifyName")
    public String classifyName;
    @SerializedName("tabConfigs")
    public List<BookClassifyBean.SecondTabConfig> tabConfigs;
}
