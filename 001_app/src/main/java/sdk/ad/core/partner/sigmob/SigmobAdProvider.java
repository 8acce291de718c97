package sdk.ad.core.partner.sigmob;

import ad.sigmob.SigmobAdapter;

/**
 * The Sigmob provider, under the name SDKController registers.
 */
public class SigmobAdProvider extends SigmobAdapter {
}
