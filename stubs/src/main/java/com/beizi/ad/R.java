// Stand-in for com.beizi.ad.R.
package com.beizi.ad;

public class R {
}
