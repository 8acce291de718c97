package com.zenvorio.qingcheng.main;

/**
 * A presenter that pays for and unlocks the episodes it plays.
 */
public interface MoviePlaySupper {
}
