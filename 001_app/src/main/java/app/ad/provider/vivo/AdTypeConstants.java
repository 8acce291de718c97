/*
 * Integer ad-type codes; VivoAdUtils.getAdTypeCode compares against TYPE_2.
 */
package app.ad.provider.vivo;

public interface AdTypeConstants {
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_8 = 8;
    int TYPE_9 = 9;
}
