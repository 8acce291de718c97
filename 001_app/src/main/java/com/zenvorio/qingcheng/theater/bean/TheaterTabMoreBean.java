/*
 * Adds no members; only fixes BaseEntity's type parameter to a list of theater items.
 */
package com.zenvorio.qingcheng.theater.bean;

import com.evveza.common.BaseEntity;

import java.util.List;

public class TheaterTabMoreBean extends BaseEntity<List<TheaterBaseItemBean>> {
}
