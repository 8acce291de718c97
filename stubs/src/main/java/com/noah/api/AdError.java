// Stand-in for com.noah.api.AdError.
package com.noah.api;

public class AdError {
}
