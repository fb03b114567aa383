/*
 * Lists three states, LOADING, SUCCESS and ERROR, that callers can tag a result with.
 */
package com.zalsavel.biosystems.utils

enum class Status {
    LOADING,
    SUCCESS,
    ERROR,
}
