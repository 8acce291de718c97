// Stand-in for com.bririvan.sdk.common.proto.UnionConfig.
package com.bririvan.sdk.common.proto;

public class UnionConfig {
}
