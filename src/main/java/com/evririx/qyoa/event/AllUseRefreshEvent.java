/*
 * Empty event class with no fields; its type alone carries the signal.
 */
package com.evririx.qyoa.event;

public class AllUseRefreshEvent {
    public AllUseRefreshEvent() {}
}
