package ygfx.event;

/**
 * Asks one screen to reload. tag is the simple class name of the screen that should reload (or an
 * agreed literal); other is an optional extra word, e.g. "Finish" to also close that screen.
 */
public class RefeshEventBus {
    private final String tag;
    private final String other;

    public RefeshEventBus(String tag) {
        this(tag, null);
    }

    public RefeshEventBus(String tag, String other) {
        this.tag = tag;
        this.other = other;
    }

    public String getTag() {
        return tag;
    }

    public String getOther() {
        return other;
    }
}
