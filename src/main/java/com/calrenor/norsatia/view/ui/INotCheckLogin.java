package com.calrenor.norsatia.view.ui;

/**
 * Marks a screen that opens without a login session. BaseActivity sends every other screen to
 * login when no session is held.
 */
public interface INotCheckLogin {
}
