package app.reader.core.common;

/**
 * The reader's name for the app's density helper.
 */
public class DensityUtil extends app.common.base.core.DensityUtil {
}
