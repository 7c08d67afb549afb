package com.s.ac;

/** Header of a DecodingPayload; the files read nothing from it. */
public final class PayloadHeader {
}
