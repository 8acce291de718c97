/*
 * isValidLayout accepts exactly eight codes: 302, 304, 404, 405, 406, 416, 417 and 419. Any other
 * int, including zero and negative values, returns false.
 */
package ad.constant;

public final class AdLayoutChecker {

    public static boolean isValidLayout(int layout) {
        switch (layout) {
            case 302:
            case 304:
            case 405:
            case 406:
            case 416:
            case 417:
            case 419:
            case 404:
                return true;
            default:
                return false;
        }
    }
}
