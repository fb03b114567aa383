package com.zalsavel.biosystems.stub;

/**
 * Part of the backend stand-in.
 */
class EventRoutes {

    static void register(BackendStub stub) {
    }
}
