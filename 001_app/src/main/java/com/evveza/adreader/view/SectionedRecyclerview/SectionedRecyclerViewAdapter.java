package com.evveza.adreader.view.SectionedRecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter of sections, each an optional header (H), its items (VH) and an optional
 * footer (F), with one header (HH) above the whole list and one footer (FF) below it. The list
 * footer shows only while footerVisible is set.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder, HH extends RecyclerView.ViewHolder, FF extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = -1;
    public static final int TYPE_FOOTER = -2;
    public static final int TYPE_SECTION_HEADER = -3;
    public static final int TYPE_SECTION_FOOTER = -4;
    public static final int TYPE_ITEM = 0;

    public boolean headerVisible = true;
    public boolean footerVisible;
    public boolean footerError;

    public int getSectionCount() {
        return 1;
    }

    public abstract int getItemCountForSection(int section);

    public abstract boolean hasHeaderInSection(int section);

    public abstract boolean hasFooterInSection(int section);

    public abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract HH onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract FF onCreateFooterViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindSectionHeaderViewHolder(H holder, int section);

    public abstract void onBindSectionFooterViewHolder(F holder, int section);

    public abstract void onBindItemViewHolder(VH holder, int section, int relativePosition);

    public abstract void onBindHeaderViewHolder(HH holder);

    public abstract void onBindFooterViewHolder(FF holder);

    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
    }

    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    @Override
    public int getItemCount() {
        int count = headerVisible ? 1 : 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += getItemCountForSection(s);
            if (hasHeaderInSection(s)) {
                count++;
            }
            if (hasFooterInSection(s)) {
                count++;
            }
        }
        return footerVisible ? count + 1 : count;
    }

    /**
     * {type, section, position in section} of an adapter position.
     */
    private int[] locate(int position) {
        int index = position;
        if (headerVisible) {
            if (index == 0) {
                return new int[]{TYPE_HEADER, -1, -1};
            }
            index--;
        }
        for (int s = 0; s < getSectionCount(); s++) {
            if (hasHeaderInSection(s)) {
                if (index == 0) {
                    return new int[]{TYPE_SECTION_HEADER, s, -1};
                }
                index--;
            }
            int items = getItemCountForSection(s);
            if (index < items) {
                return new int[]{TYPE_ITEM, s, index};
            }
            index -= items;
            if (hasFooterInSection(s)) {
                if (index == 0) {
                    return new int[]{TYPE_SECTION_FOOTER, s, -1};
                }
                index--;
            }
        }
        return new int[]{TYPE_FOOTER, -1, -1};
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return onCreateHeaderViewHolder(parent, viewType);
            case TYPE_FOOTER:
                return onCreateFooterViewHolder(parent, viewType);
            case TYPE_SECTION_HEADER:
                return onCreateSectionHeaderViewHolder(parent, viewType);
            case TYPE_SECTION_FOOTER:
                return onCreateSectionFooterViewHolder(parent, viewType);
            default:
                return onCreateItemViewHolder(parent, viewType);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        switch (place[0]) {
            case TYPE_HEADER:
                onBindHeaderViewHolder((HH) holder);
                break;
            case TYPE_FOOTER:
                onBindFooterViewHolder((FF) holder);
                break;
            case TYPE_SECTION_HEADER:
                onBindSectionHeaderViewHolder((H) holder, place[1]);
                break;
            case TYPE_SECTION_FOOTER:
                onBindSectionFooterViewHolder((F) holder, place[1]);
                break;
            default:
                onBindItemViewHolder((VH) holder, place[1], place[2]);
                break;
        }
    }
}
