package ygfx.event;

/**
 * Posted when the chemical danger records change; the list reloads. Carries nothing.
 */
public class ChemicalDangerEvent {
}
