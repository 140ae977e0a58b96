package ygfx.event;

/**
 * Posted once for each new notice the polling service receives; the main screen counts it as unread. Carries nothing.
 */
public class ReceveNoticeEvent {
}
