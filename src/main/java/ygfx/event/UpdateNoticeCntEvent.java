package ygfx.event;

/**
 * Posted after the polling service received new notices, so unread counts can be refreshed. Carries nothing.
 */
public class UpdateNoticeCntEvent {
}
