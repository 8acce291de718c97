/*
 * Int codes: ZERO is 0, and CODE_FOUR through CODE_EIGHT hold 4 through 8.
 */
package app.ads.core.strategy.constants;

public interface TouchConstants {
    int ZERO = 0;

    int CODE_FOUR = 4;
    int CODE_FIVE = 5;

    int CODE_SIX = 6;

    int CODE_SEVEN = 7;

    int CODE_EIGHT = 8;
}
