package com.s.ac;

/** Header of a DecodingPayload; it carries no fields. */
public final class PayloadHeader {
}
