/*
 * Playback states: stopped, preparing, playing and paused.
 */
package com.mivorio.dev65728.app201615;

enum PlayerState {

        Stopped,
        Preparing,
        Playing,
        Paused
    }
