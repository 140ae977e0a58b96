package ygfx.event;

/**
 * Posted when a dangerous operation was audited; its list and detail reload. Carries nothing.
 */
public class OperationAuditEvent {
}
