package app.reader.history;

import java.util.List;

/**
 * The search page's sort and filter choices: data holds the sort options and the request key
 * they go under, filters the filter groups shown in the filter panel.
 */
public class SortOptionsResponse {
    public Data data;
    public List<FilterGroup> filters;

    public static class Data {
        public String filterKey;
        public List<Option> options;

        public static class Option {
            public String name;
            public String value;
        }
    }

    public static class FilterGroup {
        public String key;
        public String title;
        public int maxCount;
        public List<FilterOption> options;

        public static class FilterOption {
            public String label;
            public String value;
            public int biPosition;
        }
    }
}
