package ygfx.event;

/**
 * Posted when an enterprise was edited; the enterprise list reloads. Carries nothing.
 */
public class EnterpriseEditEvent {
}
