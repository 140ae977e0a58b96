package ygfx.event;

/**
 * Posted when the danger templates change; the template list reloads. Carries nothing.
 */
public class DangerTemplateEvent {
}
