// Stand-in for com.galtedor.adsdk.WebViewActivity.
package com.galtedor.adsdk;

public class WebViewActivity {
}
