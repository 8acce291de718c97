/*
 * Integer ad style codes shared as constants; 3 survives only under a deprecated name, and no
 * constant has the value 10.
 */
package ad.style;

public interface AdStyleCodes {

    int AD_STYLE_1 = 1;
    @Deprecated
    int LEGACY_AD_STYLE_3 = 3;
    int AD_STYLE_2 = 2;
    int AD_STYLE_4 = 4;
    int AD_STYLE_5 = 5;
    int AD_STYLE_6 = 6;
    int AD_STYLE_7 = 7;
    int AD_STYLE_8 = 8;
    int AD_STYLE_9 = 9;
    int AD_STYLE_11 = 11;
    int AD_STYLE_12 = 12;
    int AD_STYLE_13 = 13;

}
