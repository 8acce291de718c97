package com.evveza.adreader.viewHolder.search;

public class SearchRenderObject {
}
