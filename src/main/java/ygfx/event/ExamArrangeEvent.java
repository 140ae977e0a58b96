package ygfx.event;

/**
 * Posted when an exam is arranged; the trainee list reloads. Carries nothing.
 */
public class ExamArrangeEvent {
}
