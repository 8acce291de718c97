// Stand-in for com.noah.sdk.service.d.
package com.noah.sdk.service;

public class d {
}
