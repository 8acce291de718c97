package com.zenvorio.qingcheng.main.video;

import com.evveza.common.BaseEntity;

import java.util.ArrayList;

/**
 * Response entity whose payload is a list of movie items.
 */
public class MovieList extends BaseEntity<ArrayList<MovieItem>> {

    public ArrayList<MovieItem> getMovieLists() {
        return getData() == null ? new ArrayList<MovieItem>() : getData();
    }
}
