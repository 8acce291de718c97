// Stand-in for com.noah.api.NoahSdk.
package com.noah.api;

public class NoahSdk {
}
