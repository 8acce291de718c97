/*
 * Integer constants 1 through 20 for implementing classes; each name's suffix equals its value,
 * and the order of the declarations has no effect.
 */
package ad.vendor360.model;

public interface AdTypeCodes {

    int AD_TYPE_1 = 1;
    int AD_TYPE_3 = 3;
    int AD_TYPE_2 = 2;
    int AD_TYPE_4 = 4;
    int AD_TYPE_5 = 5;
    int AD_TYPE_6 = 6;
    int AD_TYPE_7 = 7;
    int AD_TYPE_8 = 8;
    int AD_TYPE_9 = 9;
    int AD_TYPE_10 = 10;
    int AD_TYPE_11 = 11;
    int AD_TYPE_12 = 12;
    int AD_TYPE_13 = 13;
    int AD_TYPE_14 = 14;
    int AD_TYPE_15 = 15;
    int AD_TYPE_16 = 16;
    int AD_TYPE_17 = 17;
    int AD_TYPE_18 = 18;
    int AD_TYPE_19 = 19;
    int AD_TYPE_20 = 20;
}
