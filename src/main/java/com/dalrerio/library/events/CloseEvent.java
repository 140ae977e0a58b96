package com.dalrerio.library.events;

/**
 * Posted to close the open screens (on log-out). BaseActivity finishes itself when it receives it.
 */
public class CloseEvent {
}
