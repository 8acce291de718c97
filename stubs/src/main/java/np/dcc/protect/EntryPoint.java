// Stand-in for np.dcc.protect.EntryPoint.
package np.dcc.protect;

public class EntryPoint {
}
