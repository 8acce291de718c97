// Stand-in for com.fl.saas.base.interfaces.AdViewVideoListener.
package com.fl.saas.base.interfaces;

public interface AdViewVideoListener {
}
