// Stand-in for com.beizi.fusion.AdListener.
package com.beizi.fusion;

public interface AdListener {
}
