package com.zalsavel.biosystems.exception

/**
 * An implementation decides whether and when to call doUpdate.
 */
interface ForceUpdateProvider {

  /**
   * Called when an update request should be fulfilled immediately.
   *
   * @param availableVersionCode What is the next (minimum required) version.
   * @param doUpdate An action that performs the update.
   */
  fun requestUpdateShouldBeImmediate(availableVersionCode: Int, doUpdate: () -> Unit)

}
