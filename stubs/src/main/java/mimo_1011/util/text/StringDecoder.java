// Stand-in for mimo_1011.util.text.StringDecoder.
package mimo_1011.util.text;

public class StringDecoder {
}
