package ygfx.event;

/**
 * Posted when check tasks have been linked to a consultation project. Carries nothing.
 */
public class DangerCheckTaskCreateEvent {
}
