// Stand-in for Noah's per-request options.
package com.noah.api;

public class RequestInfo {
}
