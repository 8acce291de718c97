// Stand-in for com.android.id.impl.IdProviderImpl.
package com.android.id.impl;

public class IdProviderImpl {
}
