package com.dalrerio.library.commons;

/**
 * An action handed to a callee to run later, such as the finishing step given to onBack.
 */
public interface IAction {
    void onAction();
}
