/*
 * The outcomes a transaction run can end in; the constants carry no data.
 */
package com.s.emv;

/** Outcome of a contactless transaction run. */
public enum ResultStatus {
    ABORTED,
    COMPLETED,
    DECLINED,
    SELECTAGAIN,
    TRYNEXT
}
