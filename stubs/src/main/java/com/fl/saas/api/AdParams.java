// Stand-in for com.fl.saas.api.AdParams.
package com.fl.saas.api;

public class AdParams {
}
