package ad.mix.core.base.view.nativead;

import android.view.ViewGroup;

import ad.data.listener.AdObjectListener;
import app.card.item.CardItem;

/**
 * A rendered native ad card as its host sees it: where it goes, in which style, who hears its
 * events, and registering it once placed. It is one of the ad's card items.
 */
public interface NativeAdInterface extends CardItem {
    void setContainer(ViewGroup container);

    void setParentGroup(ViewGroup parentGroup);

    void setStyle(int style);

    void setRenderListener(AdObjectListener listener);

    void register();

    /**
     * Receives the card built for an ad by NativeAd2.render.
     */
    interface RenderCallback {
        void onRender(NativeAdInterface nativeAd);
    }
}
