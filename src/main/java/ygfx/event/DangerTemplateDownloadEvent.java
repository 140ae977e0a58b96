package ygfx.event;

/**
 * Posted when a danger template is downloaded; the template list reloads. Carries nothing.
 */
public class DangerTemplateDownloadEvent {
}
