package app.sdk.ad.channel.toutiao.feedlist;

import android.content.Context;

import ad.data.model.NativeAdLoadListener;
import app.ad.feed2.FeedAdLoader;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;

/**
 * Loads CSJ stream ads for the feed list; the request is the one FeedAdLoader sends.
 */
public class FeedListAdLoader extends FeedAdLoader {

    public void load(Context context, AdRequest request, CardFactory cardFactory, NativeAdLoadListener listener) {
        loadFeedAd(context, request, cardFactory, listener);
    }
}
