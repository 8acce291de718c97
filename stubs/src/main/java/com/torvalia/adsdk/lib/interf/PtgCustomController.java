// Stand-in for com.torvalia.adsdk.lib.interf.PtgCustomController.
package com.torvalia.adsdk.lib.interf;

public class PtgCustomController {
}
