/*
 * Plain holder for an ad's URL, title and description strings.
 */
package app.ad.model;

public class AdInfo {
    public String adUrl;
    public String adTitle;
    public String adDesc;
}
