// Stand-in for ssp.standardpb.SSRtbBidding.
package ssp.standardpb;

public class SSRtbBidding {
}
