// Stand-in for com.qumeng.advlib.core.IMultiAdObject.
package com.qumeng.advlib.core;

public interface IMultiAdObject {
}
