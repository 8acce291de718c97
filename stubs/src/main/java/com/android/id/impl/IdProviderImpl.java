// Stand-in for the system's device id provider (a hidden platform class).
package com.android.id.impl;

public class IdProviderImpl {
}
