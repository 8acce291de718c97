// Stand-in for com.yl.metadata.ALVideoServer.
package com.yl.metadata;

public class ALVideoServer {
}
