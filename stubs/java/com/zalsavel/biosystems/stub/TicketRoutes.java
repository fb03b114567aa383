package com.zalsavel.biosystems.stub;

/**
 * Part of the backend stand-in.
 */
class TicketRoutes {

    static void register(BackendStub stub) {
    }
}
