package com.obrito.luqiyoumi;

/**
 * EventBus message telling screens that shared state changed. Type 0: logged in, 1: logged out or
 * token cleared; screens also post their own types (e.g. 3 shows information, 10 reloads the task
 * lists).
 */
public class ChangeMessageEvent {
    private int type;

    public ChangeMessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
