// Stand-in for com.fl.saas.base.interfaces.AdViewSpreadListener.
package com.fl.saas.base.interfaces;

public interface AdViewSpreadListener {
}
