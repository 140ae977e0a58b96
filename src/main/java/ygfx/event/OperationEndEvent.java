package ygfx.event;

/**
 * Posted when a dangerous operation was ended; its list and detail reload. Carries nothing.
 */
public class OperationEndEvent {
}
