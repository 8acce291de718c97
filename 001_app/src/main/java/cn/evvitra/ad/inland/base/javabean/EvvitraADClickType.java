package cn.evvitra.ad.inland.base.javabean;

/**
 * How an ad was clicked: the action (click, shake, twist), its detail (coordinates or speed), the
 * scene (main, endcard, download), the area clicked and the click target.
 */
public class EvvitraADClickType {
    private String action;
    private String detail;
    private String scene;
    private String area;
    private String target;

    public EvvitraADClickType(String action, String detail, String scene, String area, String target) {
        this.action = action;
        this.detail = detail;
        this.scene = scene;
        this.area = area;
        this.target = target;
    }

    public String getAction() {
        return action;
    }

    public String getDetail() {
        return detail;
    }

    public String getScene() {
        return scene;
    }

    public String getArea() {
        return area;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public String toString() {
        return action + "|" + detail + "|" + scene + "|" + area + "|" + target;
    }
}
