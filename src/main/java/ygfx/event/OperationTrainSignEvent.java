package ygfx.event;

/**
 * Posted when the training of a dangerous operation was signed; its detail reloads. Carries nothing.
 */
public class OperationTrainSignEvent {
}
