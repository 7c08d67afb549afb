// Plain stand-in for the reader internals (a device): replaces the factory that builds reader
// info from what a connected card reader reports; no reader connects here.
package com.stripe.core.bbpos.hardware

class BbposReaderInfoFactory
