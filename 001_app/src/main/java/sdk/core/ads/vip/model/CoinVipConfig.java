package sdk.core.ads.vip.model;

import com.evveza.adreader.bean.read.UserReadCfg;

/**
 * The coins-for-vip exchange offer shown on the ad cover.
 */
public class CoinVipConfig extends UserReadCfg.CoinExchangeBean {
}
