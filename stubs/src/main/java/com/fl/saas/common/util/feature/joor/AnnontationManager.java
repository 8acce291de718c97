// Stand-in for com.fl.saas.common.util.feature.joor.AnnontationManager.
package com.fl.saas.common.util.feature.joor;

public class AnnontationManager {
}
