// Stand-in for com.qumeng.advlib.core.IMultiAdRequest.
package com.qumeng.advlib.core;

public interface IMultiAdRequest {
}
