package ygfx.event;

/**
 * Posted when an enterprise report was added, so the report list reloads. Carries nothing.
 */
public class ImportReportEvent {
}
