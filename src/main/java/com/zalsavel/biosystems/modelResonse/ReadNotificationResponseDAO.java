package com.zalsavel.biosystems.modelResonse;

/**
 * The answer to marking a notification read; the ticket screen does not read it.
 */
public class ReadNotificationResponseDAO {
}
