package ygfx.event;

/**
 * Carries the "OwnType" filter picked in the template list's filter bar, as its key and value.
 */
public class DangerLawgistOwnTypeChooseEvent {
    private final String key;
    private final String value;

    public DangerLawgistOwnTypeChooseEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
