// Stand-in for com.beizi.fusion.NativeUnifiedAdListener.
package com.beizi.fusion;

public interface NativeUnifiedAdListener {
}
