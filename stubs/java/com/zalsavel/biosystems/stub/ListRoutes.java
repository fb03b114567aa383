package com.zalsavel.biosystems.stub;

/**
 * Part of the backend stand-in.
 */
class ListRoutes {

    static void register(BackendStub stub) {
    }
}
