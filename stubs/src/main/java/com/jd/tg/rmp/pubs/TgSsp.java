// Stand-in for com.jd.tg.rmp.pubs.TgSsp.
package com.jd.tg.rmp.pubs;

public class TgSsp {
}
