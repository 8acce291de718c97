// Stand-in for com.taobao.walle.datacollector.WADataCollector.
package com.taobao.walle.datacollector;

public class WADataCollector {
}
