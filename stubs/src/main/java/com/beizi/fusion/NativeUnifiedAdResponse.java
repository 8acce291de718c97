// Stand-in for com.beizi.fusion.NativeUnifiedAdResponse.
package com.beizi.fusion;

public class NativeUnifiedAdResponse {
}
