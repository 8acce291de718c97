// Stand-in for com.fl.saas.base.adapter.base.BaseAdAdapter.
package com.fl.saas.base.adapter.base;

public class BaseAdAdapter {
}
