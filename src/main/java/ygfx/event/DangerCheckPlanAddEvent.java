package ygfx.event;

/**
 * Posted when a check plan is added; the plan lists reload. Carries nothing.
 */
public class DangerCheckPlanAddEvent {
}
