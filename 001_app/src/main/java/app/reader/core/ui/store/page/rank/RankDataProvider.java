package app.reader.core.ui.store.page.rank;

import java.util.List;
import java.util.Map;

import app.reader.core.ui.store.page.rank.bean.RankLabel;

/**
 * The rank pages' navigation data: categories, their second-level tabs and third-level labels,
 * and the labels the user last chose.
 */
public class RankDataProvider {

    public interface DataListener {
        Map<String, Object> getTabCache();

        int getCategoryIndex(String rankName);

        int getChannelId(int categoryIndex);

        int getTabIndex(int categoryIndex, String rankName);

        int getRankId(int categoryIndex, int tabIndex);

        int getDefaultTabIndex(int categoryIndex, int tabIndex);

        RankLabel getSelectedTag(int categoryIndex, int tabIndex, int labelIndex);

        List<RankLabel> getTagsByIndex(int categoryIndex, int tabIndex);

        List<RankLabel> getTagsByName(String tabName, String rankName);

        String getSavedLabel(int categoryIndex);

        String getLastLabelName();

        void saveLabel(String tabName, String labelName, boolean isTab);

        void showToast(String message);
    }
}
