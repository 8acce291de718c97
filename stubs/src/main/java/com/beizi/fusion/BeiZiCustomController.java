// Stand-in for com.beizi.fusion.BeiZiCustomController.
package com.beizi.fusion;

public abstract class BeiZiCustomController {
}
