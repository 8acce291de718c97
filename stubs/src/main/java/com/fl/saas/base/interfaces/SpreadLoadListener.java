// Stand-in for com.fl.saas.base.interfaces.SpreadLoadListener.
package com.fl.saas.base.interfaces;

public interface SpreadLoadListener {
}
