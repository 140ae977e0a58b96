package ygfx.event;

/**
 * Posted when a hidden danger was acted on (saved, sent back, verified), so the danger home reloads. Carries nothing.
 */
public class DangerHiddenDangerOperateEvent {
}
