package ygfx.event;

/**
 * Posted when a dangerous operation was saved; the operation list reloads. Carries nothing.
 */
public class OperationDangerousEditEvent {
}
