/*
 * Gson model for one page of the list response: the items on the page plus the total count on the
 * server.
 */
package app.welfare.matrix.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 矩阵聚合
 */
public class MatrixResponse {

      @SerializedName("list")
      public List<MatrixItem> items; //条目列表

      /**
       * Total across all pages, so for example count 45 with psize 20 means three pages, and it
       * can be larger than items.size().
       */
      @SerializedName("count")
      public int count;//数据总条数


      /**
       * One list entry. Fields missing from the JSON keep Java defaults: 0 for numbers and null
       * for strings.
       */
      public static class MatrixItem {
            @SerializedName("id")
            public int id;

            @SerializedName("adsPosId")
            public int adsPosId; //所属的展位id

            @SerializedName("displayName")
            public String displayName; //名称

            @SerializedName("desc")
            public String desc; //描述

            @SerializedName("imageUrl")
            public String imageUrl; //图标

            @SerializedName("style")
            public int style; //展示风格

            @SerializedName("jumpUrl")
            public String jumpUrl; //跳转链接

            @SerializedName("dotFreq")
            public int dotFreq; //红点显示频率

            @SerializedName("action")
            public String action;
      }
}
