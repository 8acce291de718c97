// Stand-in for com.beizi.fusion.BeiZis.
package com.beizi.fusion;

public class BeiZis {
}
