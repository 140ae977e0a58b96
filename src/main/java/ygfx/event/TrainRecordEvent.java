package ygfx.event;

/**
 * Posted when a training record changes; the training subject lists reload. Carries nothing.
 */
public class TrainRecordEvent {
}
