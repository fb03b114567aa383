package com.zalsavel.biosystems.stub;

/**
 * Part of the backend stand-in.
 */
class TicketFormRoutes {

    static void register(BackendStub stub) {
    }
}
