/*
 * A metadata object whose nine overridden getters all return null. NativeAdLoaderBridge.initSdk
 * passes one to AdConfig.setCustomController.
 */
package ads.nativead.bridge;

import ad.model.info.AdMetadata;

/**
 * @desc : 空广告信息类，继承自AdMetadata，所有取值均返回null
 *
 * @see ad.model.info.AdMetadata
 */
public class EmptyAdInfo extends AdMetadata {

    /**
     * Methods of AdMetadata that are not overridden here keep their inherited behaviour.
     */
    @Override
    public String getSource() {
        return null;
    }
    @Override
    public String getCategory() {
        return null;
    }

    @Override
    public String getIndex() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String getType() {
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public String getExtra() {
        return null;
    }
}
