package core.module.feature.stat;

/**
 * Marks a screen whose visits are reported to the statistics.
 */
public interface StatPage {
}
