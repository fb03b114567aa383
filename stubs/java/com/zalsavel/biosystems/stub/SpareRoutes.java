package com.zalsavel.biosystems.stub;

/**
 * Part of the backend stand-in.
 */
class SpareRoutes {

    static void register(BackendStub stub) {
    }
}
