package ygfx.event;

/**
 * Posted when a project arrangement or node was saved, so the home messages reload. Carries nothing.
 */
public class MainMessageEvent {
}
