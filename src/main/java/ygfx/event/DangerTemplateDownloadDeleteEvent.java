package ygfx.event;

/**
 * Posted when a downloaded danger template is deleted; the template list reloads. Carries nothing.
 */
public class DangerTemplateDownloadDeleteEvent {
}
