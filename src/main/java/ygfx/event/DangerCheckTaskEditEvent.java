package ygfx.event;

/**
 * Posted when a check task's details were saved, so task-level screens reload. Carries nothing.
 */
public class DangerCheckTaskEditEvent {
}
