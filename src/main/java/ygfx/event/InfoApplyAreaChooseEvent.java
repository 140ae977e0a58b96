package ygfx.event;

/**
 * Carries the region picked for the template filter, its levels joined with "/".
 */
public class InfoApplyAreaChooseEvent {
    private final String area;

    public InfoApplyAreaChooseEvent(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }
}
