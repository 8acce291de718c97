/*
 * Abstract base declaring string accessors for ad metadata; subclasses supply every value, and the
 * class holds no state of its own.
 */
package ad.model.info;

/**
 * 广告元数据基类
 */
public abstract class AdMetadata {

    public abstract String getSource();

    public abstract String getCategory();

    public abstract String getTag();

    public abstract String getType();

    public abstract String getCode();

    public abstract String getLabel();

    public abstract String getVersion();

    public abstract String getExtra();

    public abstract String getIndex();
}
