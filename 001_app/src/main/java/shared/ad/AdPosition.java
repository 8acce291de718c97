package shared.ad;

/**
 * The ad position being shown, as the debug logs print it.
 */
public class AdPosition {
    public static String current = "";
}
