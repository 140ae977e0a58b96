package ygfx.event;

/**
 * Posted when a project node was finished, so report lists reload. Carries nothing.
 */
public class ReportEvent {
}
