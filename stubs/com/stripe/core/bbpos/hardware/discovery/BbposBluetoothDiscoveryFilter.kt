// Plain stand-in for the reader internals (a device): replaces the filter that picks card
// readers out of a Bluetooth scan; no scan is made here.
package com.stripe.core.bbpos.hardware.discovery

class BbposBluetoothDiscoveryFilter
