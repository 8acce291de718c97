// Stand-in for com.galtedor.adsdk.ext.util.Logger2.
package com.galtedor.adsdk.ext.util;

public class Logger2 {
}
