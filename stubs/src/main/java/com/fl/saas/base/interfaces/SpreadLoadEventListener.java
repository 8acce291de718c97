// Stand-in for com.fl.saas.base.interfaces.SpreadLoadEventListener.
package com.fl.saas.base.interfaces;

public interface SpreadLoadEventListener {
}
