/*
 * Feeds classify banners into a BannerPager. Each page inflates item_book_classify_banner and
 * loads the banner image into banner_iv with Glide. Clicks go to an optional listener together
 * with the banner and its position. The list is stored by reference as passed in, and getBanner
 * offers a bounds-checked lookup.
 */
package app.reader.classify.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evveza.adreader.R;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.common.util.RoundedCornersTransform;

import java.util.List;

import app.lib.reader.core.CsjAdFactoryImpl;
import app.reader.classify.response.BookClassifyResponse;

public class BookClassifyBannerAdapter extends BannerPager.BannerAdapter<BannerPager.BannerViewHolder> {

    public Context context;
    public List<BookClassifyResponse.BookClassifyBanner> banners;

    /**
     * This is the optional click target and stays null until setListener is called. It is read at
     * click time, so setting it after binding still takes effect.
     */
    private CsjAdFactoryImpl<BookClassifyResponse.BookClassifyBanner> listener;

    public BookClassifyBannerAdapter(Context context, List<BookClassifyResponse.BookClassifyBanner> topsBeans) {
        this.context = context;
        this.banners = topsBeans;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero pages, so binding relies on the pager asking only for
        // positions below this count.
        if (banners != null && banners.size() > 0) {
            return banners.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(BannerPager.BannerViewHolder bannerViewHolder, int postion) {
        // The image is center-cropped before the rounded-corner transform. The view with id
        // banner_iv must be an AppCompatImageView, or the cast fails.
        Glide.with(context).load(banners.get(postion).getImageUrl()).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCornersTransform(context, 10.0F, true, true, false, false))).into((AppCompatImageView) bannerViewHolder.getView(R.id.banner_iv));
        // Each bind sets a new click listener, which replaces the earlier one and captures the
        // position being bound.
        bannerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(banners.get(postion),postion);
                }
            }
        });
    }

    @Override
    public BannerPager.BannerViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_classify_banner, parent, false);
        return new BannerPager.BannerViewHolder(view);
    }

    public void setListener(CsjAdFactoryImpl<BookClassifyResponse.BookClassifyBanner> listener) {
        this.listener = listener;
    }

    /**
     * Returns null instead of throwing for a null list or a position outside 0 to size minus 1.
     * For example, position 3 with three banners returns null.
     */
    public BookClassifyResponse.BookClassifyBanner getBanner(int postion) {
        if(banners!=null && postion < banners.size() && postion>=0){
            return banners.get(postion);
        }
        return null;
    }
}
