// QuickBlox stand-in: a call session with its opponents; no media flows.
package com.quickblox.videochat.webrtc;

import java.util.List;

/**
 * Tracks only a state; real sessions also connect peers and media.
 */
public class QBRTCSession {
    public enum State { NEW, STARTED, ACCEPTED, HUNG_UP }

    private final List<Integer> opponents;
    private State state = State.NEW;

    public QBRTCSession(List<Integer> opponents) {
        this.opponents = opponents;
    }

    public List<Integer> getOpponents() {
        return opponents;
    }

    public State getState() {
        return state;
    }

    public void startCall() {
        state = State.STARTED;
    }

    public void acceptCall() {
        state = State.ACCEPTED;
    }

    public void hangUp() {
        state = State.HUNG_UP;
    }
}
