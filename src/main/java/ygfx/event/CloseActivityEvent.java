package ygfx.event;

/**
 * Posted after a scanned company is bound, to close the scan and login screens still open. Carries nothing.
 */
public class CloseActivityEvent {
}
