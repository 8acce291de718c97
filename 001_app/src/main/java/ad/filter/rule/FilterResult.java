/*
 * Result of one filter: filter ends the chain, and userConfig then chooses pass (true) or skip.
 */
package ad.filter.rule;

/**
 * 过滤结果
 */
public class FilterResult {
    // 是否由该过滤器得出结论，结束过滤链
    public boolean filter;

    // 结束过滤链时为 true 表示放行，不过滤
    public boolean userConfig;

    public FilterResult(boolean filter, boolean userConfig) {
        this.filter = filter;
        this.userConfig = userConfig;
    }
}
