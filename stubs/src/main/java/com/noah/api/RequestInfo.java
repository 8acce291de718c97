// Stand-in for com.noah.api.RequestInfo.
package com.noah.api;

public class RequestInfo {
}
