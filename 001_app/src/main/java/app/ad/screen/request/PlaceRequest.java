/*
 * Plain holder for an ad placement: id, style, site and size are set by the constructor, and
 * layout stays 0 until `setLayout` is called.
 */
package app.ad.screen.request;

public class PlaceRequest {

    public int siteId;
    public String placeId;
    public int layout;
    public String style;
    public int height;
    public int width;

    public PlaceRequest(String id, String style, int site, int w, int h) {
        this.placeId = id;
        this.style = style;
        siteId = site;
        width = w;
        height = h;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }
}
