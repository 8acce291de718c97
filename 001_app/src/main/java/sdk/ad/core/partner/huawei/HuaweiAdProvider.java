package sdk.ad.core.partner.huawei;

import app.honor.HonorAdProvider;

/**
 * The Huawei (HMS) provider, under the name SDKController registers for "huawei".
 */
public class HuaweiAdProvider extends HonorAdProvider {
}
