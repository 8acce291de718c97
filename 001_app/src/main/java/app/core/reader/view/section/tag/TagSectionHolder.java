package app.core.reader.view.section.tag;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;

import java.util.HashMap;
import java.util.List;

import app.core.reader.view.section.BookSectionHolder;

/**
 * The tag header of a section: one label per tag, named from the tag map where it holds the tag id.
 */
public class TagSectionHolder extends RecyclerView.ViewHolder {

    public TagSectionHolder(View itemView) {
        super(itemView);
    }

    public void bind(List<BookClassifyBean.SecondTabConfig.TagBean> tags, BookSectionHolder.TagBookListener listener,
                     HashMap<String, String> tagMap, String headTips) {
        boolean empty = tags == null || tags.isEmpty();
        itemView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!(itemView instanceof ViewGroup)) {
            if (itemView instanceof TextView && !empty) {
                ((TextView) itemView).setText(tagName(tags.get(0), tagMap));
            }
            return;
        }
        ViewGroup group = (ViewGroup) itemView;
        group.removeAllViews();
        if (empty) {
            return;
        }
        for (BookClassifyBean.SecondTabConfig.TagBean tag : tags) {
            TextView tv = new TextView(group.getContext());
            tv.setText(tagName(tag, tagMap));
            tv.setTag(tag.tagId);
            group.addView(tv);
        }
    }

    private static String tagName(BookClassifyBean.SecondTabConfig.TagBean tag, HashMap<String, String> tagMap) {
        if (tagMap != null) {
            String name = tagMap.get(String.valueOf(tag.tagId));
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return tag.name;
    }
}
