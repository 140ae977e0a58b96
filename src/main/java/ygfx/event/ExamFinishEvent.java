package ygfx.event;

/**
 * Posted when an exam is finished; the trainee list reloads. Carries nothing.
 */
public class ExamFinishEvent {
}
