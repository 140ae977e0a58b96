package ygfx.event;

/**
 * Posted when a training credential is added; the credential list reloads. Carries nothing.
 */
public class TrainingCredentialAddEvent {
}
